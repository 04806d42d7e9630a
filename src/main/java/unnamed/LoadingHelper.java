package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

/** Progress indicator of the SDK's tasks, shown on the host activity. */
public class LoadingHelper {
    public static void prepare(Context context) {
        show(context);
    }

    public static void init(Context context) {
        show(context);
    }

    public static void show(Context context) {
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        activity.runOnUiThread(() -> {
            FingerprintUtils.dismissDialog();
            FingerprintUtils.dialog = ProgressDialog.show(activity, null, "请稍候...", true, false);
        });
    }

    /** Fills the fingerprint popup with its prompt. */
    public static void attach(Context context, ActionPopupWindow.Builder builder) {
        builder.setTitle("验证指纹").setMessage("请按压指纹传感器");
    }

    /** No fingerprint is enrolled: the job ends with the SDK's error. */
    public static void handleNoEnrolled(Context context, Handler handler) {
        HandlerUtil.sendError(new CertException("0x14400003", "未录入指纹"), handler);
    }
}
