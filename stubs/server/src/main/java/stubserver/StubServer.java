// Stand-in for the app's backend: the HTTP server, request parsing, routing, auth check and envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    static final String SALT = "YOUR_SIGN_SALT";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler { Object handle(Req r) throws Exception; }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
        ApiError(String message) { this(100, message); }
    }

    private record Route(boolean newStack, Handler handler) {}

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    final Store store;

    private StubServer(HttpServer http) {
        this.http = http;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        OldApi.register(this);
        NewApi.register(this);
    }

    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
            StubServer s = new StubServer(http);
            http.createContext("/", s::serve);
            http.setExecutor(Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return store.base; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** Old Gson stack: int code. */
    void old(String route, Handler h) { routes.put(route.toLowerCase(Locale.ROOT), new Route(false, h)); }

    /** New kotlinx stack: string code. */
    void neu(String route, Handler h) { routes.put(route.toLowerCase(Locale.ROOT), new Route(true, h)); }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            if (r.route.startsWith("files/")) { file(ex, r.route.substring(6)); return; }
            if (r.header("wup_version") != null) { send(ex, 200, "application/octet-stream", Bugly.answer(ex, r)); return; }
            if (r.route.startsWith("stub/")) { send(ex, 200, "application/json", json(true, 200, "ok", stub(r))); return; }
            Route route = routes.get(r.route.toLowerCase(Locale.ROOT));
            if (route == null) {
                if ("GET".equals(r.method) && !r.route.startsWith("api/") && !r.p.containsKey("s")) {
                    send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + r.route + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "application/json", json(true, 400, "no such endpoint: " + r.route, null));
                }
                return;
            }
            Object data;
            int code = 200;
            String msg = "ok";
            try {
                synchronized (store) {
                    checkSignature(r);
                    data = route.handler.handle(r);
                }
            } catch (ApiError e) {
                code = e.code;
                msg = e.getMessage();
                data = null;
            }
            send(ex, 200, "application/json; charset=utf-8", json(route.newStack || r.route.equalsIgnoreCase("index/record/save"), code, msg, data));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", json(true, 400, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private static byte[] json(boolean stringCode, int code, String msg, Object data) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", stringCode ? (Object) String.valueOf(code) : (Object) code);
        env.put("message", msg);
        env.put("data", data);
        return GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (store) { bytes = store.uploads.get(name); }
        String type = "application/octet-stream";
        if (bytes == null && name.startsWith("img/") && name.endsWith(".png")) { bytes = Images.png(name.substring(4, name.length() - 4)); type = "image/png"; }
        else if (bytes == null && name.startsWith("deck/") && name.endsWith(".zip")) {
            Store.Deck d = store.decks.get(name.substring(5, name.length() - 4));
            if (d != null) { bytes = Images.zip(d.cardImageNames()); type = "application/zip"; }
        } else if (bytes != null && name.endsWith(".png")) type = "image/png";
        if (bytes == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        send(ex, 200, type, bytes);
    }

    private void checkSignature(Req r) {
        String key = r.header("SecretKey");
        if (key == null) return;
        String token = r.header("authorization");
        String expect = md5((token == null ? "" : token) + (r.header("time") == null ? "" : r.header("time")) + SALT);
        if (!expect.equalsIgnoreCase(key)) throw new ApiError(500, "签名错误，请重新登录");
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** Endpoints for tests: things the app's hosts (payment apps, SMS, back office) would do. */
    private Object stub(Req r) {
        synchronized (store) {
            String what = r.route.substring(5).toLowerCase(Locale.ROOT);
            switch (what) {
                case "pay": {
                    Store.Order o = store.orders.get(r.s("order_id"));
                    if (o == null) throw new ApiError("no such order");
                    if (o.status == 0) o.pay(o.via == null ? "alipay" : o.via);
                    return o.json();
                }
                case "orders": {
                    List<Object> out = new java.util.ArrayList<>();
                    for (Store.Order o : store.orders.values()) if (!r.p.containsKey("uid") || String.valueOf(o.uid).equals(r.s("uid"))) out.add(o.json());
                    return out;
                }
                case "sms": {
                    String code = store.smsCodes.get(r.s("phone"));
                    if (code == null) throw new ApiError("no code sent to " + r.s("phone"));
                    return Map.of("phone", r.s("phone"), "code", code);
                }
                case "user": {
                    Store.User u = r.p.containsKey("id") ? store.users.get(r.l("id", 0))
                            : r.p.containsKey("phone") ? store.byPhone(r.s("phone")) : store.tokens.get(r.s("token"));
                    if (u == null) throw new ApiError("no such user");
                    for (Map.Entry<String, String> e : r.p.entrySet()) {
                        if (List.of("id", "phone", "token").contains(e.getKey())) continue;
                        Object old = u.f.get(e.getKey());
                        u.f.put(e.getKey(), old instanceof Integer ? (Object) Integer.parseInt(e.getValue()) : e.getValue());
                    }
                    if (r.p.containsKey("phone") && r.p.containsKey("id")) u.f.put("phone", r.s("phone"));
                    Map<String, Object> out = store.userInfo(u, u);
                    out.put("token", u.token);
                    return out;
                }
                case "users": {
                    List<Object> out = new java.util.ArrayList<>();
                    for (Store.User u : store.users.values()) { Map<String, Object> m = store.userInfo(u, u); m.put("token", u.token); out.add(m); }
                    return out;
                }
                case "config":
                    if (r.p.containsKey("value")) store.config.put(r.s("key"), r.s("value"));
                    return r.p.containsKey("key") ? store.config.get(r.s("key")) : store.config;
                case "reset":
                    store.reset();
                    return null;
                default:
                    throw new ApiError("unknown stub endpoint " + what);
            }
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.store = store;
        r.method = ex.getRequestMethod();
        r.headers = ex.getRequestHeaders();
        String path = ex.getRequestURI().getRawPath();
        if (path.startsWith("/app/public")) path = path.substring("/app/public".length());
        while (path.startsWith("/")) path = path.substring(1);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, r.p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        String ct = r.header("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.startsWith("multipart/")) multipart(body, ct, r);
        else if (ct.contains("json") || (body.length > 0 && body[0] == '{')) {
            try {
                JsonElement el = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (el.isJsonObject()) for (Map.Entry<String, JsonElement> e : ((JsonObject) el).entrySet())
                    r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } catch (RuntimeException ignored) { }
        } else if (body.length > 0 && r.header("wup_version") == null) form(new String(body, StandardCharsets.UTF_8), r.p);
        String route = path;
        if ((path.isEmpty() || path.equals("index.php")) && r.p.containsKey("s")) route = r.p.get("s");
        while (route.startsWith("/")) route = route.substring(1);
        r.route = route;
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = dec(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : dec(pair.substring(i + 1));
            into.put(k, v);
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static void multipart(byte[] body, String ct, Req r) {
        String boundary = null;
        for (String part : ct.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) { r.fileName = filename.isEmpty() ? "upload.bin" : filename; r.file = content; r.p.putIfAbsent("file_field", name); }
            else if (name != null) r.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** One request: route, parameters from query, form, JSON or multipart body, and the caller. */
    static final class Req {
        Store store;
        String method, route;
        com.sun.net.httpserver.Headers headers;
        final Map<String, String> p = new LinkedHashMap<>();
        byte[] file;
        String fileName;

        String header(String k) { return headers.getFirst(k); }

        String s(String k) { String v = p.get(k); return v == null ? "" : v; }

        String s(String k, String def) { String v = p.get(k); return v == null || v.isEmpty() ? def : v; }

        /** First non-empty parameter among the given names. */
        String any(String... keys) { for (String k : keys) if (!s(k).isEmpty()) return s(k); return ""; }

        int i(String k, int def) {
            try { return (int) Double.parseDouble(s(k).replace("\"", "")); } catch (NumberFormatException e) { return def; }
        }

        long l(String k, long def) {
            try { return Long.parseLong(s(k).replace("\"", "").trim()); } catch (NumberFormatException e) { return def; }
        }

        double d(String k, double def) {
            try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; }
        }

        int page() { return Math.max(1, i("page", 1)); }

        /** The signed-in user, or the logout code when the token is missing or unknown. */
        Store.User me() {
            Store.User u = meOrNull();
            if (u == null) throw new ApiError(500, "登录已失效，请重新登录");
            return u;
        }

        Store.User meOrNull() {
            String token = header("authorization");
            return token == null || token.isEmpty() ? null : store.tokens.get(token);
        }
    }
}
