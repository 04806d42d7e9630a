package unnamed;

/** The request that ResponseParserStub parses a response for. */
public class RequestWrapper {
}
