package unnamed;

import android.hardware.Camera;

import cn.org.bjca.signet.component.ocr.activity.CaptureIdCardActivity;

/** The first focus after the preview starts: retried (MSG_FOCUS, 111) until it holds. */
public class FirstFocusCallback implements Camera.AutoFocusCallback {
    private final CaptureIdCardActivity activity;

    public FirstFocusCallback(CaptureIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (!success) CaptureIdCardActivity.getHandler(activity).sendEmptyMessageDelayed(111, 500);
    }
}
