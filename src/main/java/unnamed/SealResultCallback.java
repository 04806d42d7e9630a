package unnamed;

/** Receives every outcome of SignetSealApiActivity. */
public interface SealResultCallback {
    void onResult(SealResult result);
}
