package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.cert.X509CertSelector;
import javax.crypto.interfaces.DHPrivateKey;

import org.bouncycastle.asn1.cms.RecipientKeyIdentifier;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.generators.OpenSSLPBEParametersGenerator;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.modes.CFBBlockCipher;
import org.bouncycastle.crypto.params.DHPrivateKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.junit.Test;

public class BouncyCastleFragmentsTest {
    private static final byte[] DATA = "signed text".getBytes();

    @Test
    public void pssSignerSignsAndVerifiesWithAnRsaKey() throws Exception {
        RSAKeyPairGenerator gen = new RSAKeyPairGenerator();
        gen.init(new RSAKeyGenerationParameters(BigInteger.valueOf(65537), new SecureRandom(), 1024, 80));
        AsymmetricCipherKeyPair keys = gen.generateKeyPair();
        PssSigner signer = new PssSigner(new RSAEngine(), new SHA256Digest(), 32);
        signer.init(true, keys.getPrivate());
        signer.update(DATA, 0, DATA.length);
        byte[] signature = signer.generateSignature();

        signer.init(false, keys.getPublic());
        signer.update(DATA, 0, DATA.length);
        assertTrue(signer.verifySignature(signature));
        signer.update(DATA, 1, DATA.length - 1);
        assertFalse(signer.verifySignature(signature));
    }

    @Test
    public void digestKeyGeneratorDerivesTheOpenSslKeyAndIv() {
        byte[] password = "secret".getBytes();
        byte[] salt = {1, 2, 3, 4, 5, 6, 7, 8};
        DigestKeyGenerator ours = new DigestKeyGenerator();
        ours.init(password, salt);
        OpenSSLPBEParametersGenerator openssl = new OpenSSLPBEParametersGenerator();
        openssl.init(password, salt);
        ParametersWithIV a = (ParametersWithIV) ours.generateDerivedParameters(256, 128);
        ParametersWithIV b = (ParametersWithIV) openssl.generateDerivedParameters(256, 128);
        assertArrayEquals(((KeyParameter) b.getParameters()).getKey(), ((KeyParameter) a.getParameters()).getKey());
        assertArrayEquals(b.getIV(), a.getIV());
    }

    @Test
    public void cfbModeEncryptsLikeCfbOverTheSameCipher() {
        byte[] key = new byte[16], iv = new byte[16], in = "sixteen byte blk".getBytes();
        key[0] = 9;
        iv[3] = 4;
        CfbMode ours = new CfbMode(new AESEngine(), 128);
        ours.init(new ParametersWithIV(new KeyParameter(key), iv));
        CFBBlockCipher cfb = new CFBBlockCipher(new AESEngine(), 128);
        cfb.init(true, new ParametersWithIV(new KeyParameter(key), iv));
        byte[] a = new byte[16], b = new byte[16];
        ours.processBytes(in, 0, a, 0);
        cfb.processBlock(in, 0, b, 0);
        assertArrayEquals(b, a);
    }

    @Test
    public void dhKeyConverterCarriesTheJceKeyOver() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("DH");
        gen.initialize(512);
        KeyPair pair = gen.generateKeyPair();
        DHPrivateKey jce = (DHPrivateKey) pair.getPrivate();
        DHPrivateKeyParameters params = (DHPrivateKeyParameters) DhKeyConverter.toDhPrivateParams(jce);
        assertEquals(jce.getX(), params.getX());
        assertEquals(jce.getParams().getP(), params.getParameters().getP());
    }

    @Test
    public void asn1AndSelectorPiecesKeepTheirRules() throws Exception {
        byte[] id = {7, 7, 7};
        KeyAgreeRecipientId rid = new KeyAgreeRecipientId(new RecipientKeyIdentifier(id));
        KeyAgreeRecipientId back = KeyAgreeRecipientId.getInstance(rid.toASN1Primitive());
        assertArrayEquals(id, back.getSubjectKeyId().getSubjectKeyIdentifier().getOctets());
        assertFalse(CertSelectorWrapper.copyOf(new X509CertSelector()).matchX509("not a certificate"));
        assertEquals(0, new SrtpProfileConfig(new int[] {1}, null).getMki().length);
        assertArrayEquals(DATA, ByteConversions.toBytes(ByteConversions.toText(DATA)));
    }
}
