package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Messages of the SDK's notify flags. */
public class ErrorCodes {
    public static final Map<Integer, String> messages = new HashMap<>();

    static {
        messages.put(0x1000102, "没有获取手机状态的权限");
    }
}
