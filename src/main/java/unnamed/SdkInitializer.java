package unnamed;

import android.content.Context;

import com.galtarel.base.base.BaseApplication;

/**
 * The SDK start that must wait for the user's privacy consent: runs every module's
 * onInitAfterAuthorization, once per process. Also reached as AppInit.instance().
 */
public final class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();
    private boolean done;

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (!done) {
            done = true;
            BaseApplication.getApp().initAfterAuthorization();
        }
    }
}
