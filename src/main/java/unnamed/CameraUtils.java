package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

/** Camera helpers of the ID-card screen. */
public class CameraUtils {
    /** The preview size nearest to the screen's ratio (portrait screen, landscape sensor), the larger on a tie. */
    public static Point getBestPreviewSize(Camera camera, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float ratio = (float) Math.max(dm.widthPixels, dm.heightPixels) / Math.min(dm.widthPixels, dm.heightPixels);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size s : camera.getParameters().getSupportedPreviewSizes()) {
            float diff = Math.abs((float) s.width / s.height - ratio);
            if (diff < bestDiff || (diff == bestDiff && s.width > best.width)) {
                best = s;
                bestDiff = diff;
            }
        }
        return new Point(best.width, best.height);
    }
}
