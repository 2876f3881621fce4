package temperature.iqkkd.measurement.ad;

import android.view.ViewGroup;

import temperature.iqkkd.measurement.base.BaseActivity;

/**
 * Base of the screens that show ads. The statics are the ad timing of this process; the launcher
 * resets them on each fresh launch.
 */
public abstract class AdActivity extends BaseActivity {
    /**
     * When the last video ad was watched to its close, in ms.
     */
    public static long lastWatchVideo = 0L;
    /**
     * When the last full-screen video was shown, in ms.
     */
    public static long lastShowDialog = 0L;
    /**
     * True until the full-screen video of this launch has been shown.
     */
    public static boolean onlyOneVideo = true;
    /**
     * No new video ad within this many ms of the last one.
     */
    public static int AdDelay = 60 * 1000;

    /**
     * One banner into each container; the second uses the 600x150 slot.
     */
    protected void showSecondPageAd_TwoBanner(ViewGroup first, ViewGroup second) {
        if (AdConfig.adDisable) return;
        AdManager.getInstance().setActivity(this).loadBannerAd(first, AdConfig.getBannerCodeId());
        AdManager.getInstance().setActivity(this).loadBannerAd(second, AdConfig.getBannerCodeId_600x150());
    }
}
