package unnamed;

import android.hardware.Camera;

import cn.org.bjca.signet.component.ocr.activity.CaptureIdCardActivity;

/** Passing a shutter callback makes the camera play its shutter sound; nothing else to do. */
public class ShutterCallbackImpl implements Camera.ShutterCallback {
    private final CaptureIdCardActivity activity;

    public ShutterCallbackImpl(CaptureIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShutter() {
    }
}
