package unnamed;

/**
 * Callback of an HTTP request (see {@link s64}); callers override onError with c74, ApiError or
 * ApiException, and each form reaches the default handling.
 */
public abstract class ApiCallback<T> extends s64<T> {
    public ApiCallback() {
    }

    public ApiCallback(CallbackConfig config) {
    }

    @Override
    public void onError(c74 e) {
        onError((ApiError) e);
    }

    public void onError(ApiError e) {
        onError((ApiException) e);
    }

    public void onError(ApiException e) {
        super.onError(e);
    }
}
