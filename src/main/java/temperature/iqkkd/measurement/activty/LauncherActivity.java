/*
 * Runs the splash screen. It fetches ad configuration from a remote endpoint, writes the results
 * into static fields of AdConfig and AdActivity, then either shows a full-screen splash ad or goes
 * straight to MainActivity. Control runs from init to one of two config requests, each retried on
 * error, then to showMain, SDK initialisation if needed, loadSplashAd and finally
 * goToMainActivity. The error, timeout, skip and time-over callbacks all end there. loadCount is
 * shared by both request paths and caps the retries.
 */
package temperature.iqkkd.measurement.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

import temperature.iqkkd.measurement.MainActivity;
import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.ad.AdActivity;
import temperature.iqkkd.measurement.ad.AdConfig;
import temperature.iqkkd.measurement.ad.TTAdManagerHolder;
import temperature.iqkkd.measurement.ad.UIUtils;
import temperature.iqkkd.measurement.base.BaseActivity;
import temperature.iqkkd.measurement.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {
  @BindView(R.id.splash_container)
  FrameLayout mSplashContainer;

  /**
   * Starts at 1, and a retry happens while it is 2 or less, so a request is tried three times in
   * total before startup goes on.
   */
  private int loadCount = 1;
  // 是否使用半屏尺寸开屏
  private boolean mIsHalfSize = false;
  private TTAdNative mTTAdNative;
  /**
   * Milliseconds given to loadSplashAd before onTimeout fires and startup moves to the main
   * screen.
   */
  private static final int AD_TIME_OUT = 3000;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // requestWindowFeature must run before any content is set, so both window calls come before
    // super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void init() {
    // 任务被带回前台时不再重复启动
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      this.finish();
      return;
    }
    // Resets AdActivity's static timestamps and one-video flag, which otherwise persist across
    // activities for the life of the process.
    AdActivity.lastWatchVideo = 0L;
    AdActivity.lastShowDialog = 0L;
    AdActivity.onlyOneVideo = true;
    // When an app id other than "1" and a splash code id are already stored, config is fetched
    // with that app id as the key; otherwise the fixed package key is used. Both paths end in
    // showMain.
    if (!"1".equals(AdConfig.getAdAppId()) && !TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
      initAdConfig();
    } else {
      queryAdMethod();
    }
  }

  /**
   * Initialises Umeng with the key from AdConfig and the build's channel string; it is only
   * reached when ads are enabled.
   */
  private void initUmeng() {
    UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel),
            UMConfigure.DEVICE_TYPE_PHONE, "");
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(0, 0);
  }

  private void showMain() {
    // With no splash code id no ad can be requested, so ads are turned off before the delayed
    // check reads the flag.
    if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
      AdConfig.adDisable = true;
    }
    // After half a second, an SDK that already reports success loads the ad at once. Otherwise
    // initialisation runs first, and a failure disables ads and moves on to the main screen.
    new Handler().postDelayed(() -> {
      if (!AdConfig.adDisable) {
        initUmeng();
        Log.i("广告TAG", "开始初始化");
        //判断sdk是否初始化成功
        if (TTAdSdk.isInitSuccess()) {
          Log.i("广告TAG", "初始化成功1");
          loadSplashAd();
        } else {
          TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
              Log.i("广告TAG", "初始化成功");
              loadSplashAd();
            }

            @Override
            public void fail(int code, String msg) {
              Log.i("广告TAG", "初始化失败");
              AdConfig.adDisable = true;
              goToMainActivity();
            }
          });
        }
      } else {
        goToMainActivity();
      }
    }, 500);
  }

  /**
   * 是否关闭广告
   */
  private void queryAdMethod() {
    // RxLife.toMain delivers results on the main thread and ties the subscription to this
    // activity's lifecycle.
    RxHttp.postForm("api/queryConfigByKey")
            .add("key", "temperature.iqkkd.measurement")
            .asClass(AdConfigModel.class)
            .to(RxLife.toMain(this))
            .subscribe(new ResourceObserver<AdConfigModel>() {
              @Override
              public void onNext(AdConfigModel response) {

                if (response.getCode() == 200) {
                  Map<String, String> data = response.getObj();
                  if (data != null) {
                    // Each remote value is stored as-is into its ad slot setter, so a missing key
                    // stores null.
                    AdConfig.setAdAppId(data.get("appName"));
                    AdConfig.setSplashCodeId(data.get("huawei"));
                    AdConfig.setVideoCodeId(data.get("vivo"));
                    AdConfig.setDialogCodeId(data.get("xiaomi"));
                    AdConfig.setBannerCodeId(data.get("oppo"));
                    AdConfig.setBannerCodeId_600x150(data.get("three"));
                    String channel = getString(R.string.channel);
                    // A closeAd of -1 lets the channel's own value decide. Otherwise the two
                    // listed channels follow closeAd (1 disables), and the other channels still
                    // use their own value. A value of "1.1" in any case disables ads; any other
                    // value, or none, enables them.
                    if (response.getCloseAd() == -1) {
                      AdConfig.adDisable = "1.1".equalsIgnoreCase(data.get(getString(R.string.channel)));
                    } else {
                      if ("huawei".equals(channel) || "vivo".equals(channel)) {
                        AdConfig.adDisable = response.getCloseAd() == 1;
                      } else {
                        AdConfig.adDisable = "1.1".equalsIgnoreCase(data.get(getString(R.string.channel)));
                      }
                    }
                    // vacation comes from the response, then status "0" forces it to 0, and a
                    // later "1" or "2" value overrides both.
                    AdConfig.vacation = response.getVacation();
                    if ("0".equals(data.get("status"))) {
                      AdConfig.vacation = 0;
                    }
                    String meizu = data.get("meizu");
                    if ("1".equals(meizu)) {
                      AdConfig.vacation = 1;
                    } else if ("2".equals(meizu)) {
                      AdConfig.vacation = 2;
                    }
                    String baidu = data.get("baidu");
                    if (!TextUtils.isEmpty(baidu)) {
                      try {
                        // Minutes become milliseconds: "5" gives 5 × 60 × 1000 = 300000. Int
                        // arithmetic overflows above 35791 minutes, and a non-numeric value leaves
                        // AdDelay unchanged.
                        AdActivity.AdDelay = Integer.parseInt(baidu) * 60 * 1000;
                      } catch (NumberFormatException e) {
                        e.printStackTrace();
                      }
                    }
                  } else {
                    // With no data map, or with a non-200 code below, only closeAd decides.
                    AdConfig.adDisable = response.getCloseAd() == 1;
                  }
                } else {
                  AdConfig.adDisable = response.getCloseAd() == 1;
                }
                showMain();
              }

              @Override
              public void onError(Throwable e) {
                // After the third failure, startup continues with whatever AdConfig already holds.
                if (loadCount > 2) {
                  showMain();
                } else {
                  loadCount++;
                  queryAdMethod();
                }
              }

              @Override
              public void onComplete() {

              }
            });
  }

  private void initAdConfig() {
    // Follows the same flow as queryAdMethod but uses the stored app id as the key, and adds one
    // rule: status "0" together with a channel value of "1.1" disables ads before the closeAd
    // checks run.
    RxHttp.postForm("api/queryConfigByKey").add("key", AdConfig.getAdAppId()).asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new ResourceObserver<AdConfigModel>() {
              @Override
              public void onNext(AdConfigModel response) {
                if (response.getCode() == 200) {
                  Map<String, String> data = response.getObj();
                  if (data != null) {
                    String status = data.get("status");
                    if ("0".equals(status) && "1.1".equalsIgnoreCase(data.get(getString(R.string.channel)))) {
                      AdConfig.adDisable = true;
                    } else {
                      String channel = getString(R.string.channel);
                      if (response.getCloseAd() == -1) {
                        AdConfig.adDisable = "1.1".equalsIgnoreCase(data.get(getString(R.string.channel)));
                      } else {
                        if ("huawei".equals(channel) || "vivo".equals(channel)) {
                          AdConfig.adDisable = response.getCloseAd() == 1;
                        } else {
                          AdConfig.adDisable = "1.1".equalsIgnoreCase(data.get(getString(R.string.channel)));
                        }
                      }
                    }
                    AdConfig.vacation = response.getVacation();
                    if ("0".equals(status)) {
                      AdConfig.vacation = 0;
                    }
                    String meizu = data.get("meizu");
                    if ("1".equals(meizu)) {
                      AdConfig.vacation = 1;
                    } else if ("2".equals(meizu)) {
                      AdConfig.vacation = 2;
                    }
                    String baidu = data.get("baidu");
                    if (!TextUtils.isEmpty(baidu)) {
                      try {
                        AdActivity.AdDelay = Integer.parseInt(baidu) * 60 * 1000;
                      } catch (NumberFormatException e) {
                        e.printStackTrace();
                      }
                    }
                  } else {
                    AdConfig.adDisable = response.getCloseAd() == 1;
                  }
                } else {
                  AdConfig.adDisable = response.getCloseAd() == 1;
                }
                showMain();
              }

              @Override
              public void onError(Throwable e) {
                if (loadCount > 2) {
                  showMain();
                } else {
                  loadCount++;
                  initAdConfig();
                }
              }

              @Override
              public void onComplete() {

              }
            });
  }

  /**
   * 加载开屏广告
   */
  final void loadSplashAd() {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

    // The express size is given in dp and the image size in px, both full-screen by default.
    float expressViewWidth = UIUtils.getScreenWidthDp(this);
    int imgPx = UIUtils.getScreenWidthInPx(this);

    int expressViewHeight = UIUtils.getScreenHeight(this);
    float expressViewDdipHeight = UIUtils.px2dip(this, expressViewHeight);
    // Half size scales the height to four fifths; for example 2000 px becomes (int)(2000 × 4 /
    // 5.0f) = 1600 px.
    if (mIsHalfSize) {
      expressViewDdipHeight = expressViewDdipHeight * 4 / 5.0f;
      expressViewHeight = (int) (expressViewHeight * 4 / 5.0f);
    }
    //创建TTAdNative对象
    mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

    //创建开屏广告请求参数AdSlot

    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(AdConfig.getSplashCodeId())
            //模板广告需要设置期望个性化模板广告的大小,单位dp
            .setExpressViewAcceptedSize(expressViewWidth, expressViewDdipHeight)
            .setImageAcceptedSize(imgPx, expressViewHeight)

            .build();

    //请求广告，对请求回调的广告作渲染处理
    this.mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
      // Load errors and timeouts both fall through to the main screen, so a failed ad does not
      // block startup.
      @Override
      public void onError(int code, String message) {
        Log.d("广告TAG", String.valueOf(message));
        goToMainActivity();
      }

      @Override
      public void onTimeout() {
        goToMainActivity();
      }

      @Override
      public void onSplashAdLoad(TTSplashAd ad) {
        Log.d("广告TAG", "开屏广告请求成功");

        // A null ad returns without navigating and leaves the launcher on screen.
        if (ad == null) {
          return;
        }
        //获取SplashView

        View view = ad.getSplashView();
        // The view is only attached while the activity is still alive; when adDisable is set, the
        // ad stays visible but it and its container are made non-clickable and disabled.
        if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
          mSplashContainer.removeAllViews();
          //把SplashView添加到ViewGroup中
          mSplashContainer.addView(view);
          mSplashContainer.setVisibility(View.VISIBLE);
          if (AdConfig.adDisable) {
            mSplashContainer.setClickable(false);
            mSplashContainer.setEnabled(false);
            view.setClickable(false);
            view.setEnabled(false);
          }
        } else {
          goToMainActivity();
        }

        //设置SplashView的交互监听器
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
          @Override
          public void onAdClicked(View view, int type) {
            Log.d("广告TAG", "onAdClicked");

          }

          @Override
          public void onAdShow(View view, int type) {
            Log.d("广告TAG", "onAdShow");
          }

          // Skip and time-over are the two ways out of a shown ad, and both lead to the main
          // screen.
          @Override
          public void onAdSkip() {
            Log.d("广告TAG", "onAdSkip");
            goToMainActivity();
          }

          @Override
          public void onAdTimeOver() {
            Log.d("广告TAG", "onAdTimeOver");
            goToMainActivity();
          }
        });
        // Only download-type ads get this listener, and its callbacks only set a local flag.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
          ad.setDownloadListener(new TTAppDownloadListener() {
            boolean hasShow = false;

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
              if (!hasShow) {
                hasShow = true;
              }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
          });
        }

      }
    }, AD_TIME_OUT);

  }

  /**
   * 跳转到主页面
   */
  final void goToMainActivity() {
    // Finishing right after the start means going back from the main screen does not return to the
    // launcher.
    startActivity(new Intent(mContext,MainActivity.class));
    finish();
  }

  @Override
  protected void onDestroy() {
    // Removing the splash view here means the container no longer holds the SDK's view after
    // destroy.
    if (mSplashContainer != null) {
      //退出时移除开屏广告view
      mSplashContainer.removeAllViews();
    }
    super.onDestroy();
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_launcher;
  }
}
