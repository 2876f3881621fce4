/*
 * Displays one article passed in by intent. The top bar gets the article title and a back button.
 * The article's HTML is then cleaned on a background thread and handed back to the UI thread for
 * loading into the web view. A loading indicator covers the time between starting the clean-up and
 * loading the result.
 */
package temperature.iqkkd.measurement.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.ad.AdActivity;
import temperature.iqkkd.measurement.entity.DataModel;
import temperature.iqkkd.measurement.view.ProgressWebView;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * The model travels as a serializable extra under the key that init reads back, so callers
     * should open the screen through this helper.
     */
    public static void showDetail(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_icon,
                R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra leaves model null and the next line throws, so the screen needs a model
        // to open.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        getArticle(model.content);
    }

    private void getArticle(final String content) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                Document document = Jsoup.parse(content);
                // Span and anchor elements are removed whole, text included, before the image pass
                // runs.
                document.select("span").remove();
                document.select("a").remove();
                Elements elementsByClass = document.getElementsByClass("single-content");
                Elements images = document.getElementsByTag("img");
                for (Element element : images) {
                    element.removeAttr("style");
                    // Inline style is dropped so these width and height attributes decide the
                    // image size in the web view.
                    element.attr("width", "100%").attr("height", "auto");
                }
                Elements links = document.getElementsByTag("a");
                for (Element link : links) {
                    link.removeAttr("href");
                }
                Elements elementsByClass1 = document.getElementsByClass("reply-read");
                if (elementsByClass1 != null) {
                    elementsByClass1.remove();
                }
                String result = document.html();
                if (result.contains("包含景点:")) {
                    result = result.replace("包含景点:", "");
                }
                // Everything from the first occurrence of this marker onward is cut, closing tags
                // included; for example "<p>A附近有B</p>" becomes "<p>A".
                if (result.contains("附近有")) {
                    result = result.substring(0, result.indexOf("附近有"));
                }
                final String finalResult = result;
                // Posting through the view returns to the UI thread, where the web view is loaded
                // and the indicator hidden.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        webView.loadDataWithBaseURL(null, finalResult, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.web_ui;
    }
}
