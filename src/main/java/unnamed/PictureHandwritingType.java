package unnamed;

/** SDK handwriting operation. */
public enum PictureHandwritingType {
    PICTURE_HANDWRITING, SET_HANDWRITING
}
