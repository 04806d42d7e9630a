package unnamed;

/**
 * Starts an HTTP request (see {@link HttpRequests}); request(url) is a GET.
 */
public final class ApiRequests {
    public static HttpRequests request(String url) {
        return HttpRequests.get(url);
    }

    public static HttpRequests get(String url) {
        return HttpRequests.get(url);
    }

    public static PostRequest post(String url) {
        return HttpRequests.post(url);
    }
}
