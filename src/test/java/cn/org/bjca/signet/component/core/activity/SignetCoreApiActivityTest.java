package cn.org.bjca.signet.component.core.activity;

import static com.galtarel.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import caserver.CaServer;
import cn.org.bjca.signet.component.qr.activity.QRScanActivity;
import unnamed.AccountStore;
import unnamed.AppState;
import unnamed.PreferenceUtil;
import unnamed.QrScanResult;
import unnamed.SignetResultCallback;

/** The SDK host's request for a scanned code, through its message handler, the QR screen and the CA server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignetCoreApiActivityTest {
    final List<String> codes = new ArrayList<>();

    SignetCoreApiActivity scan(Application app, String shortCode, String msspId) throws Exception {
        SignetCoreApiActivity host = Robolectric.buildActivity(SignetCoreApiActivity.class, new Intent(app, SignetCoreApiActivity.class)
                .putExtra("BUNDLE_KEY_REQ_CODE", 1081).putExtra("BUNDLE_KEY_MSSP_ID", msspId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (!"0".equals(PreferenceUtil.getString(app, "SHOW_PRIVACY_MODE"))) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(QRScanActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        QrScanResult result = new QrScanResult();
        result.setScanResult("0x00000000");
        result.setResultContent(shortCode);
        QRScanActivity.d.a(result);
        int before = codes.size();
        await(() -> codes.size() > before);
        assertTrue(host.isFinishing());
        return host;
    }

    @Test
    public void aScannedAuthCodeActivatesTheUserAfterConsentAndASignJobNeedsACertificate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CaServer server = new CaServer().start(0);
        try {
            AppState.reset();
            PreferenceUtil.putString(app, "APP_ID", "APP_TEST");
            SignetCoreApiActivity.a_4 = new SignetResultCallback() {
                @Override
                public void onResult() {
                    codes.add(String.valueOf(AppState.data.get("ERR_CODE")));
                }
            };
            server.shortCodes.put("SC1", "{\"type\":\"MSSP_AUTH_CODE\",\"code\":\"AUTH-5\"}");
            scan(app, "SC1", null);
            assertEquals("0x00000000", codes.get(0));
            String msspId = PreferenceUtil.getString(app, "CURRENT_MSSP_ID");
            assertTrue(AccountStore.getInstance(app).getValue(msspId, "_TOKEN").length() > 0);

            // The consent is kept; activation issues no signing certificate, so a scanned sign job ends at 0x14300001.
            server.shortCodes.put("SC2", "{\"type\":\"MSSP_SIGN_JOB\",\"code\":\"JOB-1\"}");
            scan(app, "SC2", msspId);
            assertEquals("0x14300001", codes.get(1));
        } finally {
            server.stop();
        }
    }
}
