package cn.cloudwalk.util;

import android.util.Log;

/** Stand-in for the CloudWalk SDK's log helper: tags and info lines to logcat. */
public class LogUtils {
    public static String makeLogTag(String name) {
        return "cw_" + name;
    }

    public static void LOGI(String tag, String message) {
        Log.i(tag, message);
    }
}
