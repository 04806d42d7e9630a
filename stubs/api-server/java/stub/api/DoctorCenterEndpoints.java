package stub.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * API server stand-in, the doctor's own record (kept on the logged-in user): the Mine tab's doctor info
 * (clinic-doctor myDoctorInfo/doctorInfo: certification status 0 to certify, 1 in review, 2 certified,
 * 3 refused; filing status 0..3; bank card complete once a card is bound), whether the multi-point
 * practice filing is open (to certified doctors), the refuse reason, and the base info
 * (edocyun-doctor doctorInfo/getBaseInfoById). {@link #review} stands for the platform's review desk.
 */
public class DoctorCenterEndpoints implements ApiServer.Endpoints {
    static final String DOCTOR = "/clinic/clinic-doctor/";

    @Override
    public void register(ApiServer server) {
        server.on("GET", DOCTOR + "myDoctorInfo/doctorInfo", req -> {
            Map<String, Object> user = AuthEndpoints.currentUser(req);
            Map<String, Object> info = copy(user, "doctorId=clientUserId", "userName=name", "avatar", "status",
                    "practiceStatus", "practiceFailReason", "hospitalName", "departmentName", "professionalName");
            info.put("isPractice", isPractice(user));
            info.put("isCompleteBankCard", !BankServiceEndpoints.cards(req).isEmpty());
            return info;
        });
        server.on("GET", DOCTOR + "myDoctorInfo/isPractice", req -> isPractice(AuthEndpoints.currentUser(req)));
        server.on("GET", DOCTOR + "wechatDoctorInfo/refuseReason",
                req -> copy(AuthEndpoints.currentUser(req), "status", "refuseReason"));
        server.on("GET", "/edocyun/edocyun-doctor/doctorInfo/getBaseInfoById", req -> copy(AuthEndpoints.currentUser(req),
                "doctorId=clientUserId", "userId=clientUserId", "userName=name", "avatar", "status", "intro", "advantage",
                "identityCard", "identityCardFront", "identityCardBack", "professionalName", "experience"));
    }

    /** Fields of the user, each "field" or "field=userKey"; a status that is not set yet is 0. */
    static Map<String, Object> copy(Map<String, Object> user, String... fields) {
        synchronized (AuthEndpoints.USERS) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String f : fields) {
                String[] kv = f.split("=");
                Object v = user.get(kv[kv.length - 1]);
                out.put(kv[0], v == null && kv[0].endsWith("tatus") ? 0 : v);
            }
            return out;
        }
    }

    static boolean isPractice(Map<String, Object> user) {
        return Integer.valueOf(2).equals(user.get("status"));
    }

    /** The platform's review desk sets the certification status of the doctor who logged in with this one-click token (1 in review, 2 passed, 3 refused with a reason). */
    public static void review(String loginToken, int status, String refuseReason) {
        synchronized (AuthEndpoints.USERS) {
            Map<String, Object> user = AuthEndpoints.USERS.get(loginToken);
            user.put("status", status);
            user.put("refuseReason", refuseReason);
        }
    }
}
