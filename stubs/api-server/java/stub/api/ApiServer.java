package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's API server (stubs/api-server/README.md): a small HTTP server on loopback
 * that keeps its data in memory for the run and answers in the app's envelope
 * {code, msg, data} (code "200" = success; a bad request gets its error code and message).
 * Each backend module registers its endpoints in its own file, a class named *Endpoints in this
 * package, found when the server starts.
 */
public class ApiServer {
    /** A handler's answer to a bad request: the error envelope, under HTTP 200 or the status it names. */
    public static class Fail extends RuntimeException {
        final String code;
        final int status;

        public Fail(String code, String msg) {
            this(200, code, msg);
        }

        public Fail(int status, String code, String msg) {
            super(msg);
            this.code = code;
            this.status = status;
        }
    }

    /** One call: method, path, query, JSON body (empty object when none) and headers. */
    public static class Req {
        public final String method, path;
        public final Map<String, String> query = new HashMap<>();
        public final JsonObject body;
        public final byte[] raw;
        public final HttpExchange exchange;

        Req(HttpExchange ex, byte[] raw) {
            exchange = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            this.raw = raw;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    String[] p = kv.split("=", 2);
                    query.put(dec(p[0]), p.length > 1 ? dec(p[1]) : "");
                }
            }
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        }

        /** A query or body value that the endpoint needs: a missing or empty one is a bad request. */
        public String need(String key) {
            String v = query.containsKey(key) ? query.get(key)
                    : body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
            if (v == null || v.isEmpty()) {
                throw new Fail("400", key + "不能为空");
            }
            return v;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    public interface Handler {
        Object handle(Req req) throws IOException;
    }

    /** A file of endpoints of one backend module. */
    public interface Endpoints {
        void register(ApiServer server);
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static ApiServer shared;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final HttpServer http;
    public final String baseUrl;

    public ApiServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::serve);
        File dir = new File(ApiServer.class.getResource("ApiServer.class").toURI()).getParentFile();
        for (String f : Objects.requireNonNull(dir.list())) {
            if (f.endsWith("Endpoints.class") && !f.contains("$")) {
                Class<?> c = Class.forName("stub.api." + f.substring(0, f.length() - 6));
                ((Endpoints) c.getDeclaredConstructor().newInstance()).register(this);
            }
        }
        http.start();
    }

    /**
     * The server of this run, started on a free loopback port on the first call; the app's client
     * finds it through the setting "api.base.url".
     */
    public static synchronized ApiServer start() throws Exception {
        if (shared == null) {
            shared = new ApiServer(0);
            System.setProperty("api.base.url", shared.baseUrl);
        }
        return shared;
    }

    /** A path that ends in "/*" answers every path below it. */
    public void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Map<String, Object> envelope = new HashMap<>();
        try {
            String key = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            Handler h = routes.get(key);
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                String k = e.getKey();
                if (h == null && k.endsWith("/*") && key.startsWith(k.substring(0, k.length() - 1))) {
                    h = e.getValue();
                }
            }
            if (h == null) {
                throw new Fail(404, "404", "接口不存在");
            }
            Object data = h.handle(new Req(ex, ex.getRequestBody().readAllBytes()));
            if (data instanceof byte[]) {
                send(ex, 200, (byte[]) data);
                return;
            }
            envelope.put("code", "200");
            envelope.put("msg", "success");
            envelope.put("success", true);
            envelope.put("data", data);
        } catch (Fail f) {
            status = f.status;
            envelope.put("code", f.code);
            envelope.put("msg", f.getMessage());
            envelope.put("data", null);
        } catch (RuntimeException e) {
            envelope.put("code", "400");
            envelope.put("msg", "请求参数错误");
            envelope.put("data", null);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** One command: stubs/api-server/run.sh [port] */
    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 18480);
        System.out.println("API server at " + server.baseUrl + " (run the app with -Dapi.base.url=" + server.baseUrl + ")");
    }
}
