package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the status and body of its response when HttpManager's debug is on.
 */
public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpManager manager = HttpManager.getInstance();
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (manager.isDebug()) {
            Log.d(manager.getTag(), request.method() + " " + request.url() + " -> " + response.code()
                    + " " + response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
