package unnamed;

import java.util.Map;

/** Result hook of the SDK's screens: a bare notification, or a result map (ERR_CODE, ERR_MSG, ...). */
public interface SignetResultCallback {
    default void onResult() {
    }

    default void onResult(Map<String, String> result) {
    }
}
