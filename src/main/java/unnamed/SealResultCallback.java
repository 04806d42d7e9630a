package unnamed;

/** Receives the seal screen's outcome (SignetSealApiActivity.callback). */
public interface SealResultCallback {
    void onResult(SealResult result);
}
