package stub.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API server stand-in, edocyun-doctor: the doctor's assistants (an invited assistant, by name and
 * mobile, is one of the doctor's assistants), and the steps after the CA handwriting signature:
 * the filing certification commit and the basic prescription application, both needing the
 * signature (the msspId that certification step 5 reported) first; the filing also needs the three
 * filing certificates and the uploaded signature image, the application a real-name authentication.
 */
public class AssistantFilingEndpoints implements ApiServer.Endpoints {
    static final String P = "/edocyun/edocyun-doctor/";

    @Override
    public void register(ApiServer server) {
        server.on("GET", P + "appDoctorInfo/inviteAssistant", req -> {
            String name = req.need("name"), phone = req.need("phone");
            if (!phone.matches("1\\d{10}")) throw new ApiServer.Fail("400", "请输入正确的手机号");
            Map<String, Object> assistant = new LinkedHashMap<>();
            assistant.put("assistantName", name);
            assistant.put("phone", phone);
            List<Map<String, Object>> list = assistants(req);
            synchronized (list) {
                list.removeIf(a -> phone.equals(a.get("phone")));
                list.add(assistant);
            }
            return true;
        });
        server.on("GET", P + "commonDoctorInfo/getAssistantsById", req -> new ArrayList<>(assistants(req)));
        server.on("POST", P + "homeArchivalFilingCertification/archivalFilingCertificationCommit", req -> {
            signed(req);
            Map<String, Object> record = CertificationEndpoints.record(req);
            for (String[] c : CertificationEndpoints.CERTIFICATES) {
                if (record.get(c[1]) == null) throw new ApiServer.Fail("400", "请上传全部证书");
            }
            if (record.get("base64No") == null) throw new ApiServer.Fail("400", "请先上传签名");
            record.put("filingStatus", "1");
            return true;
        });
        server.on("POST", P + "myServiceSetting/applyPrescriptionService", req -> {
            signed(req);
            if (!CertificationEndpoints.record(req).containsKey("realNameStatus")) throw new ApiServer.Fail("400", "请先完成实名认证");
            for (String[] c : CertificationEndpoints.CERTIFICATES) req.need(c[1]);
            synchronized (BankServiceEndpoints.SERVICES) {
                Map<String, Object> service = BankServiceEndpoints.service(req);
                if ((int) service.get("onlinePrescriptionService") == 1 || (int) service.get("onlinePrescriptionService") == 2) {
                    throw new ApiServer.Fail("400", "开方服务已申请");
                }
                service.put("onlinePrescriptionService", 2);
            }
            return true;
        });
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> assistants(ApiServer.Req req) {
        Map<String, Object> user = AuthEndpoints.currentUser(req);
        synchronized (user) {
            return (List<Map<String, Object>>) user.computeIfAbsent("assistants", k -> new ArrayList<>());
        }
    }

    static Map<String, Object> signed(ApiServer.Req req) {
        Map<String, Object> user = AuthEndpoints.currentUser(req);
        if ("".equals(user.getOrDefault("caMsspId", ""))) throw new ApiServer.Fail("400", "请先完成手写签名");
        return user;
    }
}
