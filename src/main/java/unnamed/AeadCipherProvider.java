package unnamed;

public class AeadCipherProvider extends SignerBase
{
    @Override
    public Signer createSigner(SignatureHashPair privateKey, AsymmetricKey param) {
        // Signing attaches randomness from the context's SecureRandom. Verifying passes the key
        // without it.
        Signer signer = createEngine(privateKey, false, true, new ParametersWithRandom(param, context.getSecureRandom()));

        return signer;
    }

    @Override
    public boolean isValidPublicKey(AsymmetricKey publicKey) {
        // Only public RsaPublicKeyParams qualify. Private keys are rejected.
        return publicKey instanceof  RsaPublicKeyParams && !publicKey.isPrivate();
    }

    @Override
    public Signer createVerifier(SignatureHashPair publicKey, AsymmetricKey param) {
        Signer signer = createEngine(publicKey, false, false, param);

        return signer;

    }
    @Override
    public byte[] generateRawSignature(SignatureHashPair privateKey, AsymmetricKey param, byte[] hash) throws CryptoException {
        // The raw variants pass true, selecting RawDigest, and feed the caller's hash straight
        // into the signer.
        Signer signer = createEngine(privateKey, true, true, new ParametersWithRandom(param, context.getSecureRandom()));
        signer.update(hash, 0, hash.length);
        byte[] sig = signer.generateSignature();
        return sig;
    }

    @Override
    public boolean verifyRawSignature(SignatureHashPair publicKey, byte[] sig, AsymmetricKey param, byte[] hash) throws CryptoException {
        Signer signer = createEngine(publicKey, true, false, param);
        signer.update(hash, 0, hash.length);
        return signer.verifySignature(sig);

    }

    /**
     * Returns a PaddedCipher over BlindedCipherEngine, used only when no hash pair is given.
     */
    public AsymmetricCipher createDigest()
    {
        return new PaddedCipher(new BlindedCipherEngine());

    }

    public Signer createEngine(SignatureHashPair privateKey, boolean withPrivate, boolean forSigning, CipherParameters initParam)
    {
        Digest2 digest;

        // a signature algorithm has to be given exactly when the protocol version uses one
        if (privateKey != null != TlsHelper.isTlsV12(context))
        {
            throw new IllegalStateException();
        }

        // When a pair is given, only signature id 1 is accepted.
        if ((privateKey != null) && privateKey.getSignature() != 1)
        {
            throw new IllegalStateException();
        }

        Signer engine = null;
        // withPrivate wins over everything else. Without it, no pair gives DefaultDigest, and a
        // pair uses its own hash.
        if (withPrivate)
        {
            digest = new RawDigest();
        }
        else if (privateKey == null)
        {
            digest = new DefaultDigest();
        }
        else
        {
            digest = TlsHelper.createHash(privateKey.getHash());
        }

        // With a pair the signer is built with the hash OID. Without one, CipherSigner uses the
        // cipher from createDigest.
        if (privateKey != null)
        {
            engine = new OidDigestSigner(digest, TlsHelper.getHashOid(privateKey.getHash()));
        }
        else
        {
            engine = new CipherSigner(createDigest(), digest);
        }

        engine.init(forSigning, initParam);

        return engine;
    }

}
