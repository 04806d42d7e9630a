package unnamed;

/** Hex codec: what CodecUtils.encode writes, StringUtil.decodeHex reads back. */
public class CodecUtils {
    public static String encode(byte[] data) {
        return StringUtil.toHex(data);
    }

    public static boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }
}
