package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The SDK's request state: one map for objects and one for JSON texts, under their callers' names. */
public class AppState {
    public static final Map<String, Object> data = Collections.synchronizedMap(new HashMap<>());
    public static final Map<String, Object> stateMap = data;
    public static final Map<String, Object> params = data;
    public static final Map<String, Object> userInfo = data;
    public static final Map<String, Object> values = data;
    public static final Map<String, String> tempData = Collections.synchronizedMap(new HashMap<>());
    public static final Map<String, String> tempMap = tempData;

    public static void reset() {
        data.clear();
        tempData.clear();
    }

    public static void clearState() {
        reset();
    }
}
