package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView (not served): an ImageView that tells a tap on the picture (with its
 * relative position) apart from a tap beside it. Zoom and pan are not rebuilt.
 */
public class PhotoView extends ImageView {
    private OnPhotoTapListener photoTap;
    private OnOutsidePhotoTapListener outsideTap;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTap = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsideTap = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            float x = event.getX(), y = event.getY();
            boolean inside = getDrawable() == null || (x >= 0 && y >= 0 && x <= getWidth() && y <= getHeight());
            if (inside && photoTap != null) {
                photoTap.onPhotoTap(this, getWidth() == 0 ? 0 : x / getWidth(), getHeight() == 0 ? 0 : y / getHeight());
            } else if (!inside && outsideTap != null) {
                outsideTap.onOutsidePhotoTap(this);
            }
        }
        return true;
    }
}
