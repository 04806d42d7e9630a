package unnamed;

/** A user's certificates by type, as SealSdk.queryCertList hands them over. */
public class CertInfo extends MapResult {
}
