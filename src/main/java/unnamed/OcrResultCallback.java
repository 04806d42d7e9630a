package unnamed;

import java.util.Map;

/**
 * Receives the ID-card screen's result map (ERR_CODE, ERR_MSG and, on success, the card's fields
 * and pictures). A type of its own: unnamed.ResultCallback is the HTTP request callback.
 */
public interface OcrResultCallback {
    void onResult(Map<String, String> result);
}
