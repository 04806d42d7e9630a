// Stand-in for the Umeng Share SDK's UMShareAPI (not served): ShareAction hands each link to the
// system share sheet and keeps nothing, so there is nothing to release.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void release() {
    }
}
