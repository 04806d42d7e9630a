package unnamed;

import com.galtarel.network.cache.model.CacheMode;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * With HttpManager's cache mode NO_CACHE, asks every server and proxy on the way for a fresh
 * response.
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (HttpManager.getInstance().getCacheMode() == CacheMode.NO_CACHE) {
            return chain.proceed(chain.request().newBuilder().header("Cache-Control", "no-cache").build());
        }
        return chain.proceed(chain.request());
    }
}
