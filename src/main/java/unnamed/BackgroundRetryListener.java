package unnamed;

import cn.org.bjca.livecheckplugin.ui.LiveActivity;

/** "重新检测" after coming back from the background: a fresh run, as the error dialog's retry. */
public class BackgroundRetryListener extends ActivityClickListener {
    public BackgroundRetryListener(LiveActivity activity) {
        super(activity);
    }
}
