/*
 * Shows a one-row horizontal list of Tab2Model groups and turns a tap into a pending navigation.
 * Tapping an image records its title, tapping the ranking button records the view, and each then
 * calls showVideoAd. fragmentAdClose later reads that record and opens WeatherActivity with the
 * title as the "city" extra, or else RankingActivity. It then clears both records so the next
 * close starts empty.
 */
package temperature.iqkkd.measurement.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.activty.RankingActivity;
import temperature.iqkkd.measurement.activty.WeatherActivity;
import temperature.iqkkd.measurement.ad.AdFragment;
import temperature.iqkkd.measurement.adapter.Tab2Adapter;
import temperature.iqkkd.measurement.entity.Tab2Model;
import temperature.iqkkd.measurement.view.ImageLayout2;

public class Tab2Frament extends AdFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.title)
    ImageView title;
    private Tab2Adapter madapter;
    int pos=-1;
    int childpos=-1;
    int type=-1;
    private String mTitle;
    private View mView;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void init() {
        initList();
    }

    private void initList() {
        // One span laid out horizontally gives a single scrolling row of groups.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        list.setLayoutManager(staggeredGridLayoutManager);
        madapter = new Tab2Adapter();
        list.setAdapter(madapter);
        madapter.setNewInstance(Tab2Model.getlistdata());
        // Starts the row at the second item rather than the first.
        list.scrollToPosition(1);
        madapter.setOnItemClickListener(new ImageLayout2.OnItemClickListener() {
            @Override
            public void onImageClick(int childPosition, int groupPosition) {
                // groupPosition indexes the outer list and childPosition the inner one. getlistdata
                // is called again here, so it must yield the same order as the list given to the
                // adapter.
                mTitle = Tab2Model.getlistdata().get(groupPosition).getList().get(childPosition).title;
                showVideoAd();
            }
        });
    }

    @OnClick(R.id.ranking)
    public void onClick(View view) {
        // Only records the tapped view. The navigation itself happens later in fragmentAdClose.
        mView=view;
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        // Posting to the title view's queue runs the navigation on the main thread, after the
        // current work finishes.
        title.post(new Runnable() {
            @Override
            public void run() {
                // An image tap wins over a ranking tap: if both were recorded before the close,
                // only WeatherActivity opens, and then both records are cleared.
                if (mTitle!=null){
                    Intent intent = new Intent(getContext(), WeatherActivity.class);
                    intent.putExtra("city",mTitle);
                    startActivity(intent);
                }else if (mView!=null){
                    startActivity(new Intent(getContext(), RankingActivity.class));
                }
                mTitle=null;
                mView=null;
            }
        });
    }
}
