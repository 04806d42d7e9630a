package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

import cn.org.bjca.signet.component.seal.activity.CaptureSignActivity;

/** "采用": returns the processed signature as base64 PNG with result 18. */
public class AdoptClickListener implements View.OnClickListener {
    private final CaptureSignActivity activity;

    public AdoptClickListener(CaptureSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap sign = ((BitmapDrawable) CaptureSignActivity.getResultImage(activity).getDrawable()).getBitmap();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sign.compress(Bitmap.CompressFormat.PNG, 100, out);
        Intent data = new Intent();
        data.putExtra("BUNDLE_KEY_SIGN_IMAGE", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        activity.setResult(18, data);
        activity.finish();
    }
}
