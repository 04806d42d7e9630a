/*
 * Supplies a BouncyCastle TLS cipher for a TLS context and two integers.
 */
package unnamed;

import org.bouncycastle.crypto.tls.TlsCipher;
import org.bouncycastle.crypto.tls.TlsContext;
import java.io.IOException;

public interface Fetcher {
    TlsCipher fetch(TlsContext tlsContext, int i, int j) throws IOException;
}
