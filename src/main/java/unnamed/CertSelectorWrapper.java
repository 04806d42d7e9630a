/*
 * Adapts the standard X.509 certificate selector to CertSelectorInterface: copyOf builds an
 * instance holding every criterion of an existing selector, clone keeps the subtype, and both
 * match methods end in the superclass's matching for X.509 certificates only.
 */
package unnamed;

import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;

public class CertSelectorWrapper extends X509CertSelector implements CertSelectorInterface {
    /**
     * Copying criteria through the setters gives an instance of this subclass even when cs is a
     * plain X509CertSelector.
     */
    public static CertSelectorWrapper copyOf(X509CertSelector cs) {
        if (cs == null) {
            throw new IllegalArgumentException("cannot create from null selector");
        }

        CertSelectorWrapper clone = new CertSelectorWrapper();
        clone.setAuthorityKeyIdentifier(cs.getAuthorityKeyIdentifier());
        clone.setBasicConstraints(cs.getBasicConstraints());
        clone.setCertificate(cs.getCertificate());
        clone.setCertificateValid(cs.getCertificateValid());
        clone.setMatchAllSubjectAltNames(cs.getMatchAllSubjectAltNames());
        // These setters declare IOException for criteria they parse, such as names and object
        // identifiers; any such failure is rethrown as IllegalArgumentException, so the caller
        // never receives a partly built copy.
        try {
            clone.setPathToNames(cs.getPathToNames());
            clone.setExtendedKeyUsage(cs.getExtendedKeyUsage());
            clone.setNameConstraints(cs.getNameConstraints());
            clone.setPolicy(cs.getPolicy());
            clone.setSubjectPublicKeyAlgID(cs.getSubjectPublicKeyAlgID());
            clone.setSubjectAlternativeNames(cs.getSubjectAlternativeNames());
        } catch (IOException ioe) {
            throw new IllegalArgumentException("error in passed in selector: " + ioe);
        }
        clone.setIssuer(cs.getIssuer());
        clone.setKeyUsage(cs.getKeyUsage());
        clone.setPrivateKeyValid(cs.getPrivateKeyValid());
        clone.setSerialNumber(cs.getSerialNumber());
        clone.setSubject(cs.getSubject());
        clone.setSubjectKeyIdentifier(cs.getSubjectKeyIdentifier());
        clone.setSubjectPublicKey(cs.getSubjectPublicKey());

        return clone;
    }

    @Override
    public Object clone() {
        return (CertSelectorWrapper) super.clone();
    }

    @Override
    public boolean match(Certificate cert) {
        return matchX509(cert);
    }

    @Override
    public boolean matchX509(Object cert) {
        // A null or non-X.509 certificate fails the instanceof test and is reported as no match
        // instead of reaching the cast.
        if (!(cert instanceof X509Certificate)) {
            return false;
        }
        return super.match((X509Certificate) cert);
    }
}
