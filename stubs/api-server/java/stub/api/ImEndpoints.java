package stub.api;

import java.util.Map;

/**
 * API server stand-in, the IM service: a client connects an IM account (imId) with that account's
 * token, as doctorIMUser/info hands it out.
 */
public class ImEndpoints implements ApiServer.Endpoints {
    @Override
    public void register(ApiServer server) {
        server.on("POST", "/im/connect", req -> {
            String imId = req.need("imId");
            String token = req.need("token");
            synchronized (AuthEndpoints.USERS) {
                for (Map<String, Object> user : AuthEndpoints.USERS.values()) {
                    if (imId.equals(user.get("imId")) && token.equals(user.get("imToken"))) {
                        return true;
                    }
                }
            }
            throw new ApiServer.Fail("401", "IM token无效");
        });
    }
}
