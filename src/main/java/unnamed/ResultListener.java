package unnamed;

/** Implemented by the Context that calls SealSdk: receives the operations' results. */
public interface ResultListener {
    default void onCallback(CallbackResult result) {
        onResult(result);
    }

    void onResult(CallbackResult result);
}
