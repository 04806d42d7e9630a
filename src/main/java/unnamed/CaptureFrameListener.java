package unnamed;

/** Marker of the seal plugin's capture screens. */
public interface CaptureFrameListener {
}
