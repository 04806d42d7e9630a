package unnamed;

import org.bouncycastle.crypto.tls.Certificate;

/**
 * Supplies a Certificate on request. Nothing here fixes caching or null handling.
 */
public interface CertificateProvider {

	Certificate getCertificate();

}
