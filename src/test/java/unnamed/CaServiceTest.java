package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galtarel.common.application.WrapperApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import caserver.CaServer;
import stub.api.ApiServer;

/** CaService.signData through the router: trust user from the API server, registration and signing at the CA server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WrapperApplication.class)
public class CaServiceTest {
    @Test
    public void signDataRegistersFirstAndReturnsASignatureTheCertificateVerifies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CaServer ca = new CaServer().start(0);
        ApiServer.start();
        HttpManager.init(app);
        HttpManager.getInstance().setBaseUrl("https://www.service.example/");
        RouterInit.init(app);
        AppState.reset();
        PreferenceUtil.putString(app, "APP_ID", "APP_TEST");
        try (InputStream in = new URL(System.getProperty("api.base.url")
                + "edocyun/edocyun-auth/app/flashMobileLogin?equipmentType=ANDROID&token=ca-doctor").openStream()) {
            in.readAllBytes();
        }

        List<String[]> results = new ArrayList<>();
        ((CaService) xl2.i().c("/caservice/Ca").n()).signData(app, "RX-20261216-1", (value, cert) -> results.add(new String[] {value, cert}));
        for (int i = 0; i < 3000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ca.stop();
        assertEquals(1, results.size());
        X509Certificate cert = SignetCore.x509(results.get(0)[1]);
        cert.verify(ca.rootCertificate().getPublicKey(), CertGenerator.BC);
        Signature verifier = Signature.getInstance(cert.getPublicKey().getAlgorithm().equals("EC") ? "SM3withSM2" : "SHA256withRSA", CertGenerator.BC);
        verifier.initVerify(cert.getPublicKey());
        verifier.update("RX-20261216-1".getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(StringUtil.toBytes(results.get(0)[0])));
    }
}
