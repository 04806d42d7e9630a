package stub.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * API server stand-in, the doctor's own record: the Mine tab's doctor info (clinic-doctor
 * myDoctorInfo/doctorInfo: certification status 0 to certify, 1 in review, 2 certified, 3 refused and
 * filing status 0..3, both from the certification record that CertificationEndpoints keeps on the user;
 * bank card complete once a card is bound), whether the multi-point practice filing is open (to certified
 * doctors), the refuse reason, and the base info (edocyun-doctor doctorInfo/getBaseInfoById).
 * {@link #review} stands for the platform's review desk.
 */
public class DoctorCenterEndpoints implements ApiServer.Endpoints {
    static final String DOCTOR = "/clinic/clinic-doctor/";

    @Override
    public void register(ApiServer server) {
        server.on("GET", DOCTOR + "myDoctorInfo/doctorInfo", req -> {
            Map<String, Object> user = AuthEndpoints.currentUser(req);
            Map<String, Object> info = copy(user, "doctorId=clientUserId", "userName", "avatar", "status=realNameStatus",
                    "practiceStatus=filingStatus", "practiceFailReason", "hospitalName", "departmentName", "professionalName");
            info.put("isPractice", isPractice(user));
            info.put("isCompleteBankCard", !BankServiceEndpoints.cards(req).isEmpty());
            return info;
        });
        server.on("GET", DOCTOR + "myDoctorInfo/isPractice", req -> isPractice(AuthEndpoints.currentUser(req)));
        server.on("GET", DOCTOR + "wechatDoctorInfo/refuseReason",
                req -> copy(AuthEndpoints.currentUser(req), "status=realNameStatus", "refuseReason"));
        server.on("GET", "/edocyun/edocyun-doctor/doctorInfo/getBaseInfoById", req -> copy(AuthEndpoints.currentUser(req),
                "doctorId=clientUserId", "userId=clientUserId", "userName", "avatar", "status=realNameStatus", "intro", "advantage",
                "identityCard", "identityCardFront", "identityCardBack", "professionalName", "experience"));
    }

    /** The doctor's certification record (CertificationEndpoints). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> record(Map<String, Object> user) {
        synchronized (user) {
            return (Map<String, Object>) user.computeIfAbsent("certification", k -> new ConcurrentHashMap<>());
        }
    }

    /**
     * Fields of the doctor, each "field" or "field=key", from the certification record, else from the
     * user; a status not set yet is 0.
     */
    static Map<String, Object> copy(Map<String, Object> user, String... fields) {
        Map<String, Object> record = record(user);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) {
            String[] kv = f.split("=");
            String key = kv[kv.length - 1];
            Object v = record.containsKey(key) ? record.get(key) : user.get(key.equals("userName") ? "name" : key);
            out.put(kv[0], v == null && kv[0].endsWith("tatus") ? "0" : v);
        }
        return out;
    }

    static boolean isPractice(Map<String, Object> user) {
        return "2".equals(record(user).get("realNameStatus"));
    }

    /**
     * The platform's review desk sets the certification status of the doctor with this id (clientUserId):
     * 1 in review, 2 passed, 3 refused with a reason; a passed or refused review also ends the review of the
     * certificates submitted (myDoctorInfo/submitCertificates). An unknown id is refused.
     */
    public static void review(String doctorId, int status, String refuseReason) {
        Map<String, Object> record;
        synchronized (AuthEndpoints.USERS) {
            Map<String, Object> user = AuthEndpoints.USERS.get(doctorId);
            if (user == null) {
                throw new ApiServer.Fail("404", "医生不存在");
            }
            record = record(user);
        }
        record.put("realNameStatus", String.valueOf(status));
        if (status != 1) {
            record.remove("reviewing");
        }
        if (refuseReason != null) {
            record.put("refuseReason", refuseReason);
        }
    }
}
