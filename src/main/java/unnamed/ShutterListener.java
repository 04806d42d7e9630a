package unnamed;

import android.hardware.Camera;

import cn.org.bjca.signet.component.seal.activity.CaptureSignActivity;

/** Passing a shutter callback makes the camera play its shutter sound; nothing else to do. */
public class ShutterListener implements Camera.ShutterCallback {
    private final CaptureSignActivity activity;

    public ShutterListener(CaptureSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShutter() {
    }
}
