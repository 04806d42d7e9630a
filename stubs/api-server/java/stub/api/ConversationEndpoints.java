package stub.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * API server stand-in, edocyun-conversation: the IM account of the doctor.
 */
public class ConversationEndpoints implements ApiServer.Endpoints {
    @Override
    public void register(ApiServer server) {
        server.on("GET", "/edocyun/edocyun-conversation/doctorIMUser/info", req -> {
            Map<String, Object> user = AuthEndpoints.currentUser(req);
            Map<String, Object> im = new LinkedHashMap<>(user);
            im.remove("imToken");
            im.put("token", user.get("imToken"));
            im.put("newUser", false);
            return im;
        });
    }
}
