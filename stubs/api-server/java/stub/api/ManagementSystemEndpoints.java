package stub.api;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * API server stand-in, edocyun-managementsystem: the newest app release per client type (Android "1") against the
 * version a device runs; each query records the device's version. The newest release's package is served at the
 * packageUrl the query names (this stand-in has no build of the app: the package's bytes name its client type and version).
 */
public class ManagementSystemEndpoints implements ApiServer.Endpoints {
    static final Map<String, String[]> RELEASES = new LinkedHashMap<>();
    static final Map<String, String> DEVICES = new LinkedHashMap<>();

    static {
        // clientType -> newest version, update notes, forced
        RELEASES.put("1", new String[]{"1.0.0", "首个版本", "false"});
    }

    @Override
    public void register(ApiServer server) {
        server.on("POST", "/edocyun/edocyun-managementsystem/managementsystem/queryUserVersionDetailInfo", req -> {
            String deviceId = req.need("deviceId");
            String clientType = req.need("clientType");
            String version = req.need("appCurVersion");
            String[] release = RELEASES.get(clientType);
            if (release == null) {
                throw new ApiServer.Fail("400", "clientType不支持");
            }
            DEVICES.put(deviceId, version);
            boolean newer = compare(release[0], version) > 0;
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("appCurNewVersion", release[0]);
            dto.put("appCurVersion", version);
            dto.put("clientType", clientType);
            dto.put("deviceId", deviceId);
            dto.put("versionType", req.body.has("versionType") ? req.body.get("versionType").getAsString() : null);
            dto.put("packageUrl", server.baseUrl + "packages/" + clientType + "/" + release[0] + ".apk");
            dto.put("updateDocument", release[1]);
            dto.put("prompt", newer);
            dto.put("updateStatus", newer && Boolean.parseBoolean(release[2]));
            return dto;
        });
        server.on("GET", "/packages/*", req -> {
            String[] p = req.path.split("/"); // "", packages, clientType, version.apk
            String[] release = p.length == 4 ? RELEASES.get(p[2]) : null;
            if (release == null || !p[3].equals(release[0] + ".apk")) {
                throw new ApiServer.Fail(404, "404", "安装包不存在");
            }
            return ("APK " + p[2] + " " + release[0]).getBytes(StandardCharsets.UTF_8);
        });
    }

    /** Compares dotted versions number by number. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        return s.replaceAll("\\D", "").isEmpty() ? 0 : Integer.parseInt(s.replaceAll("\\D", ""));
    }
}
