/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by an int "type"
 * extra that showRule puts on the launching intent. The agreement comes from a bundled asset page.
 * On one build channel the policy does too. Otherwise getPolicy posts to the server and renders
 * its privContent, falling back to the bundled page on a non-200 code, missing or empty content,
 * or an error. After each page finishes loading, the WebViewClient calls JavaScript functions that
 * the page must define, to insert the company and app names and, on that channel, an extra notice.
 */
package temperature.iqkkd.measurement.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.base.BaseActivity;
import temperature.iqkkd.measurement.entity.PolicyModel;

public class PrivacyActivity extends BaseActivity {
    /**
     * Values for the "type" extra; init treats 0 as the policy and any other value, not only 1, as
     * the user agreement.
     */
    public static final int ShowPolicy = 0;
    public static final int ShowUserAgreement = 1;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Passes type through the "type" extra that init reads back.
     */
    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void init() {
        // A missing extra defaults to 0, so the privacy policy is shown.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled because onPageFinished injects calls to functions that live
        // inside the loaded pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, including the asset fallback after a failed request,
                // so the names are filled in whichever source supplied the page.
                setWebCompanyName();
                setWebAppName();
                if ("vivo".equals(activity.getString(R.string.channel))) {
                    setWebNotice();
                }
            }
        };
        webView.setWebViewClient(webViewClient);

        if (type == 0) {
            topBar.setTitle("隐私政策");
            if ("vivo".equals(activity.getString(R.string.channel))) {
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            } else {
                getPolicy();
            }
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    //修改公司名称
    private void setWebCompanyName() {
        // Builds a script such as setCompany('Name') from the string resource; the callback
        // ignores whatever the page function returns.
        String companyNameJs = "setCompany('" + getString(R.string.companyname) + "')";
        webView.evaluateJavascript(companyNameJs, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                //html代码中js函数调用后返回的值
            }
        });
    }

    //修改app名称
    private void setWebAppName() {
        // Same pattern as setWebCompanyName, but calls the page's textModify function with the app
        // name.
        String appNameJs = "textModify('" + getString(R.string.app_name) + "')";
        webView.evaluateJavascript(appNameJs, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    //vivo特殊提示
    private void setWebNotice() {
        String notice = "为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。";
        String noticeJs = "setNotice('" + notice + "')";
        webView.evaluateJavascript(noticeJs, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Shows the loading indicator, then posts the app identifier as a form field. RxLife.toMain
     * delivers results on the main thread and ties the subscription to this activity's lifecycle.
     */
    private void getPolicy() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicy")
                .add("umengid", "temperature.iqkkd.measurement")
                .asClass(PolicyModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyModel>() {
                    @Override
                    public void onNext(PolicyModel response) {
                        hideLoading();
                        // Falls back to the bundled asset whenever the code isn't 200, obj is
                        // null, or privContent is empty.
                        if (response.code == 200) {
                            if (response.obj != null) {
                                String privContent = response.obj.privContent;
                                if (!TextUtils.isEmpty(privContent)) {
                                    // fromHtml(...).toString() turns entity-escaped markup such as
                                    // &lt;p&gt; into literal <p> text and drops any real tags. The
                                    // resulting string is then loaded as HTML with a null base
                                    // URL.
                                    String policyHtml = Html.fromHtml(privContent).toString();
                                    webView.loadDataWithBaseURL(null, policyHtml, "text/html", "UTF-8", null);
                                } else {
                                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                                }
                            } else {
                                webView.loadUrl("file:///android_asset/privacy_policy.html");
                            }
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the indicator here as well, because onComplete does not follow
                        // onError.
                        hideLoading();
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        // Covers a stream that completes without an item; after onNext the
                        // indicator is already hidden.
                        hideLoading();
                    }
                });
    }
}
