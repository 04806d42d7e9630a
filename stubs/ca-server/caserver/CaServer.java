package caserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the signature SDK's CA server (the "m2/..." API and the short-code query), on
 * loopback. It activates users, checks their PIN, certifies the PKCS#10 requests of keys made on
 * the device with its own root key, and verifies the signatures that the device sends against the
 * certificates it issued. Run: java -cp bcprov.jar:gson.jar caserver.CaServer [port] (default 18091).
 */
public class CaServer {
    private static final Provider BC = new BouncyCastleProvider();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair root;
    private final X500Name rootName = new X500Name("C=CN,O=Signet Stand-in,CN=Stand-in Root CA");
    /** token -> user (msspId, name, pin hash, certs by request id) */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** activation code -> user info it was handed out for (m2/selfreg, or an operator of the CA) */
    public final Map<String, JsonObject> pending = new ConcurrentHashMap<>();
    /** The activation code of the last pre-check passed ("" for an ID card), for the activation that follows; null once used */
    private String prechecked;
    /** docu id -> data (Base64) of the document to be signed under that id */
    public final Map<String, String> documents = new ConcurrentHashMap<>();
    /** short code -> data of the job it stands for */
    public final Map<String, String> shortCodes = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> records = new ConcurrentHashMap<>();
    private HttpServer server;

