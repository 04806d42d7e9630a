package unnamed;

import android.hardware.Camera;

import java.util.List;

/** Capture settings of the ID-card camera: auto focus (the screen refocuses on stillness and touch), no flash. */
public class CameraConfigurator {
    private static final CameraConfigurator INSTANCE = new CameraConfigurator();

    public static CameraConfigurator getInstance() {
        return INSTANCE;
    }

    public void configure(Camera.Parameters params) {
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        List<String> flashModes = params.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
    }
}
