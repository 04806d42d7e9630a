package com.galtarel.base.network;

import unnamed.HttpRequests;
import unnamed.PostRequest;

/**
 * Starts an HTTP request (see {@link HttpRequests}); T names the data type the callback gets.
 */
public final class HttpRequest {
    public static <T> HttpRequests get(String url) {
        return HttpRequests.get(url);
    }

    public static <T> PostRequest post(String url) {
        return HttpRequests.post(url);
    }
}
