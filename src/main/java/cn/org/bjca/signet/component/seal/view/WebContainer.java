package cn.org.bjca.signet.component.seal.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** Full-screen holder of the seal page's WebView (its direct child). */
public class WebContainer extends FrameLayout {
    public WebContainer(Context context) {
        super(context);
        addView(new WebView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
