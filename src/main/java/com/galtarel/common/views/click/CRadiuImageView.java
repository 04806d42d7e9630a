package com.galtarel.common.views.click;

import android.content.Context;
import android.util.AttributeSet;

import com.galtarel.common.views.RadiuImageView;

/** The app's clickable RadiuImageView (its click handlers are set by the screens). */
public class CRadiuImageView extends RadiuImageView {
    public CRadiuImageView(Context context) {
        super(context);
    }

    public CRadiuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CRadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
