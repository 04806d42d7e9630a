package unnamed;

/**
 * Supplies CertificateData on request. Nothing here fixes caching or null handling.
 */
public interface CertificateProvider {

	CertificateData getCertificate();

}
