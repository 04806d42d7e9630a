package unnamed;

import cn.org.bjca.signet.component.seal.activity.SignetSealApiActivity;

/** Loads the seal page (an asset) into the seal activity's WebView. */
public class LoadSealPageTask implements Runnable {
    public static final String SEAL_PAGE = "file:///android_asset/SignImgPages/seal.html";
    private final SignetSealApiActivity activity;

    public LoadSealPageTask(SignetSealApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SignetSealApiActivity.getWebView(activity).loadUrl(SEAL_PAGE);
    }
}
