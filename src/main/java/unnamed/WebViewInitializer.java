package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Settings the seal page needs: JavaScript, DOM storage and its local assets. */
public class WebViewInitializer {
    public static void init(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
