package unnamed;

/** A parsed response. */
public class ResponseObject {
}
