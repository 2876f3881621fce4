/*
 * Builds the home tab. It embeds a Tab3Frament into coolPanel as a child fragment and fills a
 * two-column grid with two buttons that open FlashlightActivity or AngleActivity. It also lists
 * the database's guide articles, each opening ArticleDetailActivity with its item. init relies on
 * buttons and articles already being bound to their views.
 */
package temperature.iqkkd.measurement.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.Arrays;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.activty.AngleActivity;
import temperature.iqkkd.measurement.activty.ArticleDetailActivity;
import temperature.iqkkd.measurement.activty.FlashlightActivity;
import temperature.iqkkd.measurement.adapter.BntAdapter;
import temperature.iqkkd.measurement.adapter.Tab3Adapter;
import temperature.iqkkd.measurement.base.BaseFragment;
import temperature.iqkkd.measurement.entity.Tab3UiModel;
import temperature.iqkkd.measurement.util.DbUtil;

/**
 * 首页: the cooling panel, the flashlight and protractor buttons, and the articles.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.buttons)
    RecyclerView buttons;
    @BindView(R.id.articles)
    RecyclerView articles;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        // replace, rather than add, leaves a single cooling panel in the container if init runs
        // again.
        getChildFragmentManager().beginTransaction().replace(R.id.coolPanel, new Tab3Frament()).commit();
        buttons.setLayoutManager(new GridLayoutManager(mContext, 2));
        buttons.setAdapter(new BntAdapter(Arrays.asList(
                new Tab3UiModel(R.mipmap.btn_flashlight, "手电筒"),
                new Tab3UiModel(R.mipmap.btn_angle, "量角器")))
                .setButtonSetOnclickListener(title -> startActivity(new Intent(mContext,
                        "手电筒".equals(title) ? FlashlightActivity.class : AngleActivity.class))));
        Tab3Adapter adapter = new Tab3Adapter();
        articles.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the article list moves with its scrolling parent instead of
        // scrolling on its own.
        articles.setNestedScrollingEnabled(false);
        articles.setAdapter(adapter);
        // The list is filled once from DbUtil.queryGuideBook during init and is not reloaded here.
        adapter.setNewInstance(DbUtil.queryGuideBook());
        // The clicked position is mapped back to its adapter item, which is passed to the detail
        // screen.
        adapter.setOnItemClickListener((a, view, position) ->
                ArticleDetailActivity.showDetail(mContext, adapter.getItem(position)));
    }
}
