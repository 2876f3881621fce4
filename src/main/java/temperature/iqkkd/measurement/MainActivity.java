/*
 * Builds the main screen: init overrides an AdActivity hook, sets a fade transition, builds a
 * four-tab bottom bar, then four matching fragment pages in a view pager, and finally starts ads.
 * Tabs and pages are paired by index, so the order in which initTabs adds tabs must match the
 * order in which initPages adds fragments. Swiping is turned off, so page changes come only from
 * tab taps. The ad step is skipped entirely when ads are disabled.
 */
package temperature.iqkkd.measurement;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import temperature.iqkkd.measurement.ad.AdActivity;
import temperature.iqkkd.measurement.ad.AdConfig;
import temperature.iqkkd.measurement.ad.AdManager;
import temperature.iqkkd.measurement.base.BaseFragment;
import temperature.iqkkd.measurement.fragment.HomeFragment;
import temperature.iqkkd.measurement.fragment.SettingFragment;
import temperature.iqkkd.measurement.fragment.Tab2Frament;
import temperature.iqkkd.measurement.fragment.Tab4Fragment;

public class MainActivity extends AdActivity {
    /**
     * These three fields are filled by MainActivity_ViewBinding from the layout returned by
     * getContentViewId.
     */
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    @BindView(R.id.homeBanner)
    FrameLayout bannerView;

    private boolean isSearchBusFist = true;
    private ArrayList<BaseFragment> mPages;
    private Map<String,Boolean> dialogMap = new HashMap<>();

    @Override
    protected void init() {
        //自定义页面切换动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Tabs must exist before initPages calls setupWithViewPager, which links the existing tabs
        // to pages by position.
        initTabs();
        initPages();

        // Runs after the views are set up, because the banner ad needs bannerView and the root
        // layout.
        showDialogAd();
    }

    private void showDialogAd() {
        // This flag blocks both the full-screen video and the banner.
        if (AdConfig.adDisable) return;
        // Only a value of 2 adds the full-screen video; any other value shows just the banner.
        if (AdConfig.vacation == 2) {
            //加载全屏视频
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
        showSecondPageAd_TwoBanner(bannerView, (ViewGroup) findViewById(R.id.root));
    }

    private void initTabs() {
        // tab 配置项
        QMUITabBuilder builder = tabSegment.tabBuilder();
        // The same bundled font is used for both unselected and selected tab text; createFromAsset
        // throws if the asset cannot be loaded.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/方正粗圆.ttf");
        builder.setTypeface(fontFace,fontFace);
        // One builder is reused for every tab, so these shared settings carry over, and each tab
        // below sets its own drawables and text before calling build.
        builder.setSelectedIconScale(1f)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13))
                .setDynamicChangeIconColor(false);
        QMUITab home = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setDynamicChangeIconColor(false).skinChangeWithTintColor(false)
                .setText("首页")
                .build(this);
        QMUITab map = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setDynamicChangeIconColor(false).skinChangeWithTintColor(false)
                .setText("温度地图")
                .build(this);
        QMUITab tools = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel))
                .setDynamicChangeIconColor(false).skinChangeWithTintColor(false)
                .setText("小工具")
                .build(this);
        QMUITab mine = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel))
                .setDynamicChangeIconColor(false).skinChangeWithTintColor(false)
                .setText("我的")
                .build(this);

        // The order in which tabs are added gives them indexes 0 to 3, matching mPages: home, map,
        // tools, mine.
        tabSegment.addTab(home);
        tabSegment.addTab(map);
        tabSegment.addTab(tools);
        tabSegment.addTab(mine);
        // Tabs added through addTab are not shown until this refresh runs.
        tabSegment.notifyDataChanged();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    private void initPages() {

        // The list order fixes page indexes and must match the tab order in initTabs.
        mPages = new ArrayList<>();
        mPages.add(new HomeFragment());
        mPages.add(new Tab2Frament());
        mPages.add(new Tab4Fragment());
        mPages.add(new SettingFragment());
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));
        // With swiping off, users can change pages only by tapping tabs.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs built in initTabs instead of taking titles from the
        // adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Serves the fragment instances created in initPages rather than building new ones for each
     * position.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
