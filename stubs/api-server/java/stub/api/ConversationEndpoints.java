package stub.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * API server stand-in, edocyun-conversation: the IM account of the doctor, with the token of the session.
 */
public class ConversationEndpoints implements ApiServer.Endpoints {
    @Override
    public void register(ApiServer server) {
        server.on("GET", "/edocyun/edocyun-conversation/doctorIMUser/info", req -> {
            Map<String, Object> im = new LinkedHashMap<>(AuthEndpoints.currentUser(req));
            im.remove("password");
            im.put("token", AuthEndpoints.session(req));
            im.put("newUser", false);
            return im;
        });
    }
}
