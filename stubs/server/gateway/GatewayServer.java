/*
 * Stand-in for the app's backend (Constant.HOST, ".../edu-gateway"), which cannot be had: a small
 * HTTP server on 127.0.0.1 that answers the paths the app posts to under /edu-gateway from its
 * own state, loaded from gateway-data.json beside it. Requests are form posts whose "body" field
 * is read leniently; answers are {"code","message","data"} with "000" for success and "100" when
 * a login is needed. Pictures, the captcha, course videos and the update package are made here
 * too.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GatewayServer {
    public static final String BASE = "/edu-gateway";
    private static GatewayServer shared;

    private final HttpServer http;
    GatewayState state;
    private AccountApi account;
    private PlanApi plans;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> singles = new HashMap<>();

    /** One request: its form fields, its files and its lenient "body". */
    public static class Req {
        public String path;
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();

        public String param(String name) {
            String value = form.get(name);
            return value != null ? value : query.get(name);
        }

        /** The body as JSON read leniently: {a='b'}, {0:{...}} and bare words all pass. */
        public JsonElement body() {
            String body = param("body");
            if (body == null || body.trim().isEmpty()) {
                return JsonNull.INSTANCE;
            }
            JsonReader reader = new JsonReader(new StringReader(body));
            reader.setLenient(true);
            return new JsonParser().parse(reader);
        }

        /** The body object itself, or the object under its key "0" for rest/single calls. */
        public JsonObject bodyObject() {
            JsonElement body = body();
            if (!body.isJsonObject()) {
                return new JsonObject();
            }
            JsonObject object = body.getAsJsonObject();
            return object.has("0") && object.get("0").isJsonObject() ? object.getAsJsonObject("0") : object;
        }

        public String bodyString(String key) {
            JsonElement value = bodyObject().get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /** A refusal: its code and message go back in the envelope. */
    public static class ApiError extends RuntimeException {
        final String code;
        final JsonElement data;

        public ApiError(String code, String message) {
            this(code, message, null);
        }

        public ApiError(String code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    public interface Endpoint {
        Object handle(Req req);
    }

    /** A raw answer: bytes of a content type, such as a picture. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public GatewayServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(BASE + "/", this::serve);
        reset();
        http.start();
    }

    /** Starts again from the data file: every change, login and sent code is forgotten. */
    public synchronized void reset() {
        state = GatewayState.load();
        on("img/*", req -> new Raw("image/png", Media.picture(req.path)));
        on("rest/single", req -> {
            Endpoint single = singles.get(req.param("serviceName") + "." + req.param("method"));
            if (single == null) {
                throw new ApiError("404", "没有这个服务");
            }
            return single.handle(req);
        });
        account = new AccountApi(this);
        account.register();
        plans = new PlanApi(this);
        plans.register();
        new CourseApi(this).register();
        new ExamApi(this).register();
    }

    /** The server every test and the start command share, started once per JVM. */
    public static synchronized GatewayServer shared() {
        if (shared == null) {
            try {
                shared = new GatewayServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("wwyx.host", shared.host());
        }
        return shared;
    }

    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
    }

    public void stop() {
        http.stop(0);
    }

    /** The code drawn on the last captcha picture made for a device, as its user would read it. */
    public synchronized String captcha(String mid) {
        return account.captcha(mid);
    }

    /** The last code sent to a phone number or email address, as its owner would read it. */
    public synchronized String sentCode(String target) {
        return account.sentCode(target);
    }

    /** Marks an order paid, as the payment service would once the money arrived. */
    public synchronized void markPaid(String orderId) {
        plans.markPaid(orderId);
    }

    /** How long the last exam attempt took, in seconds from the start it was handed in with. */
    public synchronized long lastExamSeconds() {
        JsonArray attempts = state.list("attempts");
        return attempts.get(attempts.size() - 1).getAsJsonObject().get("seconds").getAsLong();
    }

    /** Publishes a new app version, as the site's administrator would. */
    public synchronized void publishVersion(String mobileVersion) {
        state.data.getAsJsonObject("clientinfo").addProperty("mobileVersion", mobileVersion);
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** A service of rest/single, chosen by its serviceName and method fields. */
    void onSingle(String serviceMethod, Endpoint endpoint) {
        singles.put(serviceMethod, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE.length() + 1);
        Req req = new Req();
        req.path = path;
        parseQuery(exchange.getRequestURI().getRawQuery(), req.query);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, req);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.form);
        }
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null && path.contains("/")) {
            endpoint = endpoints.get(path.substring(0, path.indexOf('/') + 1) + "*");
        }
        Object answer;
        int status = 200;
        synchronized (this) {
            if (endpoint == null) {
                status = 404;
                answer = envelope("404", "没有这个接口：" + path, null);
            } else {
                try {
                    answer = endpoint.handle(req);
                    if (!(answer instanceof Raw)) {
                        answer = envelope("000", "成功", state.gson.toJsonTree(answer));
                    }
                } catch (ApiError e) {
                    answer = envelope(e.code, e.getMessage(), e.data);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = envelope("500", "服务器内部错误", null);
                }
            }
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw("application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(status, raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private static JsonObject envelope(String code, String message, JsonElement data) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("message", message);
        if (data != null && !data.isJsonNull()) {
            object.add("data", data);
        }
        return object;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static JsonObject readData() throws IOException {
        try (InputStream in = GatewayServer.class.getResourceAsStream("/gateway-data.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
