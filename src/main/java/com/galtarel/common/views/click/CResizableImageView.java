package com.galtarel.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import com.galtarel.common.views.ResizableImageView;

/** The app's clickable ResizableImageView (its click handlers are set by the screens). */
public class CResizableImageView extends ResizableImageView {
    public CResizableImageView(Context context) {
        super(context);
    }

    public CResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
