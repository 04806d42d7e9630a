package stub.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * API server stand-in, edocyun-doctor myDoctorInfo: the doctor's personal introduction and areas
 * of expertise (3000 characters each at most), kept on the logged-in user.
 */
public class IntroductionEndpoints implements ApiServer.Endpoints {
    @Override
    public void register(ApiServer server) {
        server.on("GET", "/edocyun/edocyun-doctor/myDoctorInfo/advantageIntro", req -> {
            Map<String, Object> user = AuthEndpoints.currentUser(req);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("intro", user.get("intro"));
            info.put("advantage", user.get("advantage"));
            return info;
        });
        server.on("POST", "/edocyun/edocyun-doctor/myDoctorInfo/submitAdvantageIntro", req -> {
            Map<String, Object> user = AuthEndpoints.currentUser(req);
            String intro = req.body.has("intro") ? req.body.get("intro").getAsString() : "";
            String advantage = req.body.has("advantage") ? req.body.get("advantage").getAsString() : "";
            if (intro.isEmpty() && advantage.isEmpty()) {
                throw new ApiServer.Fail("400", "个人简介和擅长领域不能都为空");
            }
            if (intro.length() > 3000 || advantage.length() > 3000) {
                throw new ApiServer.Fail("400", "不能超过3000字");
            }
            user.put("intro", intro);
            user.put("advantage", advantage);
            return true;
        });
    }
}
