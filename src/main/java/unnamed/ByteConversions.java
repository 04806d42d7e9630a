package unnamed;

import org.bouncycastle.util.encoders.Base64;
import java.math.BigInteger;

/**
 * A utility class for byte array, base64 string and big integer conversion.
 *
 * <p>
 * 一个用于字节数组、base64字符串和大整数转换的实用类。
 */
public class ByteConversions {

    public static byte[] toBytes(String base64String) {
        try {
            return Base64.decode(base64String);
        } catch (Exception ex0) {
            throw new RuntimeException(ex0);
        }
    }

    public static String toText(byte[] bytes) {
        return new String(Base64.encode(bytes));
    }

    /**
     * convert big int to byte array
     * @param bigInteger Big Int  {@link java.math.BigInteger}
     * @return Bytes
     */
    public static byte[] toByteArray(BigInteger bigInteger) {
        return bigInteger == null ? new byte[0] : bigInteger.toByteArray();
    }

    /**
     * convert big int to fixed length byte array
     * @param bigInteger Big Int {@link java.math.BigInteger}
     * @param fixedLength Fixed Length
     * @return Bytes
     */
    public static byte[] toFixedLengthBytes(BigInteger bigInteger, int fixedLength) {
        if (bigInteger == null) {
            return new byte[0];
        } else {
            byte[] rawBytes = bigInteger.toByteArray();
            byte[] fixLengthBytes = new byte[fixedLength];

            if (rawBytes.length >  fixedLength) {
                System.arraycopy(rawBytes, rawBytes.length - fixedLength, fixLengthBytes, 0, fixedLength);
                return fixLengthBytes;
            } else if (rawBytes.length < fixedLength) {
                System.arraycopy(rawBytes, 0, fixLengthBytes, fixedLength - rawBytes.length, rawBytes.length);
                return fixLengthBytes;
            } else {
                return rawBytes;
            }
        }
    }

    public static BigInteger toPositiveBigInteger(byte[] bytes) {
        return bytes != null && bytes.length != 0 ? new BigInteger(1, bytes) : BigInteger.ZERO;
    }
}
