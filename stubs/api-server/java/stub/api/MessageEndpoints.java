package stub.api;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API server stand-in, the doctor's conversations (edocyun-conversation): the IM delivery of the IM
 * SDK stand-in (/im/message/send), message history of a patient or a team group, the conversation
 * list with unread counts (a patient's message counts until it is read), the current consultation
 * with its order (accept / cancel), complaints, the doctor's practice info (from their record) and
 * each doctor's read time of a group, from which the group's unread count comes.
 */
public class MessageEndpoints implements ApiServer.Endpoints {
    static final List<JsonObject> MESSAGES = new ArrayList<>();
    /** patientId -> conversation row (ConsultationDTO), its order and the complaints, "groupNo/doctorId" -> read time */
    static final Map<String, Map<String, Object>> CONVERSATIONS = new LinkedHashMap<>();
    static final Map<String, Map<String, Object>> ORDERS = new LinkedHashMap<>();
    static final List<JsonObject> COMPLAINTS = new ArrayList<>();
    static final Map<String, Long> GROUP_READ = new LinkedHashMap<>();

    static {
        patient(1001, "张三", 1, 35, 1);
        patient(1002, "李四", 2, 28, 2);
    }

    private static void patient(long id, String name, int gender, int age, int type) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("conversationNo", "C" + id);
        c.put("patientId", id);
        c.put("patientNo", "P" + id);
        c.put("patientName", name);
        c.put("patientGender", gender);
        c.put("patientAge", age);
        c.put("userPatientIMId", "patient-im-" + id);
        c.put("unreadNum", 0);
        c.put("type", type);
        CONVERSATIONS.put(String.valueOf(id), c);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderNo", "O" + id);
        o.put("orderType", 1);
        o.put("payStatus", 1);
        o.put("visitStatus", 0);
        o.put("periodOfValidity", 48);
        o.put("startTime", String.valueOf(System.currentTimeMillis()));
        ORDERS.put("O" + id, o);
    }

    private static Map<String, Object> conversation(String patientId) {
        Map<String, Object> c = CONVERSATIONS.get(patientId);
        if (c == null) {
            throw new ApiServer.Fail("404", "会话不存在");
        }
        return c;
    }

    @Override
    public void register(ApiServer server) {
        String conv = "/edocyun/edocyun-conversation/";
        server.on("POST", "/im/message/send", req -> {
            JsonObject m = req.body.deepCopy();
            req.need("toUserId");
            long now = System.currentTimeMillis();
            m.addProperty("msgTimestamp", now);
            synchronized (MESSAGES) {
                m.addProperty("msgUId", "M" + (MESSAGES.size() + 1));
                MESSAGES.add(m);
                for (Map<String, Object> c : CONVERSATIONS.values()) {
                    if (c.get("userPatientIMId").equals(str(m, "fromUserId"))) {
                        c.put("unreadNum", (Integer) c.get("unreadNum") + 1);
                    }
                    if (c.get("userPatientIMId").equals(str(m, "fromUserId")) || c.get("userPatientIMId").equals(str(m, "toUserId"))) {
                        c.put("lastMessageContent", str(m, "content"));
                        c.put("lastMessageTime", String.valueOf(now));
                    }
                }
            }
            return now;
        });
        server.on("POST", conv + "doctorMessage/history", req ->
                page(req, req.need("doctorNo"), req.need("patientNo"), false));
        server.on("POST", conv + "doctorMessage/historyGroup", req ->
                page(req, req.need("fromUserId"), req.need("toUserId"), true));
        server.on("GET", conv + "doctorConversation/conversationList", req -> {
            int type = Integer.parseInt(req.need("type"));
            List<Object> list = new ArrayList<>();
            int[] sums = new int[3];
            synchronized (MESSAGES) {
                for (Map<String, Object> c : CONVERSATIONS.values()) {
                    int t = (Integer) c.get("type");
                    sums[t] += (Integer) c.get("unreadNum");
                    if (t == type) {
                        list.add(new LinkedHashMap<>(c));
                    }
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("doctorConversationsDTOList", list);
            r.put("typeOneMsgSumNum", sums[1]);
            r.put("typeTwoMsgSumNum", sums[2]);
            return r;
        });
        server.on("GET", conv + "doctorConversation/unreadNumEmpty", req -> {
            synchronized (MESSAGES) {
                for (Map<String, Object> c : CONVERSATIONS.values()) {
                    if (c.get("conversationNo").equals(req.need("conversationNo")) && c.get("patientNo").equals(req.need("patientNo"))) {
                        c.put("unreadNum", 0);
                        return "";
                    }
                }
            }
            throw new ApiServer.Fail("404", "会话不存在");
        });
        server.on("GET", conv + "doctorConversation/current", req -> {
            Map<String, Object> c = conversation(req.need("patientId"));
            Map<String, Object> doctor = DoctorCenterEndpoints.copy(AuthEndpoints.currentUser(req), "imId", "name=userName");
            Map<String, Object> patient = new LinkedHashMap<>(c);
            Map<String, Object> order = new LinkedHashMap<>(ORDERS.get("O" + c.get("patientId")));
            order.put("currentSystemTime", String.valueOf(System.currentTimeMillis()));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("conversationNo", c.get("conversationNo"));
            r.put("userId", doctor.get("imId"));
            r.put("doctorIMUserDTO", doctor);
            r.put("patientIMUserDTO", patient);
            r.put("orderConversationDTO", order);
            return r;
        });
        server.on("POST", "/edocyun/edocyun-doctor/homeConsultInfo/mainOrderAccept", req -> visit(req, 0, 1));
        server.on("POST", "/edocyun/edocyun-doctor/homeConsultInfo/mainOrderCancel", req -> visit(req, 0, 3));
        server.on("GET", "/edocyun/edocyun-doctor/homeConsultInfo/getDoctorPracticeInfo", req ->
                DoctorCenterEndpoints.copy(AuthEndpoints.currentUser(req), "goToPage=realNameStatus", "refuseReason"));
        server.on("POST", conv + "doctorComplaint/save", req -> {
            conversation(req.need("patientId"));
            req.need("complaint");
            synchronized (COMPLAINTS) {
                COMPLAINTS.add(req.body);
            }
            return "";
        });
        server.on("GET", "/edocyun/edocyun-doctor/groupmembers/updateReadMessageTime", req -> {
            String key = req.need("groupNo") + "/" + AuthEndpoints.currentUser(req).get("clientUserId");
            synchronized (GROUP_READ) {
                GROUP_READ.put(key, System.currentTimeMillis());
            }
            return "";
        });
    }

    /** The messages others sent to a group since the doctor last read it (updateReadMessageTime). */
    static int unread(String groupNo, Map<String, Object> doctor) {
        long read;
        synchronized (GROUP_READ) {
            read = GROUP_READ.getOrDefault(groupNo + "/" + doctor.get("clientUserId"), 0L);
        }
        int n = 0;
        synchronized (MESSAGES) {
            for (JsonObject m : MESSAGES) {
                if (groupNo.equals(str(m, "toUserId")) && !String.valueOf(doctor.get("imId")).equals(str(m, "fromUserId"))
                        && m.get("msgTimestamp").getAsLong() > read) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Changes an order's visit status from the one it must have; answers the order number. */
    private static String visit(ApiServer.Req req, int from, int to) {
        synchronized (MESSAGES) {
            Map<String, Object> o = ORDERS.get(req.need("orderNo"));
            if (o == null || (Integer) o.get("visitStatus") != from) {
                throw new ApiServer.Fail("400", "订单状态不允许此操作");
            }
            o.put("visitStatus", to);
            return req.need("orderNo");
        }
    }

    /** A page (1-based) of the messages between a and b (or sent to group b), newest first. */
    private static Map<String, Object> page(ApiServer.Req req, String a, String b, boolean group) {
        int page = Integer.parseInt(req.need("page")), size = Integer.parseInt(req.need("pageSize"));
        List<JsonObject> all = new ArrayList<>();
        synchronized (MESSAGES) {
            for (int i = MESSAGES.size() - 1; i >= 0; i--) {
                JsonObject m = MESSAGES.get(i);
                String from = str(m, "fromUserId"), to = str(m, "toUserId");
                if (group ? b.equals(to) : (a.equals(from) && b.equals(to)) || (b.equals(from) && a.equals(to))) {
                    all.add(m);
                }
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("records", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        r.put("total", all.size());
        return r;
    }

    private static String str(JsonObject m, String key) {
        return m.has(key) && !m.get(key).isJsonNull() ? m.get(key).getAsString() : null;
    }
}
