/*
 * Starts the ad SDK once per process and stores the personalized-ad flag in shared preferences.
 * init() runs doInit(), and doInit() builds its config with buildConfig(). Both that config and
 * updateNotice() turn the flag into the data string made by getData(). The stored flag is read
 * when the config is built, so calling updateNotice() before init() changes what the first config
 * carries.
 */
package temperature.iqkkd.measurement.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import temperature.iqkkd.measurement.App;

public class TTAdManagerHolder {

    /**
     * Set right after the SDK init call is made, whether or not that init later reports success.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback initCallback) {
        doInit(initCallback);
    }

    //接入网盟广告sdk的初始化操作
    private static void doInit(TTAdSdk.InitCallback initCallback) {
        if (!sInit) {
            TTAdSdk.init(App.getContext(), buildConfig(), initCallback);
            sInit = true;
        } else {
            // A repeat call skips the SDK and reports success at once, so each caller that passes
            // a callback still gets it.
            if (initCallback != null) {
                initCallback.success();
            }
        }
    }

    private static TTAdConfig buildConfig() {
        // When vacation equals 2 the builder omits directDownloadNetworkType(); apart from that
        // the two branches set the same options.
        if (AdConfig.vacation == 2) {
            return new TTAdConfig.Builder()
                    .appId(AdConfig.getAdAppId())
                    .data(getData(getNoticeState()))
                    .useTextureView(true)
                    .debug(false)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .supportMultiProcess(false) //是否支持多进程
                    .build();
        } else {
            return new TTAdConfig.Builder()
                    .appId(AdConfig.getAdAppId())
                    .directDownloadNetworkType()
                    .data(getData(getNoticeState()))
                    .useTextureView(true)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false)
                    .supportMultiProcess(false) //是否支持多进程
                    .build();
        }
    }

    /**
     * 更新Data权限，作用：个性化推荐信息
     */
    public static void updateNotice(boolean isOpen) {
        // The flag is written before it is pushed to the SDK, so a later config reads the same
        // value.
        SharedPreferences preferences = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("isOpen", isOpen).apply();
        // This config carries only the data string and is applied to the running SDK, unlike the
        // full config passed at init.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(getData(isOpen))
                .build());
    }

    public static boolean getNoticeState() {
        SharedPreferences preferences = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("isOpen", true);
    }

    /**
     * For true this returns [{"name":"personal_ads_type","value":"1"}], and false gives "0" as the
     * value; any JSON failure yields an empty string.
     */
    private static String getData(boolean isOpen) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("name", "personal_ads_type");
            object.put("value", isOpen ? "1" : "0");
            jsonArray.put(object);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
