/*
 * Shows a one-column list of places and their temperatures, scraped from a web page. init starts
 * the banner ads, then initList sets up the grid and adapter. loadData then fetches the page with
 * Jsoup on a background thread, builds one RankingModel per list row, and hands the finished list
 * to the adapter on the UI thread. Each row's image comes from DbUtil.getBz() at the same index.
 */
package temperature.iqkkd.measurement.activty;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.ad.AdActivity;
import temperature.iqkkd.measurement.adapter.RankingAdapter;
import temperature.iqkkd.measurement.decoration.GridSpaceItemDecoration;
import temperature.iqkkd.measurement.entity.RankingModel;
import temperature.iqkkd.measurement.util.DbUtil;

public class RankingActivity extends AdActivity {
    /**
     * The ranking page; runs and tests point it at the stand-in server.
     */
    public static String rankingUrl = "http://waptianqi.2345.com/temperature-rank.htm";
    @BindView(R.id.back)
    QMUIAlphaImageButton back;
    @BindView(R.id.list)
    RecyclerView list;
    RankingAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rangking;
    }

    @Override
    protected void init() {        //底部广告
        showSecondPageAd_TwoBanner((ViewGroup) findViewById(R.id.banner_container), (ViewGroup) findViewById(R.id.banner_container1));
        back.setOnClickListener(v -> finish());
        initList();
    }

    private void initList() {
        mAdapter = new RankingAdapter();
        list.setLayoutManager(new GridLayoutManager(activity, 1));
        list.addItemDecoration(new GridSpaceItemDecoration(1, QMUIDisplayHelper.dp2px(activity, 16), QMUIDisplayHelper.dp2px(activity, 0)));
        list.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        showLoading("");
        List<RankingModel> rankingModelArrayList = new ArrayList<>();
        // Read on the calling thread before the worker starts; entry i supplies the image for row
        // i.
        List<String> imgs = DbUtil.getBz();
        new Thread(() -> {
            try {
                Document doc = Jsoup.connect(rankingUrl).get();
                // Rows are the li elements of the first ul with class temperList. In each row,
                // span.te2 holds an i element and a link, and span.te3 holds the temperature text;
                // an i text of "A" and a link text of "B" give the address "A B".
                Element divs = doc.select("ul.temperList").first();
                Elements listElements = divs.select("li");
                for (int i = 0; i < listElements.size(); i++) {
                    RankingModel rankingModel = new RankingModel();
                    Element element = listElements.get(i);
                    Elements address = element.select("span.te2 a");
                    String adressText = address.first().text();
                    String adress = element.select("span.te2 i").first().text();
                    rankingModel.address = adress + " " + adressText;
                    Elements te3 = element.select("span.te3");
                    rankingModel.intervelTemperature = "今日温度:" + te3.first().text();
                    rankingModel.img = imgs.get(i);
                    rankingModelArrayList.add(rankingModel);
                }
                // The list is built off the UI thread, so the adapter is updated through
                // runOnUiThread.
                runOnUiThread(() -> {
                    hideLoading();
                    mAdapter.setNewInstance(rankingModelArrayList);
                });
            } catch (IOException e) {
                e.printStackTrace();
                hideLoading();
                finish();
            }
        }).start();
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
