package unnamed;

/**
 * Starts an HTTP request (see {@link HttpRequests}).
 */
public final class Http {
    public static HttpRequests get(String url) {
        return HttpRequests.get(url);
    }

    public static PostRequest post(String url) {
        return HttpRequests.post(url);
    }
}
