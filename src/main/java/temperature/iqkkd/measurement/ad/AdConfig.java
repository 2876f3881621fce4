package temperature.iqkkd.measurement.ad;

import temperature.iqkkd.measurement.App;
import temperature.iqkkd.measurement.util.SharedPreferencesUtils;

/**
 * Ad switches for this process and the ad ids the backend hands out, kept across launches. With
 * no stored ids the launcher queries the backend by the package key.
 */
public class AdConfig {
    public static final String UmengId = "temperature.iqkkd.measurement";
    /**
     * True turns every ad off: splash, banners, videos.
     */
    public static boolean adDisable = false;
    /**
     * 2 makes the main screen load the full-screen video.
     */
    public static int vacation = 0;

    private static SharedPreferencesUtils prefs() {
        return new SharedPreferencesUtils(App.getContext(), "AdConfig");
    }

    public static String getAdAppId() {
        return prefs().getValue("adAppId", "");
    }

    public static void setAdAppId(String id) {
        prefs().putValue("adAppId", id);
    }

    public static String getSplashCodeId() {
        return prefs().getValue("splashCodeId", "");
    }

    public static void setSplashCodeId(String id) {
        prefs().putValue("splashCodeId", id);
    }

    public static String getVideoCodeId() {
        return prefs().getValue("videoCodeId", "");
    }

    public static void setVideoCodeId(String id) {
        prefs().putValue("videoCodeId", id);
    }

    public static String getDialogCodeId() {
        return prefs().getValue("dialogCodeId", "");
    }

    public static void setDialogCodeId(String id) {
        prefs().putValue("dialogCodeId", id);
    }

    public static String getBannerCodeId() {
        return prefs().getValue("bannerCodeId", "");
    }

    public static void setBannerCodeId(String id) {
        prefs().putValue("bannerCodeId", id);
    }

    public static String getBannerCodeId_600x150() {
        return prefs().getValue("bannerCodeId_600x150", "");
    }

    public static void setBannerCodeId_600x150(String id) {
        prefs().putValue("bannerCodeId_600x150", id);
    }
}
