package com.galtarel.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** The app's clickable LinearLayout (its click handlers are set by the screens). */
public class CLinearLayout extends LinearLayout {
    public CLinearLayout(Context context) {
        super(context);
    }

    public CLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
