// Stand-in for RxHttp (com.github.liujingxing.rxhttp is not served).
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Network only; nothing is cached. */
    ONLY_NETWORK,
    /** Network first; a failed request is answered with the last good response of the same request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
