package cn.org.bjca.livecheckplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.org.bjca.livecheckplugin.ui.LiveActivity;
import unnamed.FaceConfig;

/** Entry of the liveness plugin, named in MsspConstants.PluginBinding (LIVE_CHECK_API_CLASS). */
public class LiveCheckApi {

    /** licence: the liveness engine's; actionCount: 1 to 4 random actions. */
    public static void startLiveCheckInvoke(Context context, String licence, int actionCount,
                                            FaceConfig.ResultCallback callback) {
        FaceConfig.initParam = licence;
        FaceConfig.actionCount = actionCount;
        FaceConfig.resultCallback = callback;
        Intent intent = new Intent(context, LiveActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
