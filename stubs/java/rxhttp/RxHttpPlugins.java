// Stand-in for RxHttp (com.github.liujingxing.rxhttp is not served): the response cache, one file
// per request key, read when a request fails in REQUEST_NETWORK_FAILED_READ_CACHE mode.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okio.ByteString;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static File cacheDir;
    private static long maxSize;
    private static CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private static final Set<String> excludeCacheKeys = new HashSet<>();

    private RxHttpPlugins() {
    }

    public static void setCache(File dir, long size, CacheMode mode) {
        cacheDir = dir;
        maxSize = size;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys.addAll(Arrays.asList(keys));
    }

    public static boolean isExcludedCacheKey(String name) {
        return excludeCacheKeys.contains(name);
    }

    public static boolean readsCacheOnFailure() {
        return cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE && cacheDir != null;
    }

    public static void writeCache(String key, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Only a single body larger than maxSize is skipped here; RxHttp's cache caps the whole
        // folder at maxSize and evicts old entries.
        if (!readsCacheOnFailure() || bytes.length > maxSize) {
            return;
        }
        cacheDir.mkdirs();
        Files.write(cacheFile(key).toPath(), bytes);
    }

    /** The last good response of this request, or null. */
    public static String readCache(String key) throws IOException {
        File file = cacheFile(key);
        return readsCacheOnFailure() && file.exists()
                ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    private static File cacheFile(String key) {
        return new File(cacheDir, ByteString.encodeUtf8(key).md5().hex());
    }
}
