package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API server stand-in, the face-to-face clinic's calls: the doctor's clinic config (status, price,
 * visit length) and weekly service times, the price list, and the search of the doctors who take
 * face-to-face consultations; the logged-in doctor's share card (from their certification record), with
 * the QR image of the link a patient opens. One doctor's config is kept for the run: the one saved is the one read.
 */
public class FaceEndpoints implements ApiServer.Endpoints {
    static final JsonObject CONFIG = new JsonObject();
    /** weekly times: {weekDay 1..7, startTime, endTime} */
    static final JsonArray TIMES = new JsonArray();
    static final List<Map<String, Object>> DOCTORS = new ArrayList<>();
    /** the slots served to the apply flow, and the consultations (orders) made, by id */
    static final Map<Integer, Map<String, Object>> SLOTS = new LinkedHashMap<>();
    static final Map<Integer, Map<String, Object>> ORDERS = new LinkedHashMap<>();
    /** the weekly hours of the consult doctors */
    static final String[][] HOURS = {{"09:00", "09:30"}, {"14:00", "14:30"}};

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
            server.on("GET", doctor + "myWorkbench/shareQRInfoPatient", req -> {
                Map<String, Object> card = DoctorCenterEndpoints.copy(AuthEndpoints.currentUser(req), "doctorId=clientUserId", "userName",
                        "avatar", "hospitalName", "departmentName", "firstDepartmentName", "secondDepartmentName", "professionalName");
                String link = server.baseUrl + "invitePatient?doctorId=" + card.get("doctorId");
                card.put("sharePath", link);
                card.put("shareTitle", card.get("userName") + "医生邀请您扫码就诊");
                card.put("shareDescription", card.get("hospitalName") + " " + card.get("departmentName"));
                card.put("shareCode", server.baseUrl + "qrcode?text=" + URLEncoder.encode(link, StandardCharsets.UTF_8));
                return card;
            });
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
            server.on("GET", doctor + "consultationTimeConfig/getConsultationTimeConfigTwoDays", req -> {
                Map<String, Object> d = doctor(req.need("doctorId"));
                List<Map<String, Object>> slots = new ArrayList<>();
                for (LocalDate day = LocalDate.now(), end = day.plusDays(2); day.isBefore(end); day = day.plusDays(1)) {
                    for (String[] h : HOURS) {
                        Map<String, Object> slot = new LinkedHashMap<>();
                        slot.put("id", (Integer) d.get("doctorId") * 100000 + day.getDayOfYear() * 10 + slots.size() % HOURS.length);
                        slot.put("doctorId", d.get("doctorId"));
                        slot.put("appDate", day.toString());
                        slot.put("startTime", h[0]);
                        slot.put("endTime", h[1]);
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
                    if (slot == null || !slot.get("doctorId").equals(d.get("doctorId"))) {
                        throw new ApiServer.Fail("400", "预约时间不可用");
                    }
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("id", ORDERS.size() + 1);
                    o.put("orderNo", String.format("MZ%08d", ORDERS.size() + 1));
                    o.put("consultDoctorId", d.get("doctorId"));
                    o.put("consultDoctorName", d.get("userName"));
                    o.put("consultDoctorProfessionalName", d.get("professionalName"));
                    o.put("consultDoctorHospitalName", d.get("hospitalName"));
                    String me = "";
                    try {
                        me = String.valueOf(AuthEndpoints.currentUser(req).get("name"));
                    } catch (ApiServer.Fail notLoggedIn) {
                        // no doctor logged in: the order names no initiating doctor
                    }
                    o.put("initiatingDoctorName", me);
                    o.put("initiatingDoctorProfessionalName", "");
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

    private static Map<String, Object> doctor(String doctorId) {
        for (Map<String, Object> m : DOCTORS) {
            if (String.valueOf(m.get("doctorId")).equals(doctorId)) {
                return m;
            }
        }
        throw new ApiServer.Fail("404", "医生不存在");
    }

    private static JsonElement config() {
        synchronized (CONFIG) {
            return CONFIG.deepCopy();
        }
    }
}
