package com.galtarel.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** The app's clickable FrameLayout (its click handlers are set by the screens). */
public class CFrameLayout extends FrameLayout {
    public CFrameLayout(Context context) {
        super(context);
    }

    public CFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
