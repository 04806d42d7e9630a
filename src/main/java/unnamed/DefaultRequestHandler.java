package unnamed;

/**
 * The default {@link CallbackConfig}.
 */
public class DefaultRequestHandler extends CallbackConfig {
}
