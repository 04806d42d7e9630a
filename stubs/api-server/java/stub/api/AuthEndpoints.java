package stub.api;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * API server stand-in, edocyun-auth: one-click login. The carrier's one-click token stands for one phone (the SDK
 * stand-in's "carrier-" and the number in URL-safe Base64, read back here as the carrier would resolve it); the
 * first login of a phone, by one-click token or by SMS code, registers its user (newUser true), each login opens a
 * session.
 */
public class AuthEndpoints implements ApiServer.Endpoints {
    /** clientUserId -> user */
    static final Map<String, Map<String, Object>> USERS = new LinkedHashMap<>();
    static final Map<String, Map<String, Object>> SESSIONS = new LinkedHashMap<>();
    /** The session token of the last login. */
    static String latest;

    @Override
    public void register(ApiServer server) {
        server.on("GET", "/edocyun/edocyun-auth/app/flashMobileLogin", req -> {
            if (!"ANDROID".equals(req.need("equipmentType")) && !"IOS".equals(req.need("equipmentType"))) {
                throw new ApiServer.Fail("400", "equipmentType不支持");
            }
            return login(phone(req.need("token")), Map.of());
        });
    }

    /** The number that a carrier token stands for; a token that stands for none is refused. */
    static String phone(String token) {
        try {
            String phone = new String(Base64.getUrlDecoder().decode(token.replaceFirst("^carrier-", "")), StandardCharsets.UTF_8);
            if (token.startsWith("carrier-") && phone.matches("1\\d{10}")) {
                return phone;
            }
        } catch (IllegalArgumentException e) {
            // not Base64
        }
        throw new ApiServer.Fail("400", "token无效");
    }

    /** Logs the user of this phone in (registering one that is new) with what the login binds to it, in a new session. */
    static Map<String, Object> login(String phone, Map<String, Object> bind) {
        synchronized (USERS) {
            Map<String, Object> user = null;
            for (Map<String, Object> u : USERS.values()) {
                if (phone.equals(u.get("phone"))) {
                    user = u;
                }
            }
            boolean isNew = user == null;
            if (isNew) {
                user = new LinkedHashMap<>();
                user.put("clientUserId", String.valueOf(USERS.size() + 1));
                user.put("phone", phone);
                user.put("imId", "im" + user.get("clientUserId"));
                user.put("name", "");
                user.put("avatar", "");
                USERS.put((String) user.get("clientUserId"), user);
            }
            user.putAll(bind);
            Map<String, Object> login = new LinkedHashMap<>(user);
            login.remove("password");
            login.put("newUser", isNew);
            login.put("token", UUID.randomUUID().toString());
            SESSIONS.put((String) login.get("token"), user);
            latest = (String) login.get("token");
            return login;
        }
    }

    /** The session token of a call: its Authorization header, else the last login's (the app sends no session header). */
    static String session(ApiServer.Req req) {
        String auth = req.header("Authorization");
        return auth != null ? auth.replace("Bearer ", "") : latest;
    }

    /** The user of a call's session; none is a 401 error. */
    static Map<String, Object> currentUser(ApiServer.Req req) {
        synchronized (USERS) {
            Map<String, Object> user = SESSIONS.get(session(req));
            if (user == null) {
                throw new ApiServer.Fail("401", "请先登录");
            }
            return user;
        }
    }
}
