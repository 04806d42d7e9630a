package unnamed;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import cn.org.bjca.signet.component.qr.scan.ScanOverlayView;

/** Forwards the points the decoder finds to the scan overlay. */
public class CameraConfig implements ResultPointCallback {
    private final ScanOverlayView overlay;

    public CameraConfig(ScanOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        overlay.addResultPoint(point);
    }
}
