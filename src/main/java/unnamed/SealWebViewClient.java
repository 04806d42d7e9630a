package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import cn.org.bjca.signet.component.seal.activity.SignetSealApiActivity;

/** Hands the caller's image source to the seal page once it has loaded. */
public class SealWebViewClient extends WebViewClient {
    private final SignetSealApiActivity activity;

    public SealWebViewClient(SignetSealApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:setImgSrc(" + JSONObject.quote(SignetSealApiActivity.getImgSrc(activity)) + ")");
    }
}
