// Stand-in for RxHttp's generated request class (com.github.liujingxing.rxhttp is not served):
// posts a form with the OkHttp client given to init, to the app's default domain + path, and
// parses the JSON answer with Gson.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;
import temperature.iqkkd.measurement.util.RxHttpManager;

public class RxHttp {
    private static OkHttpClient sClient = new OkHttpClient();
    private static boolean sDebug;

    protected final String path;
    protected final Map<String, String> params = new TreeMap<>();

    protected RxHttp(String path) {
        this.path = path;
    }

    public static void init(OkHttpClient client) {
        sClient = client;
    }

    /**
     * segmentPrint is ignored here; RxHttp uses it to split long log output into pieces.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        sDebug = debug;
    }

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type))
                .subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        // The app's default domain (RxHttpManager.baseUrl) is read per request, as the generated
        // class reads the app's @DefaultDomain field.
        String url = path.startsWith("http") ? path : RxHttpManager.baseUrl + path;
        StringBuilder cacheKey = new StringBuilder(url);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
            if (!RxHttpPlugins.isExcludedCacheKey(param.getKey())) {
                cacheKey.append('&').append(param.getKey()).append('=').append(param.getValue());
            }
        }
        if (sDebug) {
            // Only the URL and the form are logged here; RxHttp's debug log also prints the
            // response.
            Log.d("RxHttp", "POST " + url + " " + params);
        }
        try (Response response = sClient.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            String body = response.body().string();
            RxHttpPlugins.writeCache(cacheKey.toString(), body);
            return body;
        } catch (IOException e) {
            String cached = RxHttpPlugins.readCache(cacheKey.toString());
            if (cached == null) {
                throw e;
            }
            return cached;
        }
    }
}
