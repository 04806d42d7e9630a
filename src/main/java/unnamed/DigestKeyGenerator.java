/*
 * Derives cipher keys and IVs from a password and salt by chaining MD5 digests. generateKeyBytes
 * produces as many bytes as asked, and the three derivation methods convert bit sizes to bytes and
 * wrap the result as a key, or as a key followed by its IV. init must be called first to supply
 * password and salt.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class DigestKeyGenerator extends PBEParametersGenerator {
    //密钥生成工具，基于摘要算法
    private Digest digest = new MD5Digest();

    /**
     * Each block is the digest of password then salt; from the second block on, the previous
     * block is fed in first. Example: digest size 32 and 40 bytes wanted gives 32 bytes, then 8
     * from the next block.
     */
    private byte[] generateKeyBytes(int keyByteSize) {
        // MD5 gives 16-byte blocks, so a 256-bit key takes two blocks.
        int digestSize = digest.getDigestSize();
        byte outBytes[] = new byte[digestSize];
        byte keyBytes[] = new byte[keyByteSize];
        int bytesGenerated = 0;
        for (; ; ) {
            digest.update(this.password, 0, password.length);
            digest.update(this.salt, 0, salt.length);
            digest.doFinal(outBytes, 0);

            int amount;
            if (keyByteSize > digestSize) {
                amount = digestSize;
            } else {
                amount = keyByteSize;
            }

            System.arraycopy(outBytes, 0, keyBytes, bytesGenerated, amount);
            bytesGenerated += amount;
            keyByteSize -= amount;

            if (keyByteSize == 0) {
                break;
            }
            digest.reset();
            digest.update(outBytes, 0, digestSize);
        }
        return keyBytes;
    }

    @Override
    public CipherParameters generateDerivedParameters(int keySize) {
        return generateDerivedMacParameters(keySize);
    }

    @Override
    public CipherParameters generateDerivedMacParameters(int keySize) {
        // Sizes are in bits and divided by 8 with truncation, so 100 bits gives 12 bytes.
        byte[] keyBytes = generateKeyBytes(keySize / 8);
        return new KeyParameter(keyBytes, 0, keySize / 8);
    }

    @Override
    public CipherParameters generateDerivedParameters(int keySize, int ivSize) {
        // Key and IV come from one stream: a 128-bit key with a 128-bit IV asks for 32 bytes, the
        // first MD5 block becoming the key and the second the IV.
        byte[] keyBytes = generateKeyBytes((keySize / 8) + (ivSize / 8));
        return new ParametersWithIV(new KeyParameter(keyBytes, 0, keySize / 8), keyBytes, keySize / 8, ivSize / 8);
    }

    public void init(byte[] password, byte[] salt) {
        super.init(password, salt, 1);
    }
}
