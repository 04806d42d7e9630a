package stub.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API server stand-in, example-doctor: the doctor's patients (patientInfoByDoctorId, pages from 1,
 * filtered by a part of the name). Each doctor who asks gets a roster of patients who registered with
 * them, one a day, the newest first.
 */
public class PatientEndpoints implements ApiServer.Endpoints {
    static final String[] SURNAMES = {"王", "李", "张", "刘", "陈", "杨", "赵", "黄", "周", "吴"};
    static final String[] GIVEN = {"伟", "芳"};
    static final String[][] LABELS = {{"高血压"}, {"糖尿病", "复诊"}, {}, {"冠心病"}};
    /** doctor (clientUserId) -> patients */
    static final Map<Object, List<Map<String, Object>>> PATIENTS = new LinkedHashMap<>();

    @Override
    public void register(ApiServer server) {
        server.on("GET", "/example/example-doctor/patient/patientInfoByDoctorId", req -> HospitalEndpoints.page(req,
                roster(AuthEndpoints.currentUser(req).get("clientUserId")), "patientName",
                req.query.getOrDefault("patientName", "")));
    }

    static List<Map<String, Object>> roster(Object doctor) {
        synchronized (PATIENTS) {
            return PATIENTS.computeIfAbsent(doctor, k -> {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < SURNAMES.length * GIVEN.length; i++) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("patientName", SURNAMES[i % SURNAMES.length] + GIVEN[i / SURNAMES.length]);
                    p.put("patientGender", i / SURNAMES.length);
                    p.put("age", 20 + 3 * i);
                    p.put("createTime", java.time.LocalDate.of(2026, 12, 1).minusDays(i).toString());
                    p.put("labels", List.of(LABELS[i % LABELS.length]));
                    list.add(p);
                }
                return list;
            });
        }
    }
}
