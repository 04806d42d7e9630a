package stub.api;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * API server stand-in, edocyun-doctor: the doctor's certification. One record per doctor holds what
 * is uploaded (avatar, ID card, the three certificates, basic info, signature image) and the list and
 * status calls return it; submitting real-name authentication checks that its parts are there.
 * Certificates resubmitted by a certified doctor stay under review. The CA steps send a verification
 * code (kept in CA_CODES in place of a text message). ID card OCR is a stand-in for the engine: it
 * reads an ID number written in the file as text. (Assistants, the filing commit and the prescription
 * application: AssistantFilingEndpoints.)
 */
public class CertificationEndpoints implements ApiServer.Endpoints {
    static final String DOCTOR = "/edocyun/edocyun-doctor/";
    static final String REAL_NAME = DOCTOR + "homeRealNameAuthentication/";
    static final String FILING = DOCTOR + "homeArchivalFilingCertification/";
    /** personalIdentity3Key -> the verification code sent for it */
    public static final Map<String, String> CA_CODES = new LinkedHashMap<>();
    static final Pattern ID_NUMBER = Pattern.compile("(?<!\\d)\\d{17}[\\dXx](?![\\dXx])");
    static final String[][] CERTIFICATES = {{"Practicing", "professionalCertificateUrls", "38", "alreadyUploadProfessionalCertificate"},
            {"Qualification", "doctorCertificateUrls", "39", "alreadyUploadDoctorCertificate"},
            {"Title", "certificateUrls", "310", "alreadyUploadCertificate"}};
    static final String[] BASIC = {"userName", "experience", "hospitalId", "hospitalName", "departmentName", "firstDepartmentId",
            "firstDepartmentName", "secondDepartmentId", "secondDepartmentName", "professionalName", "level"};
    private final Random random = new Random();

