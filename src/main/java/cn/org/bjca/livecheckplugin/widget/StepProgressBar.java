package cn.org.bjca.livecheckplugin.widget;

import android.content.Context;
import android.widget.ProgressBar;

/** The seconds left for the current liveness action, as a horizontal bar. */
public class StepProgressBar extends ProgressBar {
    public StepProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }
}
