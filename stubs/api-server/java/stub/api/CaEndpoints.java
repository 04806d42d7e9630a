package stub.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * API server stand-in, the doctor's CA trust user (example-doctor): each doctor holds one
 * authorisation code for the CA server (its stand-in activates any code) and the msspId that the
 * app reports with certification step 5; "" until then.
 */
public class CaEndpoints implements ApiServer.Endpoints {
    @Override
    public void register(ApiServer server) {
        server.on("GET", "/example/example-doctor/appDoctorInfo/CATrustUser", req -> {
            Map<String, Object> user = AuthEndpoints.currentUser(req);
            synchronized (user) {
                user.putIfAbsent("caAuthCode", UUID.randomUUID().toString().replace("-", ""));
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
}