    @Override
    public void register(ApiServer server) {
        for (String list : new String[]{"listCertificateStatus", "listDoctorAvatarInfo", "listDoctorBasicInfo", "listDoctorIdentityCardInfo",
                "listPracticingCertificate", "listQualificationCertificate", "listTitleCertificate"}) {
            server.on("GET", REAL_NAME + list, req -> {
                Map<String, Object> dto = new LinkedHashMap<>(record(req));
                for (String[] c : CERTIFICATES) dto.put(c[3], dto.get(c[1]) != null);
                return dto;
            });
        }
        server.on("POST", REAL_NAME + "updateDoctorAvatarInfo", req -> put(req, "avatar"));
        server.on("POST", DOCTOR + "myDoctorInfo/submitAvatar", req -> put(req, "avatar"));
        server.on("POST", REAL_NAME + "updateDoctorIdentityCardInfo", req -> {
            if (!ID_NUMBER.matcher(req.need("identityCard")).matches()) {
                throw new ApiServer.Fail("400", "身份证号格式不正确");
            }
            return put(req, "identityCardFront", "identityCardBack", "identityCard");
        });
        server.on("POST", REAL_NAME + "saveOrUpdateDoctorBasicInfo", req -> {
            req.need("userName");
            for (String key : BASIC) if (req.body.has(key)) record(req).put(key, req.body.get(key).getAsString());
            return true;
        });
        for (String[] c : CERTIFICATES) {
            server.on("POST", DOCTOR + "myDoctorInfo/upload" + c[0] + "Certificate", req -> put(req, c[1]));
            server.on("POST", FILING + "upload" + c[0] + "Certificate", req -> put(req, c[1]));
        }
        server.on("POST", REAL_NAME + "submitRealNameAuthentication", this::submit);
        server.on("POST", DOCTOR + "appDoctorInfo/certification", req -> {
            for (String key : req.body.keySet()) {
                if (req.body.get(key).isJsonPrimitive() && req.body.get(key).getAsJsonPrimitive().isString()) {
                    record(req).put(key, req.body.get(key).getAsString());
                }
            }
            return submit(req);
        });
        server.on("POST", DOCTOR + "myDoctorInfo/submitCertificates", req -> {
            for (String[] c : CERTIFICATES) {
                if (c[2].equals(req.need("type"))) {
                    put(req, c[1]);
                    reviewing(req).add(c[2]);
                    return true;
                }
            }
            throw new ApiServer.Fail("400", "证书类型不支持");
        });
        server.on("GET", DOCTOR + "myDoctorInfo/whetherReviewInfo", req -> reviewing(req).contains(req.need("reviewSubType")));
        server.on("GET", FILING + "getPracticeInfoStatus", req -> Map.of("realNameAuthentication", record(req).containsKey("realNameStatus")));
        server.on("GET", FILING + "ca/register", req -> {
            Map<String, Object> record = record(req);
            if (record.get("userName") == null || record.get("identityCard") == null) {
                throw new ApiServer.Fail("400", "请先完成实名认证");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            String phone = String.valueOf(AuthEndpoints.currentUser(req).get("phone"));
            info.put("account", phone);
            info.put("mobile", phone);
            info.put("identity", record.get("identityCard"));
            info.put("name", record.get("userName"));
            return info;
        });
        server.on("GET", FILING + "ca/verificationCode", req -> {
            for (String key : new String[]{"account", "identity", "mobile", "name"}) req.need(key);
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("flowId", UUID.randomUUID().toString());
            dto.put("personalIdentity3Key", UUID.randomUUID().toString());
            synchronized (CA_CODES) {
                CA_CODES.put((String) dto.get("personalIdentity3Key"), String.format("%06d", random.nextInt(1000000)));
            }
            return dto;
        });
        server.on("GET", FILING + "ca/submitVerificationCode", req -> {
            synchronized (CA_CODES) {
                if (!req.need("vcode").equals(CA_CODES.get(req.need("personalIdentity3Key")))) {
                    throw new ApiServer.Fail("400", "验证码错误");
                }
                CA_CODES.remove(req.query.get("personalIdentity3Key"));
            }
            return true;
        });
        server.on("POST", FILING + "ca/signatureImageUpload", req -> put(req, "base64No"));
        // 1: the doctor certifies, 2: an invited assistant does
        server.on("GET", DOCTOR + "appDoctorInfo/queryCerConfig", req -> Map.of("configMode", AssistantFilingEndpoints.assistants(req).isEmpty() ? 1 : 2));
        server.on("POST", DOCTOR + "ocr/ocrByIdCard", req -> idNumber(req.raw));
        server.on("GET", DOCTOR + "ocr/ocrByIdCardStr", req -> {
            byte[] file = CompEndpoints.OBJECTS.get(req.need("fileUrl").replaceFirst("^https?://[^/]+", ""));
            if (file == null) {
                throw new ApiServer.Fail("404", "文件不存在");
            }
            return idNumber(file);
        });
    }

    /** The doctor's certification record. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> record(ApiServer.Req req) {
        Map<String, Object> user = AuthEndpoints.currentUser(req);
        synchronized (user) {
            return (Map<String, Object>) user.computeIfAbsent("certification", k -> new java.util.concurrent.ConcurrentHashMap<>());
        }
    }

    @SuppressWarnings("unchecked")
    static Set<String> reviewing(ApiServer.Req req) {
        return (Set<String>) record(req).computeIfAbsent("reviewing", k -> java.util.Collections.synchronizedSet(new TreeSet<>()));
    }

    /** Stores the given fields of the body, each of which is needed. */
    static Object put(ApiServer.Req req, String... keys) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String key : keys) values.put(key, req.need(key));
        record(req).putAll(values);
        return true;
    }

    /** Real-name authentication goes to review once the avatar, the ID card and a certificate are there. */
    Object submit(ApiServer.Req req) {
        Map<String, Object> record = record(req);
        for (String key : new String[]{"avatar", "identityCardFront", "identityCardBack", "identityCard"}) {
            if (record.get(key) == null) throw new ApiServer.Fail("400", "请先完成头像和身份证信息");
        }
        for (String[] c : CERTIFICATES) {
            if (record.get(c[1]) != null) {
                record.put("realNameStatus", "1");
                return true;
            }
        }
        throw new ApiServer.Fail("400", "请至少上传一项证书");
    }

    static Map<String, Object> idNumber(byte[] file) {
        // Unlike a real OCR engine, which recognises the number in the card image, this stub
        // decodes the raw bytes as ISO-8859-1 text and takes the first run of 17 digits followed
        // by a digit or X, with no digit or X on either side. A picture of a card with no such
        // text in its bytes gets the 500 error below.
        Matcher m = ID_NUMBER.matcher(new String(file, StandardCharsets.ISO_8859_1));
        if (!m.find()) {
            throw new ApiServer.Fail("500", "未识别到身份证号");
        }
        return Map.of("number", m.group());
    }
}
