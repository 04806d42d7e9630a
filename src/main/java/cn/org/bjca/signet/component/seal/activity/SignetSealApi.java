package cn.org.bjca.signet.component.seal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import unnamed.SealResultCallback;

/**
 * Entry of the seal plugin, named in MsspConstants.PluginBinding (SEAL_API_CLASS): the seal web
 * page (request 2) or a photographed handwritten signature (request 1), results to the callback.
 */
public class SignetSealApi {

    public static void useSealFuncInvoke(Context context, String imgSrc, SealResultCallback callback) {
        start(context, 2, imgSrc, callback);
    }

    public static void useSealPictureFuncInvoke(Context context, SealResultCallback callback) {
        start(context, 1, null, callback);
    }

    private static void start(Context context, int reqCode, String imgSrc, SealResultCallback callback) {
        SignetSealApiActivity.callback = callback;
        Intent intent = new Intent(context, SignetSealApiActivity.class);
        intent.putExtra("BUNDLE_REQ_CODE", reqCode);
        intent.putExtra("BUNDLE_IMG_SRC", imgSrc);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
