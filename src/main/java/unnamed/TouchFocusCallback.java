package unnamed;

import android.hardware.Camera;

import cn.org.bjca.signet.component.ocr.activity.CaptureIdCardActivity;

/** A focus after a touch: a missed one is tried again once the sensor sees the phone still. */
public class TouchFocusCallback implements Camera.AutoFocusCallback {
    private final CaptureIdCardActivity activity;

    public TouchFocusCallback(CaptureIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        activity.waitingForStable = !success;
    }
}
