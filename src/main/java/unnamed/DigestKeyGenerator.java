package unnamed;

public class DigestKeyGenerator extends KeyGeneratorBase {
    //密钥生成工具，基于摘要算法
    private Digest2 digest = new GenericDigest();

    /**
     * Each block is the digest of mainKey then splitKey; from the second block on, the previous
     * block is fed in first. Example: digest size 32 and 40 bytes wanted gives 32 bytes, then 8
     * from the next block.
     */
    private byte[] generateKeyBytes(int keyByteSize) {
        int digestSize = digest.getDigestSize();
        byte outBytes[] = new byte[digestSize];
        byte keyBytes[] = new byte[keyByteSize];
        int bytesGenerated = 0;
        for (; ; ) {
            digest.update(this.mainKey, 0, mainKey.length);
            digest.update(this.splitKey, 0, splitKey.length);
            digest.doFinal(outBytes, 0);

            int amount;
            // Takes a whole block, or only what is left for the last one.
            if (keyByteSize > digestSize) {
                amount = digestSize;
            } else {
                amount = keyByteSize;
            }

            System.arraycopy(outBytes, 0, keyBytes, bytesGenerated, amount);
            bytesGenerated += amount;
            keyByteSize -= amount;

            // A size of 0 still computes one digest and returns an empty array. A negative size
            // makes System.arraycopy throw.
            if (keyByteSize == 0) {
                break;
            }
            digest.reset();
            digest.update(outBytes, 0, digestSize);
        }
        return keyBytes;
    }

    @Override
    public CipherParameters generateKey(int keySize) {
        return generateKeyBits(keySize);
    }

    @Override
    public CipherParameters generateKeyBits(int keySize) {
        // Bit sizes are truncated to whole bytes, for example 100 bits gives 12 bytes.
        byte[] keyBytes = generateKeyBytes(keySize / 8);
        return new KeyParameter(keyBytes, 0, keySize / 8);
    }

    @Override
    public CipherParameters generateKeyMaterial(int keySize, int ivSize) {
        // Key and IV come from one stream. Example: 128-bit key and 128-bit IV give 32 bytes;
        // bytes 0 to 15 are the key and bytes 16 to 31 the IV.
        byte[] keyBytes = generateKeyBytes((keySize / 8) + (ivSize / 8));
        return new ParametersWithIV(new KeyParameter(keyBytes, 0, keySize / 8), keyBytes, keySize / 8, ivSize / 8);
    }

    public void init(byte[] mainKey, byte[] splitKey) {
        super.init(mainKey, splitKey, 1);
    }
}
