// Stand-in for Umeng analytics (com.umeng.analytics), an analytics service that is not served and
// can't be had here: the page-time calls are accepted and go nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
