package unnamed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Collects the HTTP client's interceptors in the order they are added; commit() hands them to
 * {@link HttpManager}. The one of the class given to setDefault runs as the network interceptor
 * (it sees each call as it goes on the wire, retries included).
 */
public class InterceptorBuilder {
    private final List<Interceptor> interceptors = new ArrayList<>();
    private Class<? extends Interceptor> defaultClass;

    public static InterceptorBuilder beginBuilder() {
        return new InterceptorBuilder();
    }

    public InterceptorBuilder add(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public InterceptorBuilder setDefault(Class<? extends Interceptor> cls) {
        defaultClass = cls;
        return this;
    }

    public void commit() {
        Interceptor network = null;
        List<Interceptor> app = new ArrayList<>();
        for (Interceptor i : interceptors) {
            if (i.getClass() == defaultClass) {
                network = i;
            } else {
                app.add(i);
            }
        }
        HttpManager.getInstance().setInterceptors(app, network);
    }
}
