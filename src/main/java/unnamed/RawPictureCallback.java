package unnamed;

import android.hardware.Camera;

import cn.org.bjca.signet.component.seal.activity.CaptureSignActivity;

/** Raw data is not used: the JPEG callback carries the picture. */
public class RawPictureCallback implements Camera.PictureCallback {
    private final CaptureSignActivity activity;

    public RawPictureCallback(CaptureSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
    }
}
