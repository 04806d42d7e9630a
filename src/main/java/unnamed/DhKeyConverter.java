package unnamed;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;

public class DhKeyConverter {
    public static iv0 toDhPrivateParams(PrivateKey paramPrivateKey) throws InvalidKeyException {
        // Only JCE Diffie-Hellman keys are accepted; any other key throws InvalidKeyException.
        if (!(paramPrivateKey instanceof DHPrivateKey)) throw new InvalidKeyException("can't identify DH private key.");
        DHPrivateKey tmpDHPrivateKey = (DHPrivateKey) paramPrivateKey;
        // getL is the private-value length in bits, and it is 0 when the spec leaves it unset.
        return new pv0(tmpDHPrivateKey.getX(), new ov0(tmpDHPrivateKey.getParams().getP(), tmpDHPrivateKey.getParams().getG(), null, tmpDHPrivateKey.getParams().getL()));
    }

    public static iv0 toDhPublicParams(PublicKey paramPublicKey) throws InvalidKeyException {
        if (!(paramPublicKey instanceof DHPublicKey))
            throw new InvalidKeyException("can't identify DH public key.");
        DHPublicKey tmpDHPublicKey = (DHPublicKey) paramPublicKey;
        return new qv0(tmpDHPublicKey.getY(), new ov0(tmpDHPublicKey.getParams().getP(), tmpDHPublicKey.getParams().getG(), null, tmpDHPublicKey.getParams().getL()));
    }
}
