package stub.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * API server stand-in, examplecloud-comp: STS tokens for the object storage, and the object storage itself (the OSS
 * stand-in in stubs/java uploads with PUT {endpoint}/{bucket}/{key}; GET {host}/{key} serves the
 * file back). expireTime is in minutes.
 */
public class CompEndpoints implements ApiServer.Endpoints {
    static final String BUCKET = "doctorfawn";
    /** securityToken -> {accessKeyId, expiry ms} */
    static final Map<String, Object[]> TOKENS = new LinkedHashMap<>();
    static final Map<String, byte[]> OBJECTS = new LinkedHashMap<>();

    @Override
    public void register(ApiServer server) {
        server.on("GET", "/examplecloud/examplecloud-comp/ossToken", req -> {
            long minutes = Long.parseLong(req.need("expireTime"));
            if (minutes <= 0) {
                throw new ApiServer.Fail("400", "expireTime必须大于0");
            }
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            dto.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            dto.put("securityToken", UUID.randomUUID().toString());
            dto.put("expiration", System.currentTimeMillis() + minutes * 60_000);
            dto.put("endpoint", server.baseUrl + "oss");
            dto.put("bucket", BUCKET);
            dto.put("host", server.baseUrl + "oss/" + BUCKET);
            synchronized (TOKENS) {
                TOKENS.put((String) dto.get("securityToken"), new Object[]{dto.get("accessKeyId"), dto.get("expiration")});
            }
            return dto;
        });
        server.on("PUT", "/oss/*", req -> {
            Object[] token;
            synchronized (TOKENS) {
                token = TOKENS.get(String.valueOf(req.header("x-oss-security-token")));
            }
            String auth = String.valueOf(req.header("Authorization"));
            // Only the key id between "OSS " and the colon is compared; the signature after the
            // colon is never verified, unlike OSS, which rejects a request whose signature does
            // not match with 403.
            if (token == null || (long) token[1] < System.currentTimeMillis() || !auth.startsWith("OSS " + token[0] + ":")) {
                throw new ApiServer.Fail(403, "403", "AccessDenied");
            }
            OBJECTS.put(req.path, req.raw);
            return req.path;
        });
        server.on("GET", "/oss/*", req -> {
            byte[] data = OBJECTS.get(req.path);
            if (data == null) {
                throw new ApiServer.Fail(404, "404", "NoSuchKey");
            }
            return data;
        });
    }
}
