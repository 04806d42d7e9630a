package stub.api;

import java.util.Map;

/**
 * API server stand-in, the IM service: a client connects an IM account (imId) with the token of a
 * session of that account's user, as doctorIMUser/info hands it out.
 */
public class ImEndpoints implements ApiServer.Endpoints {
    @Override
    public void register(ApiServer server) {
        server.on("POST", "/im/connect", req -> {
            String imId = req.need("imId");
            String token = req.need("token");
            synchronized (AuthEndpoints.USERS) {
                Map<String, Object> user = AuthEndpoints.SESSIONS.get(token);
                if (user != null && imId.equals(user.get("imId"))) {
                    return true;
                }
            }
            throw new ApiServer.Fail("401", "IM token无效");
        });
    }
}
