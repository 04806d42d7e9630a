package unnamed;

/**
 * Callback of an HTTP request (see {@link ApiCallback}).
 */
public abstract class BaseCallback<T> extends ApiCallback<T> {
}
