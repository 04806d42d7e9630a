package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API server stand-in, the chat module's calls: the medication option lists and the drug catalogue
 * of a prescription, the follow-up record of a patient, and the summary (conclusion) of a
 * consultation order.
 */
public class ChatEndpoints implements ApiServer.Endpoints {
    static final Map<String, List<String>> OPTIONS = new LinkedHashMap<>();
    static final Map<String, Map<String, Object>> DRUGS = new LinkedHashMap<>();
    /** patientId -> follow-up record; orderNo -> conclusion */
    static final Map<String, JsonObject> CASES = new LinkedHashMap<>();
    static final Map<String, JsonObject> CONCLUSIONS = new LinkedHashMap<>();
    static final String[] CASE_FIELDS = {"historyPresentIllness", "pastHistory", "personalHistory", "familyHistory",
            "physicalExamination", "supplementaryExamination", "handlingOpinions"};

    static {
        OPTIONS.put("USAGE", Arrays.asList("口服", "外用", "含服", "静脉注射"));
        OPTIONS.put("UNIT", Arrays.asList("片", "粒", "袋", "mg", "ml"));
        OPTIONS.put("FREQUENCY", Arrays.asList("每日一次", "每日两次", "每日三次", "必要时"));
        OPTIONS.put("ATTENTION", Arrays.asList("饭前", "饭后", "睡前"));
        drug(1, "阿莫西林胶囊", "0.25g*24粒", "某制药有限公司", "敏感菌所致的感染。", "口服，一次0.5g，每6~8小时一次。",
                "青霉素过敏者禁用。", "国药准字H00000001");
        drug(2, "布洛芬缓释胶囊", "0.3g*20粒", "某药业股份有限公司", "缓解轻至中度疼痛。", "口服，一次1粒，一日2次。",
                "", "国药准字H00000002");
    }

    private static void drug(int id, String name, String spec, String maker, String indication, String dosage,
                             String contraindication, String approval) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("drugId", id);
        d.put("drugName", name);
        d.put("specifications", spec);
        d.put("manufacturer", maker);
        d.put("indication", indication);
        d.put("dosage", dosage);
        d.put("contraindication", contraindication);
        d.put("approvalNumber", approval);
        DRUGS.put(String.valueOf(id), d);
    }

    @Override
    public void register(ApiServer server) {
        String consult = "/edocyun/edocyun-doctor/homeConsultInfo/";
        server.on("GET", consult + "listMedicationByType", req -> {
            String type = req.need("type");
            if (!OPTIONS.containsKey(type)) {
                throw new ApiServer.Fail("400", "type不支持");
            }
            Map<String, Object> lists = new LinkedHashMap<>();
            lists.put(type, OPTIONS.get(type));
            return lists;
        });
        server.on("GET", consult + "getDrugDetails", req -> {
            Map<String, Object> d = DRUGS.get(req.need("drugId"));
            if (d == null) {
                throw new ApiServer.Fail("404", "药品不存在");
            }
            return d;
        });
        server.on("GET", consult + "getSubsequentVisitCase", req -> {
            synchronized (CASES) {
                return CASES.get(req.need("patientId"));
            }
        });
        server.on("POST", consult + "saveSubsequentVisitCase", req -> {
            String patientId = req.need("patientId");
            synchronized (CASES) {
                if (CASES.containsKey(patientId)) {
                    throw new ApiServer.Fail("400", "随访病历已存在");
                }
                JsonObject c = fields(req.body);
                c.addProperty("id", CASES.size() + 1);
                c.addProperty("patientId", Long.parseLong(patientId));
                c.addProperty("enable", true);
                c.addProperty("createTime", now());
                CASES.put(patientId, c);
            }
            return null;
        });
        server.on("POST", consult + "updateSubsequentVisitCase", req -> {
            synchronized (CASES) {
                JsonObject c = CASES.get(req.need("patientId"));
                if (c == null || !c.get("id").getAsString().equals(req.need("id"))) {
                    throw new ApiServer.Fail("404", "随访病历不存在");
                }
                for (Map.Entry<String, JsonElement> e : fields(req.body).entrySet()) {
                    c.add(e.getKey(), e.getValue());
                }
                c.addProperty("updateTime", now());
            }
            return null;
        });
        server.on("POST", "/edocyun/edocyun-order/orderVisitDetails/saveConclusion", req -> {
            JsonObject c = new JsonObject();
            c.addProperty("orderNo", req.need("orderNo"));
            c.addProperty("illnessSummary", req.need("illnessSummary"));
            c.addProperty("conclusionSuggestion", req.need("conclusionSuggestion"));
            c.addProperty("visitStatus", "1");
            synchronized (CONCLUSIONS) {
                CONCLUSIONS.put(req.need("orderNo"), c);
            }
            return req.need("orderNo");
        });
        server.on("GET", "/edocyun/edocyun-doctor/doctorDiagnosisRecord/getInquiryChapter", req -> {
            synchronized (CONCLUSIONS) {
                // An order without a saved summary answers its empty chapter, never null data.
                JsonObject none = new JsonObject();
                none.addProperty("orderNo", req.need("orderNo"));
                return CONCLUSIONS.getOrDefault(req.need("orderNo"), none);
            }
        });
    }

    /** The record's text fields of a request body, each at most 300 characters. */
    private static JsonObject fields(JsonObject body) {
        JsonObject c = new JsonObject();
        for (String f : CASE_FIELDS) {
            String v = body.has(f) && !body.get(f).isJsonNull() ? body.get(f).getAsString() : "";
            if (v.length() > 300) {
                throw new ApiServer.Fail("400", f + "不能超过300字");
            }
            c.addProperty(f, v);
        }
        return c;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
