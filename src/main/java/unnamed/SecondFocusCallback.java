package unnamed;

import android.hardware.Camera;

import cn.org.bjca.signet.component.ocr.activity.CaptureIdCardActivity;

/** A refocus once the phone is held still: the sensor may ask again after the next movement. */
public class SecondFocusCallback implements Camera.AutoFocusCallback {
    private final CaptureIdCardActivity activity;

    public SecondFocusCallback(CaptureIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        activity.sensorSuspended = false;
    }
}
