package unnamed;

/** The context a response is parsed in. */
public class ResponseContext {
}
