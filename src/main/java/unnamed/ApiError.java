package unnamed;

/**
 * A failed request (see {@link c74}).
 */
public class ApiError extends c74 {
    public ApiError(String code, String message) {
        super(code, message);
    }
}
