package stub.api;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API server stand-in, edocyun-doctor team and groupinfo: doctors' teams and their notifications.
 * A doctor is a registered user of AuthEndpoints, shown as their certification record names them. An
 * invitation (type 1) goes to the invited doctor, an application (type 2) to the team's creator; agreeing
 * to either (audit status 1) adds the doctor to the team, refusing (2) only closes it.
 */
public class TeamEndpoints implements ApiServer.Endpoints {
    static final String P = "/edocyun/edocyun-doctor/";
    static final Map<String, Map<String, Object>> GROUPS = new LinkedHashMap<>();
    static final List<Map<String, Object>> NOTICES = new ArrayList<>();

    @Override
    public void register(ApiServer server) {
        server.on("POST", P + "team/saveGroup", req -> {
            Map<String, Object> me = AuthEndpoints.currentUser(req);
            synchronized (GROUPS) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("groupNo", String.valueOf(10001 + GROUPS.size()));
                g.put("id", g.get("groupNo"));
                g.put("name", req.need("name"));
                g.put("note", str(req, "note"));
                g.put("bulletin", str(req, "bulletin"));
                g.put("createUserId", id(me));
                g.put("createUserName", doctor(me).get("userName"));
                g.put("status", 1);
                g.put("members", new ArrayList<Map<String, Object>>());
                addMember(g, me, 1);
                GROUPS.put((String) g.get("groupNo"), g);
                return view(g, me);
            }
        });
        server.on("GET", P + "team/findGroupDetail", req -> {
            synchronized (GROUPS) {
                return view(group(req), AuthEndpoints.currentUser(req));
            }
        });
        server.on("POST", P + "team/updateGroup", req -> {
            synchronized (GROUPS) {
                Map<String, Object> g = group(req);
                for (String k : new String[]{"name", "note", "bulletin"}) {
                    if (req.body.has(k) && !req.body.get(k).isJsonNull()) {
                        g.put(k, req.body.get(k).getAsString());
                    }
                }
                return g.get("groupNo");
            }
        });
        server.on("POST", P + "team/findAllDoctor", req -> {
            Map<String, Object> me = AuthEndpoints.currentUser(req);
            String key = str(req, "doctorInfo");
            synchronized (GROUPS) {
                Map<String, Object> g = group(req);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> u : AuthEndpoints.USERS.values()) {
                    if (u != me && (String.valueOf(doctor(u).get("userName")).contains(key) || String.valueOf(u.get("phone")).contains(key))) {
                        Map<String, Object> d = doctor(u);
                        int s = member(g, id(u)) ? 2 : pending(1, (String) g.get("groupNo"), id(u)) != null ? 1 : 0;
                        d.put("inviteStatus", s);
                        d.put("inviteStatusName", new String[]{"去邀请", "邀请中", "已邀请"}[s]);
                        list.add(d);
                    }
                }
                return one("list", page(req, list));
            }
        });
        server.on("POST", P + "team/inviteDoctor", req -> {
            Map<String, Object> me = AuthEndpoints.currentUser(req);
            synchronized (GROUPS) {
                Map<String, Object> g = group(req);
                Map<String, Object> to = null;
                for (Map<String, Object> u : AuthEndpoints.USERS.values()) {
                    to = String.valueOf(u.get("clientUserId")).equals(req.need("doctorId")) ? u : to;
                }
                if (to == null) {
                    throw new ApiServer.Fail("400", "医生不存在");
                }
                if (member(g, id(to)) || pending(1, (String) g.get("groupNo"), id(to)) != null) {
                    throw new ApiServer.Fail("400", "该医生已邀请");
                }
                notice(1, g, me, id(to), str(req, "joinInfo"));
                return true;
            }
        });
        server.on("POST", P + "team/join", req -> {
            Map<String, Object> me = AuthEndpoints.currentUser(req);
            synchronized (GROUPS) {
                Map<String, Object> g = group(req);
                if (member(g, id(me)) || pending(2, (String) g.get("groupNo"), id(me)) != null) {
                    throw new ApiServer.Fail("400", "已加入或申请中");
                }
                notice(2, g, me, (Integer) g.get("createUserId"), str(req, "joinInfo"));
                return true;
            }
        });
        server.on("POST", P + "team/audit", req -> {
            Map<String, Object> me = AuthEndpoints.currentUser(req);
            int status = Integer.parseInt(req.need("status"));
            synchronized (GROUPS) {
                Map<String, Object> n = null;
                for (Map<String, Object> x : NOTICES) {
                    n = String.valueOf(x.get("relevanceId")).equals(req.need("receiverId")) ? x : n;
                }
                if (n == null || !id(me).equals(n.get("toUserId")) || !Integer.valueOf(0).equals(vo(n).get("status"))) {
                    throw new ApiServer.Fail("400", "通知不存在或已处理");
                }
                if (status != 1 && status != 2) {
                    throw new ApiServer.Fail("400", "status不支持");
                }
                vo(n).put("status", status);
                Map<String, Object> g = GROUPS.get((String) n.get("groupNo"));
                if (status == 1 && g != null) {
                    int joiner = (Integer) n.get(Integer.valueOf(1).equals(n.get("type")) ? "toUserId" : "fromUserId");
                    for (Map<String, Object> u : AuthEndpoints.USERS.values()) {
                        if (id(u) == joiner && !member(g, joiner)) {
                            addMember(g, u, 2);
                        }
                    }
                }
                return true;
            }
        });
        server.on("POST", P + "team/queryForJoin", req -> {
            Map<String, Object> me = AuthEndpoints.currentUser(req);
            String key = str(req, "params");
            synchronized (GROUPS) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> g : GROUPS.values()) {
                    if (String.valueOf(g.get("name")).contains(key)) {
                        list.add(view(g, me));
                    }
                }
                return one("records", page(req, list));
            }
        });
        server.on("POST", P + "team/doctorGroupList", req -> {
            Map<String, Object> me = AuthEndpoints.currentUser(req);
            synchronized (GROUPS) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> g : GROUPS.values()) {
                    if (member(g, id(me))) {
                        Map<String, Object> d = new LinkedHashMap<>();
                        d.put("groupNo", g.get("groupNo"));
                        d.put("name", g.get("name"));
                        d.put("groupImageUrl", images(g));
                        d.put("unreadNum", MessageEndpoints.unread((String) g.get("groupNo"), me));
                        d.put("messageTop", false);
                        d.put("noDisturbing", false);
                        list.add(d);
                    }
                }
                return list;
            }
        });
        server.on("POST", P + "groupinfo/groupInfoList", req -> {
            synchronized (GROUPS) {
                return one("list", page(req, mine(req, false)));
            }
        });
        server.on("POST", P + "groupinfo/clearGroupInfoUnReadCount", req -> {
            synchronized (GROUPS) {
                for (Map<String, Object> n : mine(req, false)) {
                    n.put("isRead", true);
                }
                return "";
            }
        });
        server.on("POST", P + "groupinfo/groupInfoCount", req -> {
            synchronized (GROUPS) {
                return mine(req, false).size();
            }
        });
        server.on("POST", P + "groupinfo/groupInfoUnReadCount", req -> {
            synchronized (GROUPS) {
                return mine(req, true).size();
            }
        });
    }

    static Integer id(Map<String, Object> user) {
        return Integer.valueOf(String.valueOf(user.get("clientUserId")));
    }

    static String str(ApiServer.Req req, String key) {
        return req.body.has(key) && !req.body.get(key).isJsonNull() ? req.body.get(key).getAsString() : "";
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    static Map<String, Object> group(ApiServer.Req req) {
        Map<String, Object> g = GROUPS.get(req.need("groupNo"));
        if (g == null) {
            throw new ApiServer.Fail("400", "团队不存在");
        }
        return g;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> members(Map<String, Object> g) {
        return (List<Map<String, Object>>) g.get("members");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> vo(Map<String, Object> notice) {
        return (Map<String, Object>) notice.get("groupReceiversVO");
    }

    static boolean member(Map<String, Object> g, Integer userId) {
        for (Map<String, Object> m : members(g)) {
            if (userId.equals(m.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    static void addMember(Map<String, Object> g, Map<String, Object> u, int role) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", id(u));
        m.put("name", doctor(u).get("userName"));
        m.put("image", doctor(u).get("avatar"));
        m.put("groupNo", g.get("groupNo"));
        m.put("role", role);
        m.put("status", 1);
        members(g).add(m);
    }

    static List<Object> images(Map<String, Object> g) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : members(g)) {
            list.add(m.get("image"));
        }
        return list;
    }

    /** A team as a doctor sees it: inGroup 1 member, 2 applying, 0 neither. */
    static Map<String, Object> view(Map<String, Object> g, Map<String, Object> me) {
        Map<String, Object> v = new LinkedHashMap<>(g);
        v.put("inGroup", member(g, id(me)) ? 1 : pending(2, (String) g.get("groupNo"), id(me)) != null ? 2 : 0);
        return v;
    }

    static Map<String, Object> doctor(Map<String, Object> u) {
        Map<String, Object> d = DoctorCenterEndpoints.copy(u, "doctorId=clientUserId", "userName", "avatar", "mobile=phone",
                "hospitalName", "departmentName", "professionalName");
        d.put("doctorId", String.valueOf(d.get("doctorId")));
        d.replaceAll((k, v) -> v == null ? "" : v);
        return d;
    }

    /** The open invitation (type 1, to the doctor) or application (type 2, from the doctor) of a team. */
    static Map<String, Object> pending(int type, String groupNo, Integer doctor) {
        for (Map<String, Object> n : NOTICES) {
            if (Integer.valueOf(type).equals(n.get("type")) && groupNo.equals(n.get("groupNo"))
                    && doctor.equals(n.get(type == 1 ? "toUserId" : "fromUserId"))
                    && Integer.valueOf(0).equals(vo(n).get("status"))) {
                return n;
            }
        }
        return null;
    }

    /** A notification to toUserId; its sender card carries the team and the message. */
    static void notice(int type, Map<String, Object> g, Map<String, Object> from, Integer toUserId, String joinInfo) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", NOTICES.size() + 1);
        n.put("relevanceId", NOTICES.size() + 1);
        n.put("type", type);
        n.put("groupNo", g.get("groupNo"));
        n.put("fromUserId", id(from));
        n.put("toUserId", toUserId);
        n.put("title", type == 1 ? "邀请入组" : "申请入组");
        n.put("content", joinInfo);
        n.put("isRead", false);
        n.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Map<String, Object> vo = doctor(from);
        vo.put("type", type);
        vo.put("joinInfo", joinInfo);
        vo.put("groupName", g.get("name"));
        vo.put("groupImageUrl", images(g));
        vo.put("status", 0);
        n.put("groupReceiversVO", vo);
        NOTICES.add(n);
    }

    /** The caller's notifications, newest first; only the unread ones when asked. */
    static List<Map<String, Object>> mine(ApiServer.Req req, boolean unread) {
        Integer me = id(AuthEndpoints.currentUser(req));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : NOTICES) {
            if (me.equals(n.get("toUserId")) && (!unread || Boolean.FALSE.equals(n.get("isRead")))) {
                list.add(0, n);
            }
        }
        return list;
    }

    /** One page of a list: pageNum from 1, pageSize 20 when absent. */
    static <T> List<T> page(ApiServer.Req req, List<T> all) {
        int num = Math.max(1, req.body.has("pageNum") ? req.body.get("pageNum").getAsInt() : 1);
        int size = req.body.has("pageSize") ? req.body.get("pageSize").getAsInt() : 20;
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