    public CaServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", BC);
        generator.initialize(2048);
        root = generator.generateKeyPair();
    }

    public CaServer start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        // The SDK's HttpClient takes this setting in place of signet_server_url.
        System.setProperty("signet.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public X509Certificate rootCertificate() throws Exception {
        return issue(rootName, root.getPublic().getEncoded());
    }

    private void handle(HttpExchange exchange) {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            JsonObject req = gson.fromJson(buf.toString("UTF-8"), JsonObject.class);
            String path = exchange.getRequestURI().getPath();
            JsonObject res = path.endsWith("getDataByShortCode") ? shortCode(req) : route(path.substring(path.lastIndexOf('/') + 1), req);
            byte[] out = (res == null ? "{}" : gson.toJson(res)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(res == null ? 404 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignore) {
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject route(String op, JsonObject req) throws Exception {
        JsonObject user = req.has("token") ? users.get(str(req, "token")) : null;
        boolean tokenOp = !op.equals("precheck") && !op.equals("activedevice") && !op.equals("selfreg");
        if (tokenOp && user == null) return result(op, "0x80001004", "令牌无效");
        switch (op) {
            case "precheck": {
                JsonObject res = result(op, "0", "成功");
                String code = req.has("idCardInfo") ? "" : handedOut(str(req, "activeCode"));
                if (code == null) return result(op, "0x80000000", "参数错误");
                prechecked = code;
                res.addProperty("authStatus", "NEED_ACTIVE");
                return res;
            }
            case "selfreg": {
                String code = UUID.randomUUID().toString().replace("-", "");
                pending.put(code, req.getAsJsonObject("userInfo"));
                JsonObject res = result(op, "0", "成功");
                res.addProperty("activeCode", "{\"version\":\"2.0\",\"operType\":\"ActiveUser\",\"data\":\"" + code + "\"}");
                return res;
            }
            case "activedevice": {
                if (prechecked == null) return result(op, "0x80000000", "激活码无效");
                prechecked = null;
                JsonObject info = req.getAsJsonObject("userInfo");
                JsonObject u = new JsonObject();
                u.addProperty("msspId", "MSSP" + Math.abs(random.nextLong()));
                u.addProperty("name", info == null ? "" : str(info, "userName"));
                u.add("certs", new JsonObject());
                String token = new BigInteger(128, random).toString(16);
                users.put(token, u);
                JsonObject res = result(op, "0", "成功");
                res.addProperty("msspId", str(u, "msspId"));
                res.addProperty("accessToken", token);
                res.addProperty("userMobile", "");
                res.addProperty("appPolicy", "{\"policies\":["
                        + "{\"type\":\"SOFT_CERT\",\"algorithm\":\"RSA\",\"id\":\"rsa-sign\",\"keyParam\":\"2048\",\"usage\":\"SIGN\"},"
                        + "{\"type\":\"SOFT_CERT\",\"algorithm\":\"SM2\",\"id\":\"sm2-sign\",\"keyParam\":\"256\",\"usage\":\"SIGN\"},"
                        + "{\"type\":\"COORDINATION\",\"algorithm\":\"RSA\",\"id\":\"rsa-co\",\"keyParam\":\"2048\",\"usage\":\"SIGN\"}]}");
                return res;
            }
            case "checkpin": {
                return user.has("pin") && str(user, "pin").equals(str(req, "pin")) ? result(op, "0", "成功") : result(op, "0x80001002", "口令错误");
            }
            case "reqlocalcert": {
                JsonObject certs = new JsonObject();
                for (Map.Entry<String, JsonElement> e : req.getAsJsonObject("randoms").entrySet()) {
                    CertificationRequest csr = CertificationRequest.getInstance(Base64.getDecoder().decode(e.getValue().getAsString()));
                    byte[] spki = csr.getCertificationRequestInfo().getSubjectPublicKeyInfo().getEncoded();
                    if (!verify(publicKey(spki), csr.getSignatureAlgorithm(), csr.getCertificationRequestInfo().getEncoded(), csr.getSignature().getOctets()))
                        return result(op, "0x80002001", "证书请求签名无效");
                    String cert = Base64.getEncoder().encodeToString(issue(csr.getCertificationRequestInfo().getSubject(), spki).getEncoded());
                    certs.addProperty(e.getKey(), cert);
                    user.getAsJsonObject("certs").addProperty(e.getKey(), cert);
                }
                // The registration's request (for the coordinated key) carries the PIN the user sets as its credential;
                // an offline certificate's request carries its job's id, which is no PIN.
                if (!user.has("pin") && req.getAsJsonObject("randoms").has("rsa-co")) user.addProperty("pin", hex(MessageDigest.getInstance("SHA-256").digest(str(req, "credential").getBytes(StandardCharsets.UTF_8))));
                JsonObject res = result(op, "0", "成功");
                res.add("certs", certs);
                return res;
            }
            case "signdatafinish": {
                JsonArray out = new JsonArray();
                for (JsonElement el : req.getAsJsonArray("items")) {
                    JsonObject item = el.getAsJsonObject();
                    byte[] content = Base64.getDecoder().decode(str(item, "content"));
                    String cert = certFor(user, content, str(item, "signature"));
                    if (cert == null) return result(op, "0x80002002", "签名验证失败");
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(item, "id"));
                    o.addProperty("cert", cert);
                    o.addProperty("signature", str(item, "signature"));
                    o.addProperty("hash", Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(content)));
                    out.add(o);
                }
                JsonObject res = result(op, "0", "成功");
                res.addProperty("jobId", UUID.randomUUID().toString());
                res.add("items", out);
                records.put(str(res, "jobId"), req);
                return res;
            }
            case "signdocufinish": {
                String data = documents.get(str(req, "docuId"));
                String signature = Base64.getEncoder().encodeToString(gson.fromJson(req.get("signedData"), byte[].class));
                if (data == null || certFor(user, Base64.getDecoder().decode(data), signature) == null)
                    return result(op, "0x80002002", "签名验证失败");
                records.put("docu-" + str(req, "docuId"), req);
                return result(op, "0", "成功");
            }
            case "recordlocalsigndata": {
                for (JsonElement el : req.getAsJsonArray("items")) {
                    JsonObject item = el.getAsJsonObject();
                    X509Certificate cert = x509(Base64.getDecoder().decode(str(item, "cert")));
                    cert.verify(root.getPublic(), BC);
                    if (!verify(cert.getPublicKey(), algorithm(cert.getPublicKey()), str(item, "sourceData").getBytes(StandardCharsets.UTF_8),
                            Base64.getDecoder().decode(str(item, "signData"))))
                        return result(op, "0x80002002", "签名验证失败");
                }
                records.put("record-" + records.size(), req);
                return result(op, "0", "成功");
            }
            default:
                return null;
        }
    }

    private JsonObject shortCode(JsonObject req) {
        String data = shortCodes.get(str(req, "shortCode"));
        JsonObject res = new JsonObject();
        res.addProperty("status", data == null ? 404 : 200);
        res.addProperty("message", data == null ? "短码不存在" : "成功");
        if (data != null) {
            JsonObject value = new JsonObject();
            value.addProperty("value", data);
            res.add("data", value);
        }
        return res;
    }

    /** The data of an activation code (Base64 of its JSON) that this server handed out (also as a short code's), else null. */
    private String handedOut(String activeCode) {
        JsonObject code = activeCode.isEmpty() ? null : gson.fromJson(new String(Base64.getDecoder().decode(activeCode), StandardCharsets.UTF_8), JsonObject.class);
        String data = code == null ? "" : str(code, "data");
        boolean shortCode = shortCodes.values().stream().map(v -> gson.fromJson(v, JsonObject.class))
                .anyMatch(v -> str(v, "type").equals("MSSP_AUTH_CODE") && str(v, "code").equals(data));
        return !data.isEmpty() && (pending.containsKey(data) || shortCode) ? data : null;
    }

    private static String hex(byte[] bytes) {
        return String.format("%0" + bytes.length * 2 + "x", new BigInteger(1, bytes));
    }

    /** The user's issued certificate whose key made this signature, or null. */
    private String certFor(JsonObject user, byte[] content, String signature) throws Exception {
        for (Map.Entry<String, JsonElement> e : user.getAsJsonObject("certs").entrySet()) {
            X509Certificate cert = x509(Base64.getDecoder().decode(e.getValue().getAsString()));
            if (verify(cert.getPublicKey(), algorithm(cert.getPublicKey()), content, Base64.getDecoder().decode(signature)))
                return e.getValue().getAsString();
        }
        return null;
    }

    private X509Certificate issue(X500Name subject, byte[] spki) throws Exception {
        AlgorithmIdentifier sigAlg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption);
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(new BigInteger(64, random)));
        tbs.setIssuer(rootName);
        tbs.setSubject(subject);
        tbs.setStartDate(new Time(new Date(System.currentTimeMillis() - 60000)));
        tbs.setEndDate(new Time(new Date(System.currentTimeMillis() + 365L * 86400000)));
        tbs.setSubjectPublicKeyInfo(org.bouncycastle.asn1.x509.SubjectPublicKeyInfo.getInstance(spki));
        tbs.setSignature(sigAlg);
        byte[] body = tbs.generateTBSCertificate().getEncoded("DER");
        Signature signer = Signature.getInstance("SHA256withRSA", BC);
        signer.initSign(root.getPrivate());
        signer.update(body);
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(tbs.generateTBSCertificate());
        v.add(sigAlg);
        v.add(new DERBitString(signer.sign()));
        return x509(Certificate.getInstance(new DERSequence(v)).getEncoded("DER"));
    }

    /** Signature algorithm of a user key: SM3withSM2 for SM2 (EC) keys, SHA256withRSA for RSA keys. */
    private static String algorithm(PublicKey key) {
        return "EC".equals(key.getAlgorithm()) ? "SM3withSM2" : "SHA256withRSA";
    }

    private static boolean verify(PublicKey key, AlgorithmIdentifier alg, byte[] data, byte[] sig) throws Exception {
        boolean sm2 = alg.getAlgorithm().equals(GMObjectIdentifiers.sm2sign_with_sm3);
        return verify(key, sm2 ? "SM3withSM2" : "SHA256withRSA", data, sig);
    }

    private static boolean verify(PublicKey key, String alg, byte[] data, byte[] sig) throws Exception {
        Signature verifier = Signature.getInstance(alg, BC);
        verifier.initVerify(key);
        verifier.update(data);
        return verifier.verify(sig);
    }

    private static PublicKey publicKey(byte[] spki) throws Exception {
        try {
            return KeyFactory.getInstance("RSA", BC).generatePublic(new X509EncodedKeySpec(spki));
        } catch (Exception e) {
            return KeyFactory.getInstance("EC", BC).generatePublic(new X509EncodedKeySpec(spki));
        }
    }

    private static X509Certificate x509(byte[] der) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509", BC).generateCertificate(new ByteArrayInputStream(der));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject result(String op, String code, String message) {
        JsonObject res = new JsonObject();
        boolean result = op.equals("precheck") || op.equals("activedevice") || op.equals("signdatafinish");
        res.addProperty(result ? "resultCode" : "code", code);
        res.addProperty(result ? "resultMessage" : "message", message);
        return res;
    }

    public static void main(String[] args) throws Exception {
        new CaServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18091);
    }
}
