package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Stand-in for PhotoView's tap-on-picture listener (x, y relative to the picture, 0..1). */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
