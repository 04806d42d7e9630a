/*
 * Runs a fingerprint check that unlocks an Android Keystore AES key, using either the framework
 * BiometricPrompt or the older FingerprintManager. Both methods read the request code from
 * AppState.params and look up a key under an alias ending in dn, falling back to the alias without
 * the suffix. They then build an AES/CBC/PKCS7 cipher. For the clearing request they blank the
 * stored IV and encrypted result in AccountStore. Otherwise they set up the cipher to decrypt with
 * the IV stored for dn and hand it to the system authenticator, whose callback receives the same
 * cipher. Errors are sent to the handler through HandlerUtil, not thrown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class BiometricAuth {
    /**
     * Both methods share this signal and create it only when it is null, so a signal left from an
     * earlier call is reused.
     */
    public static CancellationSignal cancelSignal;

    @TargetApi(Build.VERSION_CODES.P)
    public static void authenticateWithPrompt(Context context, Handler handler, String dn) {
        BiometricPrompt mPrompt = new BiometricPrompt.Builder(context)
                .setTitle("验证指纹")
                .setDescription("使用指纹来验证身份")
                .setNegativeButton("取消", context.getMainExecutor(), new CancelListener(handler))
                .build();
        if (cancelSignal == null) {
            cancelSignal = new CancellationSignal();
        }
        String reqCode = String.valueOf(AppState.params.get("REQ_CODE"));
        // A missing REQ_CODE becomes the string "null", so parseInt throws here, outside the try,
        // and the exception reaches the caller.
        int code = Integer.parseInt(reqCode);
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // A key stored under the alias plus dn is preferred; the shared unsuffixed alias is
            // used only when that lookup returns null.
            SecretKey secretKey = (SecretKey) keyStore.getKey("mytestkey" + dn, null);

            if (secretKey == null) {
                secretKey = (SecretKey) keyStore.getKey("mytestkey", null);
            }
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // Request 1032 clears the stored fingerprint data instead of authenticating
            if (code == 1032) {
                // If neither alias holds a key, init throws and the outer catch reports it, so the
                // stored entries stay unchanged.
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                try {
                    // A failed put is reported to the handler, but 2022 is still sent afterwards.
                    AccountStore.of(context).put(dn, "_FINGER_IV", "");
                    AccountStore.of(context).put(dn, "_FINGER_ENC_RESULT", "");
                } catch (CertException ce) {
                    HandlerUtil.sendError(ce, handler);
                }

                HandlerUtil.send(2022, null, handler);
            } else {
                // Decryption needs the IV saved for dn when the result was encrypted, read back as
                // hex; any failure here goes to the outer catch.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(StringUtil.decodeHex(AccountStore.of(context).get(dn, "_FINGER_IV"))));

                BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
                // A null manager skips the enrollment check and goes straight to the prompt.
                if (manager != null && !manager.hasEnrolledFingerprints()) {
                    LoadingHelper.handleNoEnrolled(context, handler);
                } else {
                    // PromptCallback is given the cipher directly, along with dn, so it can use
                    // the authenticated cipher for this account.
                    mPrompt.authenticate(cryptoObject, cancelSignal, context.getMainExecutor(), new PromptCallback(context, handler, cipher, dn));
                }
            }
        } catch (Exception e) {
            // Every failure in the try, keystore and cipher errors included, is wrapped in a
            // CertException that keeps only the message.
            HandlerUtil.sendError(new CertException(e.getMessage()), handler);
        }
    }

    @SuppressLint("NewApi")
    public static void authenticateWithFingerprint(Context context, Handler handler, String dn) {
        final FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (cancelSignal == null) {
            cancelSignal = new CancellationSignal();
        }
        String reqCode = String.valueOf(AppState.params.get("REQ_CODE"));
        int code = Integer.parseInt(reqCode);
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            SecretKey secretKey = (SecretKey) keyStore.getKey("mytestkey" + dn, null);
            if (secretKey == null) {
                secretKey = (SecretKey) keyStore.getKey("mytestkey", null);
            }
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // Request 1032 clears the stored fingerprint data instead of authenticating
            if (code == 1032) {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                try {
                    AccountStore.of(context).put(dn, "_FINGER_IV", "");
                    AccountStore.of(context).put(dn, "_FINGER_ENC_RESULT", "");
                } catch (CertException ce) {
                    HandlerUtil.sendError(ce, handler);
                }


                HandlerUtil.send(2022, null, handler);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(StringUtil.decodeHex(AccountStore.of(context).get(dn, "_FINGER_IV"))));

                FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                if (code == 1032) {
                    try {
                        AccountStore.of(context).put(dn, "_FINGER_IV", "");
                        AccountStore.of(context).put(dn, "_FINGER_ENC_RESULT", "");
                    } catch (CertException ce) {
                        HandlerUtil.sendError(ce, handler);
                    }

                    HandlerUtil.send(2022, null, handler);
                } else {
                    if (!manager.hasEnrolledFingerprints()) {
                        LoadingHelper.handleNoEnrolled(context, handler);
                    } else {
                        // FingerprintManager shows no UI of its own, so the app builds its own
                        // popup and attaches the builder through LoadingHelper.
                        ActionPopupWindow.Builder b = new ActionPopupWindow.Builder(context, handler);
                        ActionPopupWindow window = b.build();
                        LoadingHelper.attach(context, b);

                        TimeoutHandler timeoutHandler = new TimeoutHandler(window, context, handler, b);
                        // The TimeoutHandler is both the Handler on which callbacks are delivered
                        // and a field of FingerprintCallback, so results and the popup share it;
                        // flags must be 0.
                        manager.authenticate(cryptoObject, cancelSignal, 0, new FingerprintCallback(timeoutHandler, window, handler, context, cipher, dn), timeoutHandler);
                    }
                }
            }
        } catch (Exception e) {
            HandlerUtil.sendError(new CertException(e.getMessage()), handler);
        }
    }
}
