package stub.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API server stand-in, edocyun-doctor: the doctor's assistants (an invited assistant, by name and
 * mobile, is one of the doctor's assistants), and the steps after the CA handwriting signature:
 * the filing certification commit and the basic prescription application, both needing the
 * signature (the msspId that certification step 5 reported) first.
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
        server.on("GET", P + "commonDoctorInfo/getAssistantsById", AssistantFilingEndpoints::assistants);
        server.on("POST", P + "homeArchivalFilingCertification/archivalFilingCertificationCommit", req -> {
            signed(req).put("archivalFilingStatus", 1);
            return true;
        });
        server.on("POST", P + "myServiceSetting/applyPrescriptionService", req -> {
            signed(req);
            for (String k : new String[]{"professionalCertificateUrls", "doctorCertificateUrls", "certificateUrls"}) req.need(k);
            BankServiceEndpoints.service(req).put("onlinePrescriptionService", 2);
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
