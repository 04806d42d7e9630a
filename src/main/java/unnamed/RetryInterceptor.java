package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Tries a call again, up to HttpManager's retry count, when it fails on the network.
 */
public class RetryInterceptor implements Interceptor {
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        for (int tried = 0; ; tried++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                if (tried >= HttpManager.getInstance().getRetryCount()) {
                    throw e;
                }
            }
        }
    }
}
