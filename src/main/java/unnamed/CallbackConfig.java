package unnamed;

/**
 * Settings handed to an {@link ApiCallback}; the callers set none.
 */
public class CallbackConfig {
}
