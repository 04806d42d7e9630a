package unnamed;

import java.io.IOException;

public interface Fetcher {
    /**
     * Returns the response for the given TLS context; I/O failures propagate as IOException.
     */
    Response fetch(TlsContext tlsContext, int i, int j) throws IOException;
}
