package unnamed;

import java.io.IOException;

public final class ResponseParserStub {

    /**
     * Ignores both arguments and returns null without reading any input.
     */
    public static ResponseObject parseResponse(RequestWrapper request, ResponseContext context) throws IOException {
        return null;
    }
}
