package unnamed;

/** Which ID-card side CaptureIdCardActivity shoots (extra "IDCardSide"). */
public enum IdCardSide {
    BOTH_SIDE, FACE_SIDE, FLAG_SIDE
}
