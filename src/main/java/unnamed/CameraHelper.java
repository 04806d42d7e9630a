package unnamed;

import android.hardware.Camera;

import java.util.List;

/** Picks camera sizes by aspect ratio and sets the capture parameters of the signature camera. */
public class CameraHelper {
    private static final CameraHelper INSTANCE = new CameraHelper();

    public static CameraHelper getInstance() {
        return INSTANCE;
    }

    /** The size whose ratio is nearest to ratio with minWidth < width <= maxWidth (-1: no bound), the larger on a tie. */
    public Camera.Size choosePictureSize(List<Camera.Size> sizes, float ratio, int minWidth, int maxWidth) {
        Camera.Size best = null;
        for (Camera.Size s : sizes) {
            if ((minWidth != -1 && s.width <= minWidth) || (maxWidth != -1 && s.width > maxWidth)) continue;
            if (best == null || closer(s, best, ratio)) best = s;
        }
        return best != null ? best : choosePreviewSize(sizes, ratio);
    }

    public Camera.Size choosePreviewSize(List<Camera.Size> sizes, float ratio) {
        Camera.Size best = null;
        for (Camera.Size s : sizes) {
            if (best == null || closer(s, best, ratio)) best = s;
        }
        return best;
    }

    private static boolean closer(Camera.Size s, Camera.Size best, float ratio) {
        float d = Math.abs((float) s.width / s.height - ratio), db = Math.abs((float) best.width / best.height - ratio);
        return d < db || (d == db && s.width > best.width);
    }

    public void applyParameters(Camera.Parameters params) {
        params.setJpegQuality(100);
    }
}
