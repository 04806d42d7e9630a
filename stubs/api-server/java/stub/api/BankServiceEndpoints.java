package stub.api;


import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * API server stand-in, clinic-doctor: the doctor's bank cards (myBankCardInfo), the bank lookup by card
 * number from the issuer prefix table stubs/api-server/card-bins.csv, the bank card OCR of a stored file
 * (stand-in for the OCR engine: it reads a card number written in the file as text), and the service
 * settings (myServiceSetting: graphic consultation and online prescription states, applying; the platform's
 * review sets them).
 */
public class BankServiceEndpoints implements ApiServer.Endpoints {
    static final String DOCTOR = "/clinic/clinic-doctor/";
    /** doctor (clientUserId) -> bankCardId -> card */
    static final Map<Object, Map<Long, Map<String, Object>>> CARDS = new LinkedHashMap<>();
    /** doctor -> {graphicConsultationService, onlinePrescriptionService, reviewFailReason, configStatus} */
    static final Map<Object, Map<String, Object>> SERVICES = new LinkedHashMap<>();
    static long nextCardId = 1;

    @Override
    public void register(ApiServer server) {
        server.on("GET", DOCTOR + "myBankCardInfo/list", req -> new ArrayList<>(cards(req).values()));
        server.on("POST", DOCTOR + "myBankCardInfo/save", req -> {
            synchronized (CARDS) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("bankCardId", nextCardId++);
                card.put("doctorId", Integer.valueOf(String.valueOf(AuthEndpoints.currentUser(req).get("clientUserId"))));
                card.put("enable", true);
                card.put("createTime", String.valueOf(System.currentTimeMillis()));
                fill(card, req);
                cards(req).put((Long) card.get("bankCardId"), card);
                return String.valueOf(card.get("bankCardId"));
            }
        });
        server.on("POST", DOCTOR + "myBankCardInfo/update", req -> {
            synchronized (CARDS) {
                Map<String, Object> card = card(req);
                fill(card, req);
                card.put("updateTime", String.valueOf(System.currentTimeMillis()));
                return String.valueOf(card.get("bankCardId"));
            }
        });
        server.on("GET", DOCTOR + "myBankCardInfo/delete", req -> {
            synchronized (CARDS) {
                return String.valueOf(cards(req).remove((Long) card(req).get("bankCardId")).get("bankCardId"));
            }
        });
        server.on("GET", DOCTOR + "identify/getBankNameByBankNo", req -> lookup(req.need("bankNo")));
        server.on("GET", DOCTOR + "ocr/ocrByBankCardStr", req -> {
            String path = req.need("fileUrl").replaceFirst("^https?://[^/]+", "");
            byte[] file = CompEndpoints.OBJECTS.get(path);
            if (file == null) {
                throw new ApiServer.Fail("404", "文件不存在");
            }
            Matcher m = Pattern.compile("(?<!\\d)\\d{16,19}(?!\\d)").matcher(new String(file, StandardCharsets.ISO_8859_1));
            if (!m.find()) {
                throw new ApiServer.Fail("500", "未识别到银行卡号");
            }
            return Map.of("bankCardNum", m.group());
        });
        server.on("GET", DOCTOR + "myServiceSetting/allServiceConfig", req -> {
            Map<String, Object> dto = new LinkedHashMap<>(service(req));
            dto.remove("configStatus");
            return dto;
        });
        server.on("GET", DOCTOR + "myServiceSetting/graphicConsultationConfigInfo", req -> {
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("configStatus", service(req).get("configStatus"));
            dto.put("patientCounselService", (int) service(req).get("graphicConsultationService") == 1);
            return dto;
        });
        server.on("POST", DOCTOR + "myServiceSetting/applyService", req -> {
            if (!"1".equals(req.need("serviceType"))) {
                throw new ApiServer.Fail("400", "不支持的服务类型");
            }
            synchronized (SERVICES) {
                Map<String, Object> service = service(req);
                if ((int) service.get("configStatus") != 1) {
                    throw new ApiServer.Fail("400", "图文问诊已申请");
                }
                service.put("configStatus", 3);
                return "申请已提交";
            }
        });
    }

    /** The doctor's cards. */
    static Map<Long, Map<String, Object>> cards(ApiServer.Req req) {
        synchronized (CARDS) {
            return CARDS.computeIfAbsent(AuthEndpoints.currentUser(req).get("clientUserId"), k -> new LinkedHashMap<>());
        }
    }

    /** The doctor's card that bankCardId names. */
    static Map<String, Object> card(ApiServer.Req req) {
        Map<String, Object> card = cards(req).get(Long.valueOf(req.need("bankCardId")));
        if (card == null) {
            throw new ApiServer.Fail("404", "银行卡不存在");
        }
        return card;
    }

    /** The card fields of a save or update: holder, number, bank and branch are needed; the number must have an issuer. */
    static void fill(Map<String, Object> card, ApiServer.Req req) {
        String number = req.need("bankCardNumber");
        Map<String, Object> bin = lookup(number);
        for (String key : new String[]{"bankCardHolder", "bankName", "bankBranchName"}) {
            card.put(key, req.need(key));
        }
        card.put("bankCardNumber", number);
        card.put("bankCardType", bin.get("type"));
    }

    /** The issuer of a card number: the longest prefix of the table that starts it, and the number's Luhn check. */
    static Map<String, Object> lookup(String number) {
        String[] best = null;
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/api-server/card-bins.csv"))) {
                String[] row = line.split(",");
                if (!line.startsWith("#") && row.length == 6 && number.startsWith(row[0])
                        && (best == null || row[0].length() > best[0].length())) {
                    best = row;
                }
            }
        } catch (IOException e) {
            throw new ApiServer.Fail("500", "卡BIN表不可读");
        }
        if (!number.matches("\\d+") || best == null) {
            throw new ApiServer.Fail("400", "未查询到该卡号的银行信息");
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("cardBin", best[0]);
        dto.put("binDigits", best[0].length());
        dto.put("bank", best[1]);
        dto.put("abbreviation", best[2]);
        dto.put("cardName", best[3]);
        dto.put("type", best[4]);
        dto.put("cardDigits", Integer.valueOf(best[5]));
        dto.put("isLuhn", sum % 10 == 0 && number.length() == Integer.parseInt(best[5]));
        return dto;
    }

    /** The service states of the call's doctor. */
    static Map<String, Object> service(ApiServer.Req req) {
        return service(AuthEndpoints.currentUser(req).get("clientUserId"));
    }

    /**
     * The platform's review desk sets a service state of the doctor with this id (clientUserId): serviceType 1 graphic
     * consultation (1 opened, config status 2; else config status 1), 2 online prescription (1 opened, 2 in review,
     * 3 refused with a reason).
     */
    public static void review(String doctorId, int serviceType, int status, String refuseReason) {
        synchronized (SERVICES) {
            Map<String, Object> service = service(doctorId);
            if (serviceType == 1) {
                service.put("graphicConsultationService", status);
                service.put("configStatus", status == 1 ? 2 : 1);
            } else {
                service.put("onlinePrescriptionService", status);
                service.put("reviewFailReason", refuseReason);
            }
        }
    }

    /** The doctor's service states: nothing opened yet, graphic consultation config status 1 (not applied). */
    static Map<String, Object> service(Object doctorId) {
        synchronized (SERVICES) {
            return SERVICES.computeIfAbsent(doctorId, k -> {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("graphicConsultationService", 0);
                s.put("onlinePrescriptionService", 0);
                s.put("reviewFailReason", null);
                s.put("configStatus", 1);
                return s;
            });
        }
    }
}
