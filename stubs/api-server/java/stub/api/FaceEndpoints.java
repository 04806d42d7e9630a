package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API server stand-in, the face-to-face clinic's calls: the doctor's clinic config (status, price,
 * visit length) and weekly service times, the price list, and the search of the doctors who take
 * face-to-face consultations. One doctor's config is kept for the run: the one saved is the one read.
 */
public class FaceEndpoints implements ApiServer.Endpoints {
    static final JsonObject CONFIG = new JsonObject();
    /** weekly times: {weekDay 1..7, startTime, endTime} */
    static final JsonArray TIMES = new JsonArray();
    static final List<Map<String, Object>> DOCTORS = new ArrayList<>();

    static {
        CONFIG.addProperty("status", 0);
        CONFIG.addProperty("timeLength", "15");
        String[][] d = {{"张明", "北京协和医院", "心内科", "主任医师", "300"}, {"李华", "北京协和医院", "神经内科", "副主任医师", "200"},
                {"王张", "首都医科大学附属医院", "心外科", "主治医师", "120"}};
        for (int i = 0; i < d.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i + 1);
            m.put("doctorId", 101 + i);
            m.put("userName", d[i][0]);
            m.put("hospitalName", d[i][1]);
            m.put("departmentName", d[i][2]);
            m.put("professionalName", d[i][3]);
            m.put("price", d[i][4]);
            m.put("priceMessage", d[i][4] + "元/次");
            m.put("timeLength", 15);
            m.put("status", 1);
            DOCTORS.add(m);
        }
    }

    @Override
    public void register(ApiServer server) {
        for (String doctor : new String[]{"/edocyun/edocyun-doctor/", "/clinicapi/clinicapi-doctor/"}) {
            String config = doctor + "doctorConsultationConfig/";
            server.on("GET", config + "getDoctorConsultationConfig", req -> config());
            server.on("POST", config + "updateDoctorConsultationConfigStatus", req -> {
                synchronized (CONFIG) {
                    CONFIG.addProperty("status", CONFIG.get("status").getAsInt() == 0 ? 1 : 0);
                    return config();
                }
            });
            server.on("POST", config + "updateDoctorConsultationConfig", req -> {
                synchronized (CONFIG) {
                    for (String k : new String[]{"price", "priceMessage", "status", "timeLength"}) {
                        if (req.body.has(k) && !req.body.get(k).isJsonNull()) {
                            CONFIG.add(k, req.body.get(k));
                        }
                    }
                    if (req.body.has("consultationTimeConfigDTOS")) {
                        while (TIMES.size() > 0) {
                            TIMES.remove(0);
                        }
                        TIMES.addAll(req.body.getAsJsonArray("consultationTimeConfigDTOS"));
                    }
                    return config();
                }
            });
            server.on("GET", config + "getDoctorsPrice", req -> {
                List<Map<String, Object>> prices = new ArrayList<>();
                for (String p : new String[]{"100", "200", "300"}) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", prices.size() + 1);
                    m.put("price", p);
                    m.put("priceMessage", p + "元/次");
                    m.put("enable", true);
                    prices.add(m);
                }
                return prices;
            });
            server.on("GET", doctor + "consultationTimeConfig/getConsultationTimeConfigAll", req -> {
                synchronized (CONFIG) {
                    return TIMES.deepCopy();
                }
            });
            server.on("GET", config + "getDoctorsByList", req -> {
                String key = req.query.getOrDefault("key", "");
                int size = Integer.parseInt(req.need("size")), page = Integer.parseInt(req.need("page"));
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> m : DOCTORS) {
                    if ((m.get("userName") + " " + m.get("hospitalName") + " " + m.get("departmentName")).contains(key)) {
                        found.add(m);
                    }
                }
                int from = Math.min(found.size(), (page - 1) * size);
                return found.subList(from, Math.min(found.size(), from + size));
            });
        }
    }

    private static JsonElement config() {
        synchronized (CONFIG) {
            return CONFIG.deepCopy();
        }
    }
}
