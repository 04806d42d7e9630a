package unnamed;

/**
 * default code
 *
 *
 */
public class DefaultCodes {
	/**
	 * Default value
	 */
	public static final int DEFAULT_VALUE = 0;
}
