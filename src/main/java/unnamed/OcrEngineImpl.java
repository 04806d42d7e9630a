package unnamed;

/** The OCR engine that CaptureIdCardActivity starts: IdCardEngine. */
public class OcrEngineImpl extends IdCardEngine {
}
