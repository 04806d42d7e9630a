package unnamed;

/**
 * The body of an HTTP response, read as text, with its status code.
 */
public class z96 {
    public final int code;
    public final String string;

    public z96(int code, String string) {
        this.code = code;
        this.string = string;
    }
}
