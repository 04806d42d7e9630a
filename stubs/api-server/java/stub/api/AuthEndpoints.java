package stub.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * API server stand-in, edocyun-auth: one-click login. The one-click login token stands for one phone (user); the
 * first login registers the user (newUser true), each login opens a session.
 */
public class AuthEndpoints implements ApiServer.Endpoints {
    static final Map<String, Map<String, Object>> USERS = new LinkedHashMap<>();
    static final Map<String, Map<String, Object>> SESSIONS = new LinkedHashMap<>();
    static Map<String, Object> latest;

    @Override
    public void register(ApiServer server) {
        server.on("GET", "/edocyun/edocyun-auth/app/flashMobileLogin", req -> {
            if (!"ANDROID".equals(req.need("equipmentType")) && !"IOS".equals(req.need("equipmentType"))) {
                throw new ApiServer.Fail("400", "equipmentType不支持");
            }
            String token = req.need("token");
            synchronized (USERS) {
                Map<String, Object> user = USERS.get(token);
                boolean isNew = user == null;
                if (isNew) {
                    user = new LinkedHashMap<>();
                    user.put("clientUserId", String.valueOf(USERS.size() + 1));
                    user.put("phone", String.format("138%08d", USERS.size() + 1));
                    user.put("imId", "im" + user.get("clientUserId"));
                    user.put("imToken", UUID.randomUUID().toString());
                    user.put("name", "");
                    user.put("avatar", "");
                    USERS.put(token, user);
                }
                Map<String, Object> login = new LinkedHashMap<>(user);
                login.remove("imToken");
                login.put("newUser", isNew);
                login.put("token", UUID.randomUUID().toString());
                SESSIONS.put((String) login.get("token"), user);
                latest = user;
                return login;
            }
        });
    }

    /**
     * The user of a call: the session of its Authorization header, else the one that logged in
     * last (the app sends no session header); none is a 401 error.
     */
    static Map<String, Object> currentUser(ApiServer.Req req) {
        synchronized (USERS) {
            String auth = req.header("Authorization");
            Map<String, Object> user = auth != null ? SESSIONS.get(auth.replace("Bearer ", "")) : latest;
            if (user == null) {
                throw new ApiServer.Fail("401", "请先登录");
            }
            return user;
        }
    }
}
