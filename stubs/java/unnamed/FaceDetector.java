package unnamed;

import android.content.Context;

/**
 * Stand-in for the CloudWalk native liveness engine (native library, models and licence can't be
 * had). Its licence check stays in force: initModel answers 20007 (licence code invalid) for every
 * licence, so detection never starts and no face is ever produced.
 */
public class FaceDetector {
    public enum DetectType { LIVE_DETECT }

    public static final int LICENSE_INVALID = 20007;

    public int initModel(Context context, String licence) {
        return LICENSE_INVALID;
    }

    public void resetDetect() {
    }

    public void setDetectType(DetectType type) {
    }

    public void startDetect() {
    }

    public void stopDetect() {
    }

    public void setDetectLevel(int level) {
    }

    public void setDetectEnabled(boolean enabled) {
    }

    public void setLiveAction(int action) {
    }

    public void pushFrame(byte[] image, int width, int height, int frameCount, int livenessMode, int result) {
    }

    public void setDetectCallback(DetectCallback callback) {
    }

    public void setFrameListener(FrameListener listener) {
    }

    public byte[] getBestFace() {
        return new byte[0];
    }

    public byte[] getClippedBestFace() {
        return new byte[0];
    }

    public byte[] getNextFace() {
        return new byte[0];
    }

    public byte[] getFaceInfoData() {
        return new byte[0];
    }

    public byte[] getEventData() {
        return new byte[0];
    }

    /** 0 would mean passed; without a licensed engine nothing passes. */
    public int getDetectResult() {
        return -1;
    }

    public void release() {
    }
}
