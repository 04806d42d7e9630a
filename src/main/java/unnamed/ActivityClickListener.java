package unnamed;

import android.view.View;

import cn.org.bjca.livecheckplugin.ui.LiveActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityClickListener implements View.OnClickListener {
    public final LiveActivity activity;

    public ActivityClickListener(LiveActivity liveActivity){
        this.activity = liveActivity;
    }


    /**
     * Clears errorShown before initViews and onResume run, so both see it cleared. The click is
     * reported to Sensors tracking last.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        activity.errorShown = false;
        LiveActivity.triggerInitViews(activity, LiveActivity.getRootView(activity));
        activity.onResume();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
