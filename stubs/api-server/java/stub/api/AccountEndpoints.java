package stub.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * API server stand-in, edocyun-auth: account. A verification code sent to a phone (SMS or
 * voice; the "sent" codes are kept in SENT) binds a WeChat openid to the user of that phone,
 * registering one that is new, and opens a session; log out closes the session of its token
 * and refuses a token that is none.
 */
public class AccountEndpoints implements ApiServer.Endpoints {
    /** The last code sent to each phone: what the user reads from the SMS or call. */
    public static final Map<String, String> SENT = new LinkedHashMap<>();
    private final Random random = new Random();

    @Override
    public void register(ApiServer server) {
        for (String auth : new String[]{"/edocyun/edocyun-auth/", "/clinic/clinic-auth/"}) {
            server.on("GET", auth + "phoneCaptcha", req -> {
                String phone = req.need("phoneNumber");
                if (!phone.matches("1\\d{10}")) {
                    throw new ApiServer.Fail("400", "手机号格式不正确");
                }
                req.need("requestType");
                if (!"1".equals(req.need("sendType")) && !"2".equals(req.need("sendType"))) {
                    throw new ApiServer.Fail("400", "sendType不支持");
                }
                synchronized (SENT) {
                    SENT.put(phone, String.format("%06d", random.nextInt(1000000)));
                }
                return true;
            });
        }
        server.on("POST", "/clinic/clinic-auth/tokenByPhone", req -> login(req, null));
        server.on("POST", "/edocyun/edocyun-auth/app/bindAndRegister", req -> login(req, req.need("openid")));
        server.on("GET", "/edocyun/edocyun-auth/hasPassword",
                req -> AuthEndpoints.currentUser(req).get("password") != null);
        server.on("POST", "/edocyun/edocyun-auth/logout", req -> {
            String token = req.need("token");
            synchronized (AuthEndpoints.USERS) {
                if (AuthEndpoints.SESSIONS.remove(token) == null) {
                    throw new ApiServer.Fail("401", "登录已失效");
                }
                if (token.equals(AuthEndpoints.latest)) {
                    AuthEndpoints.latest = null;
                }
                return true;
            }
        });
    }

    /** The phone's sent code logs its user in (registering one that is new), once; with an openid it also binds it. */
    private static Map<String, Object> login(ApiServer.Req req, String openid) {
        String phone = req.need("phone");
        synchronized (SENT) {
            if (!req.need("phoneCaptcha").equals(SENT.get(phone))) {
                throw new ApiServer.Fail("400", "验证码错误");
            }
            SENT.remove(phone);
        }
        Map<String, Object> bind = new LinkedHashMap<>();
        if (openid != null) {
            bind.put("openId", openid);
            bind.put("unionid", req.body.has("unionid") ? req.body.get("unionid").getAsString() : null);
        }
        return AuthEndpoints.login(phone, bind);
    }
}
