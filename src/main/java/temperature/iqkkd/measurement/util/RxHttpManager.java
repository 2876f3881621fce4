/*
 * Configures the app's HTTP stack once at startup: init builds an OkHttp client with a file-backed
 * cookie jar and 10-second timeouts, hands it to RxHttp, and sets up a disk cache, while
 * simpleClient is a separate default client that init never touches.
 */
package temperature.iqkkd.measurement.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {
    /**
     * The backend's address, RxHttp's default domain (read on every request); runs and tests point
     * it at the stand-in server.
     */
    public static String baseUrl = "http://localhost/";
    public static OkHttpClient simpleClient = new OkHttpClient.Builder().build();

    public static void init(Application context) {
        File cookieDir = new File(context.getExternalCacheDir(), "RxHttpCookie");   //存放cookie的文件目录
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieDir))
                .connectTimeout(10, TimeUnit.SECONDS)    //10秒连接超时
                .readTimeout(10, TimeUnit.SECONDS)       //10秒读取超时
                .writeTimeout(10, TimeUnit.SECONDS)      //10秒写入超时
                .build();
        RxHttp.init(okHttpClient);
        RxHttp.setDebug(true, true);
        RxHttpPlugins.setCache(new File(context.getExternalCacheDir(),  "RxHttpCache"), 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Requests that differ only in a "time" parameter map to one cache key, so a cached reply
        // can still serve them when the network fails.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
