package unnamed;

import android.hardware.Camera;

import cn.org.bjca.signet.component.seal.activity.CaptureSignActivity;

/** The taken JPEG goes to SignProcessTask, which decodes and processes it. */
public class JpegPictureCallback implements Camera.PictureCallback {
    private final CaptureSignActivity activity;

    public JpegPictureCallback(CaptureSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        activity.new SignProcessTask().execute(data);
    }
}
