package unnamed;

import java.nio.charset.StandardCharsets;

/** Hash of a PIN as the CA server checks it: SHA-256, hex. */
public class HashUtils {
    public static String hash(String text) {
        return StringUtil.toHex(Digest.hash("SHA-256", text.getBytes(StandardCharsets.UTF_8)));
    }
}
