package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import caserver.CaServer;

/** The facades' document signing with two users on the device, through the CA server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignetClientTest {
    CaServer server;
    Application app;
    int seen;
    final BlockingQueue<CallbackResult> results = new LinkedBlockingQueue<>();

    class Listener extends ContextWrapper implements ResultListener {
        Listener() {
            super(app);
        }

        @Override
        public void onResult(CallbackResult result) {
            results.add(result);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CaServer().start(0);
        AppState.reset();
        PreferenceUtil.putString(app, "APP_ID", "APP_TEST");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** An activation code as the CA server hands it out (to a self-registration). */
    public static String code(Context context) throws Exception {
        JsonObject res = HttpClient.post(context, "m2/selfreg", "{\"userInfo\":{\"userName\":\"张三\"}}", JsonObject.class);
        return JsonParser.parseString(res.get("activeCode").getAsString()).getAsJsonObject().get("data").getAsString();
    }

    /** SignetClient's next broadcast result. */
    CallbackResult next() throws InterruptedException {
        for (int i = 0; i < 300 && shadowOf(app).getBroadcastIntents().size() <= seen; i++) Thread.sleep(100);
        return (CallbackResult) shadowOf(app).getBroadcastIntents().get(seen++).getSerializableExtra("resultEntity");
    }

    void assertSignedBy(String msspId, String certKey, CallbackResult signed, byte[] data) throws Exception {
        assertEquals(AccountStore.getInstance(app).getValue(msspId, certKey), signed.getCertItems().get(0).getContent());
        X509Certificate cert = SignetCore.x509(signed.getCertItems().get(0).getContent());
        cert.verify(server.rootCertificate().getPublicKey(), CertGenerator.BC);
        Signature verifier = Signature.getInstance("SHA256withRSA", CertGenerator.BC);
        verifier.initVerify(cert.getPublicKey());
        verifier.update(data);
        assertTrue(verifier.verify(StringUtil.toBytes(signed.getValue())));
    }

    /** User A registers, then B; each document job signs as the user given, clear data as it is and hash data as bytes. */
    @Test
    public void documentsAreSignedAsTheUserGivenAndInTheDataTypeGiven() throws Exception {
        SignetClient client = SignetClient.getInstance("APP_TEST");
        client.register(app, code(app));
        String a = next().getValue();
        client.register(app, code(app));
        assertEquals("0000", next().getErrCode());

        String doc = StringUtil.encode("合同正文".getBytes(StandardCharsets.UTF_8));
        server.documents.put(a, doc); // the CA's document to sign, under the id the job sends (the user's)
        client.signDocu(app, doc, a);
        assertSignedBy(a, "_RSA_SIGN_CERT", next(), StringUtil.toBytes(doc));

        client.updateCert(app, "JOB1", a);
        assertEquals("0000", next().getErrCode());
        AccountStore.getInstance(app).put(a, "_HANDWRITE_IMG", "U0lHTg==");
        client.signDocumentWithImage(app, a, "处方 7", "张三 签");
        assertSignedBy(a, "_RSA_OFFLINE_SIGN_CERT", next(), "处方 7".getBytes(StandardCharsets.UTF_8));
        SealSdk.getInstance("APP_TEST").signDocumentWithImage(new Listener(), a, "HASH_DATA", doc);
        assertSignedBy(a, "_RSA_OFFLINE_SIGN_CERT", results.poll(20, TimeUnit.SECONDS), StringUtil.toBytes(doc));
    }
}
