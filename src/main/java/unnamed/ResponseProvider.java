package unnamed;

/**
 * Supplies a response body to whoever holds this provider.
 */
public interface ResponseProvider {

    ResponseBody getResponse();
}
