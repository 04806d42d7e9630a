package unnamed;

/** Progress of the liveness engine (FaceDetector). */
public interface DetectCallback {
    void onDetectStart();

    void onStepPassed();

    void onResult(int code, byte[] eventList);

    void onTip(int code);
}
