package unnamed;

/**
 * Callback of an HTTP request (see {@link s64}).
 */
public abstract class ResponseCallBack<T> extends s64<T> {
}
