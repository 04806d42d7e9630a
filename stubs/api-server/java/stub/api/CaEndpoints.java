package stub.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * API server stand-in, the doctor's CA trust user (example-doctor): each doctor holds one
 * authorisation code that the CA server (at signet.server.url) hands out for it (m2/selfreg) and the msspId that the
 * app reports with certification step 5; "" until then.
 */
public class CaEndpoints implements ApiServer.Endpoints {
    @Override
    public void register(ApiServer server) {
        server.on("GET", "/example/example-doctor/appDoctorInfo/CATrustUser", req -> {
            Map<String, Object> user = AuthEndpoints.currentUser(req);
            synchronized (user) {
                if (!user.containsKey("caAuthCode")) user.put("caAuthCode", caAuthCode());
                Map<String, Object> trust = new LinkedHashMap<>();
                trust.put("authCode", user.get("caAuthCode"));
                trust.put("msspId", user.getOrDefault("caMsspId", ""));
                trust.put("expirationTime", "");
                trust.put("qrCode", "");
                return trust;
            }
        });
        server.on("POST", "/example/example-doctor/appDoctorInfo/certification", req -> {
            Map<String, Object> user = AuthEndpoints.currentUser(req);
            if ("5".equals(req.need("step"))) user.put("caMsspId", req.need("caMsspId"));
            return true;
        });
    }

    /** The data of an activation code that the CA server hands out for a registration. */
    static String caAuthCode() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("signet.server.url") + "m2/selfreg").openConnection();
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write("{\"userInfo\":{}}".getBytes(StandardCharsets.UTF_8));
            }
            JsonObject res = JsonParser.parseReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            return JsonParser.parseString(res.get("activeCode").getAsString()).getAsJsonObject().get("data").getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
