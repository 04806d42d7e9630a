package unnamed;

import android.hardware.Camera;

/** Device checks of the liveness screen. */
public class DeviceUtils {
    /** Camera ids run from 0 to the camera count - 1 (1 is the front camera where there are two). */
    public static boolean hasCamera(int cameraId) {
        return cameraId < Camera.getNumberOfCameras();
    }
}
