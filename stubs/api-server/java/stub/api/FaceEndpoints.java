package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API server stand-in, the face-to-face clinic's calls: the doctor's clinic config (status, price,
 * visit length) and weekly service times, the price list, and the search of the doctors who take
 * face-to-face consultations (the registered doctors who turned their clinic on, with their certification
 * record); the logged-in doctor's share card (from their certification record), with the QR image of the
 * link a patient opens. Each doctor's config is kept for the run: the one saved is the one read.
 */
public class FaceEndpoints implements ApiServer.Endpoints {
    /** each doctor's config and weekly times ({weekDay 1..7, startTime, endTime}), by doctor id */
    static final Map<Integer, JsonObject> CONFIG = new LinkedHashMap<>();
    static final Map<Integer, JsonArray> TIMES = new LinkedHashMap<>();
    /** the slots served to the apply flow, and the consultations (orders) made, by id */
    static final Map<Integer, Map<String, Object>> SLOTS = new LinkedHashMap<>();
    static final Map<Integer, Map<String, Object>> ORDERS = new LinkedHashMap<>();

    @Override
    public void register(ApiServer server) {
        for (String doctor : new String[]{"/edocyun/edocyun-doctor/", "/clinicapi/clinicapi-doctor/"}) {
            String config = doctor + "doctorConsultationConfig/";
            server.on("GET", doctor + "myWorkbench/shareQRInfoPatient", req -> {
                Map<String, Object> card = DoctorCenterEndpoints.copy(AuthEndpoints.currentUser(req), "doctorId=clientUserId", "userName",
                        "avatar", "hospitalName", "departmentName", "firstDepartmentName", "secondDepartmentName", "professionalName");
                String link = server.baseUrl + "invitePatient?doctorId=" + card.get("doctorId");
                card.put("sharePath", link);
                card.put("shareTitle", card.get("userName") + "医生邀请您扫码就诊");
                Object department = card.get("departmentName") == null || "".equals(card.get("departmentName"))
                        ? card.get("secondDepartmentName") : card.get("departmentName");
                card.put("shareDescription", card.get("hospitalName") + " " + department);
                card.put("shareCode", server.baseUrl + "qrcode?text=" + URLEncoder.encode(link, StandardCharsets.UTF_8));
                return card;
            });
            server.on("GET", config + "getDoctorConsultationConfig", req -> {
                synchronized (CONFIG) {
                    return config(req).deepCopy();
                }
            });
            server.on("POST", config + "updateDoctorConsultationConfigStatus", req -> {
                synchronized (CONFIG) {
                    JsonObject c = config(req);
                    c.addProperty("status", c.get("status").getAsInt() == 0 ? 1 : 0);
                    return c.deepCopy();
                }
            });
            server.on("POST", config + "updateDoctorConsultationConfig", req -> {
                synchronized (CONFIG) {
                    JsonObject c = config(req);
                    for (String k : new String[]{"price", "priceMessage", "status", "timeLength"}) {
                        if (req.body.has(k) && !req.body.get(k).isJsonNull()) {
                            c.add(k, req.body.get(k));
                        }
                    }
                    if (req.body.has("consultationTimeConfigDTOS")) {
                        TIMES.put(TeamEndpoints.id(AuthEndpoints.currentUser(req)), req.body.getAsJsonArray("consultationTimeConfigDTOS").deepCopy());
                    }
                    return c.deepCopy();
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
                    return TIMES.getOrDefault(TeamEndpoints.id(AuthEndpoints.currentUser(req)), new JsonArray()).deepCopy();
                }
            });
            server.on("GET", config + "getDoctorsByList", req -> {
                String key = req.query.getOrDefault("key", "");
                int size = Integer.parseInt(req.need("size")), page = Integer.parseInt(req.need("page"));
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> m : doctors()) {
                    if ((m.get("userName") + " " + m.get("hospitalName") + " " + m.get("departmentName")).contains(key)) {
                        found.add(m);
                    }
                }
                int from = Math.min(found.size(), (page - 1) * size);
                return found.subList(from, Math.min(found.size(), from + size));
            });
            server.on("GET", doctor + "consultationTimeConfig/getConsultationTimeConfigTwoDays", req -> {
                Map<String, Object> d = doctor(req.need("doctorId"));
                JsonArray times;
                synchronized (CONFIG) {
                    times = TIMES.getOrDefault((Integer) d.get("doctorId"), new JsonArray()).deepCopy();
                }
                List<Map<String, Object>> slots = new ArrayList<>();
                for (LocalDate day = LocalDate.now(), end = day.plusDays(2); day.isBefore(end); day = day.plusDays(1)) {
                    for (int i = 0; i < times.size(); i++) {
                        JsonObject h = times.get(i).getAsJsonObject();
                        if (h.get("weekDay").getAsInt() != day.getDayOfWeek().getValue()) {
                            continue;
                        }
                        Map<String, Object> slot = new LinkedHashMap<>();
                        slot.put("id", (Integer) d.get("doctorId") * 100000 + day.getDayOfYear() * 100 + i);
                        slot.put("doctorId", d.get("doctorId"));
                        slot.put("appDate", day.toString());
                        slot.put("startTime", h.get("startTime").getAsString());
                        slot.put("endTime", h.get("endTime").getAsString());
                        if (past(slot)) {
                            continue;
                        }
                        slots.add(slot);
                        synchronized (SLOTS) {
                            SLOTS.put((Integer) slot.get("id"), slot);
                        }
                    }
                }
                return slots;
            });
        }
        server.on("GET", "/qrcode", req -> qrCode(req.need("text")));
        for (String order : new String[]{"/edocyun/edocyun-order/", "/clinicapi/clinicapi-order/"}) {
            String details = order + "orderConsultationDetails/";
            server.on("POST", details + "submitConsultationDetails", req -> {
                Map<String, Object> d = doctor(req.need("consultDoctorId"));
                synchronized (SLOTS) {
                    Map<String, Object> slot = SLOTS.get(Integer.parseInt(req.need("consultationTimeConfigId")));
                    if (slot == null || !slot.get("doctorId").equals(d.get("doctorId")) || past(slot)) {
                        throw new ApiServer.Fail("400", "预约时间不可用");
                    }
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("id", ORDERS.size() + 1);
                    o.put("orderNo", String.format("MZ%08d", ORDERS.size() + 1));
                    o.put("consultDoctorId", d.get("doctorId"));
                    o.put("consultDoctorName", d.get("userName"));
                    o.put("consultDoctorProfessionalName", d.get("professionalName"));
                    o.put("consultDoctorHospitalName", d.get("hospitalName"));
                    try {
                        o.putAll(DoctorCenterEndpoints.copy(AuthEndpoints.currentUser(req), "initiatingDoctorId=clientUserId",
                                "initiatingDoctorName=userName", "initiatingDoctorProfessionalName=professionalName",
                                "initiatingDoctorHospitalName=hospitalName", "initiatingDoctorAvatar=avatar"));
                    } catch (ApiServer.Fail notLoggedIn) {
                        // no doctor logged in: the order names no initiating doctor
                    }
                    o.put("patientName", req.body.has("patientName") ? req.body.get("patientName").getAsString() : "");
                    for (String k : new String[]{"causeOfInitiation", "diseaseDiagnosis", "medicalRecordImgsMap"}) {
                        o.put(k, req.body.get(k));
                    }
                    o.put("appointmentDate", slot.get("appDate"));
                    o.put("scheduledStartTime", slot.get("startTime"));
                    o.put("scheduledEndTime", slot.get("endTime"));
                    o.put("price", d.get("price"));
                    o.put("payStatus", 0);
                    o.put("status", 0);
                    ORDERS.put((Integer) o.get("id"), o);
                    return o;
                }
            });
            server.on("GET", details + "getOrderInfoById", req -> order(req.need("id")));
            server.on("GET", details + "getOutcomeById", req -> {
                Map<String, Object> o = order(req.need("id")), outcome = new LinkedHashMap<>();
                Map<String, Object> doctor = user(String.valueOf(o.get("consultDoctorId")));
                outcome.put("orderConsultationDetails", o);
                outcome.put("userDoctor", DoctorCenterEndpoints.copy(doctor, "doctorId=clientUserId", "userId=clientUserId", "userName",
                        "avatar", "phone", "hospitalName", "departmentName", "professionalName", "experience", "status=realNameStatus"));
                outcome.put("doctorSignature", DoctorCenterEndpoints.record(doctor).get("base64No"));
                outcome.put("userPatient", TeamEndpoints.one("patientName", o.get("patientName")));
                return outcome;
            });
            server.on("GET", order + "consultationMedicalRecord/getConsultationMedicalRecordVOByOrderId", req -> {
                Map<String, Object> o = order(req.need("orderId")), record = new LinkedHashMap<>();
                for (String k : new String[]{"id", "patientName", "causeOfInitiation", "diseaseDiagnosis", "medicalRecordImgsMap"}) {
                    record.put(k, o.get(k));
                }
                return record;
            });
            server.on("POST", details + "createOrder", req -> {
                synchronized (SLOTS) {
                    Map<String, Object> o = order(req.need("id"));
                    if (!o.get("status").equals(0)) {
                        throw new ApiServer.Fail("400", "订单已创建");
                    }
                    o.put("status", 10);
                    return o;
                }
            });
        }
    }

    /** The QR image (PNG) of a text: served at /qrcode?text= */
    static byte[] qrCode(String text) throws IOException {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException e) {
            throw new ApiServer.Fail("400", "二维码内容过长");
        }
    }

    private static Map<String, Object> order(String id) {
        synchronized (SLOTS) {
            Map<String, Object> o = ORDERS.get(Integer.parseInt(id));
            if (o == null) {
                throw new ApiServer.Fail("404", "订单不存在");
            }
            return o;
        }
    }

    /** The registered doctor of an id. */
    private static Map<String, Object> user(String doctorId) {
        synchronized (AuthEndpoints.USERS) {
            for (Map<String, Object> u : AuthEndpoints.USERS.values()) {
                if (String.valueOf(u.get("clientUserId")).equals(doctorId)) {
                    return u;
                }
            }
        }
        throw new ApiServer.Fail("404", "医生不存在");
    }

    /** The consult doctors: the registered doctors who turned their clinic on, each with their record and config. */
    private static List<Map<String, Object>> doctors() {
        List<Map<String, Object>> users, list = new ArrayList<>();
        synchronized (AuthEndpoints.USERS) {
            users = new ArrayList<>(AuthEndpoints.USERS.values());
        }
        for (Map<String, Object> u : users) {
            JsonObject c;
            synchronized (CONFIG) {
                c = CONFIG.containsKey(TeamEndpoints.id(u)) ? CONFIG.get(TeamEndpoints.id(u)).deepCopy() : null;
            }
            if (c != null && c.get("status").getAsInt() == 1) {
                Map<String, Object> m = DoctorCenterEndpoints.copy(u, "userName", "avatar", "hospitalName", "departmentName", "professionalName");
                m.put("id", TeamEndpoints.id(u));
                m.put("doctorId", TeamEndpoints.id(u));
                for (String k : new String[]{"price", "priceMessage", "timeLength", "status"}) {
                    m.put(k, c.get(k));
                }
                list.add(m);
            }
        }
        return list;
    }

    /** A slot whose start has passed: no longer offered or booked. */
    private static boolean past(Map<String, Object> slot) {
        return LocalDateTime.of(LocalDate.parse((String) slot.get("appDate")), LocalTime.parse((String) slot.get("startTime")))
                .isBefore(LocalDateTime.now());
    }

    private static Map<String, Object> doctor(String doctorId) {
        for (Map<String, Object> m : doctors()) {
            if (String.valueOf(m.get("doctorId")).equals(doctorId)) {
                return m;
            }
        }
        throw new ApiServer.Fail("404", "医生不存在");
    }

    /** The logged-in doctor's config: closed, visits of 15 minutes, until they set it. */
    private static JsonObject config(ApiServer.Req req) {
        Integer me = TeamEndpoints.id(AuthEndpoints.currentUser(req));
        synchronized (CONFIG) {
            return CONFIG.computeIfAbsent(me, k -> {
                JsonObject c = new JsonObject();
                c.addProperty("status", 0);
                c.addProperty("timeLength", "15");
                return c;
            });
        }
    }
}
