/*
 * Stand-in for the game's backend server: the REST API (/api/native/...), its CMS content, the
 * portal "mSite" API (/api/portal/...), the mobile-resource config files and the sports feed.
 * It runs on 127.0.0.1 only, reads its data from plain JSON files (stubs/backend/data) and keeps
 * every change in memory, so what a call sends decides what later calls return.
 * JDK HttpServer plus Gson; no framework.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendStub {

    /** A route's code: returns a JsonElement (sent as 200 JSON), a Reply, or null (200 "{}"). */
    interface Handler {
        Object handle(Call c) throws Exception;
    }

    private record Route(String method, Pattern pattern, boolean auth, Handler handler) {}

    private final Path dataDir;
    private final List<Route> routes = new ArrayList<>();
    private Store store;
    private HttpServer server;
    private ExecutorService pool;
    /** Prints one line per request when set (main sets it). */
    public boolean verbose;
    /** Each request's method and path, in the order they came (a test counts what a job sent). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public BackendStub(Path dataDir) {
        this.dataDir = dataDir;
    }

    public BackendStub() {
        this(Path.of("stubs/backend/data"));
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the port in use. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(dataDir, "http://127.0.0.1:" + server.getAddress().getPort());
        routes.clear();
        control();
        AccountApi.register(this);
        CashierApi.register(this);
        ContentApi.register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::dispatch);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        server = null;
        pool = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8089 (no trailing slash, as the app joins paths that start with "/"). */
    public String baseUrl() {
        return store.base;
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendStub stub = new BackendStub(args.length > 1 ? Path.of(args[1]) : Path.of("stubs/backend/data"));
        stub.verbose = true;
        stub.start(port);
        System.out.println("Backend stand-in listening on " + stub.baseUrl()
                + " (config: " + stub.baseUrl() + "/native/app/config/android-china.json)");
        Thread.currentThread().join();
    }

    // ---- routing -------------------------------------------------------------------------------

    void get(String regex, boolean auth, Handler h) { add("GET", regex, auth, h); }
    void post(String regex, boolean auth, Handler h) { add("POST", regex, auth, h); }
    void put(String regex, boolean auth, Handler h) { add("PUT", regex, auth, h); }
    void delete(String regex, boolean auth, Handler h) { add("DELETE", regex, auth, h); }

    private void add(String method, String regex, boolean auth, Handler h) {
        routes.add(new Route(method, Pattern.compile(regex, Pattern.CASE_INSENSITIVE), auth, h));
    }

    private void control() {
        // Invalidates every issued token: the next authenticated call answers 401 exactly once,
        // until the app logs in again.
        post("/__stub/expire-tokens", false, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("expired", store.expireTokens());
            return o;
        });
        // Drops all changes and reloads the data files.
        post("/__stub/reset", false, c -> {
            store.reload();
            return null;
        });
        // Merges the posted JSON object into the served mobile-resource config (e.g. maintenance).
        post("/__stub/mobile-resource", false, c -> {
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) store.mobile.add(e.getKey(), e.getValue());
            return store.mobile;
        });
        // Merges the posted JSON object into the CMS content (e.g. another "splash-page/widget").
        post("/__stub/cms", false, c -> {
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) store.cms.add(e.getKey(), e.getValue());
            return null;
        });
        // Shows one player's record and in-memory state, for tests and for a person walking a job.
        get("/__stub/players/([^/]+)", false, c -> {
            JsonObject p = store.player(c.seg(1));
            if (p == null) throw new Fail(404, "PlayerNotFound");
            JsonObject o = p.deepCopy();
            o.add("state", store.state(p.get("username").getAsString()));
            return o;
        });
    }

    private void dispatch(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
        Reply reply;
        try {
            reply = route(new Call(ex, store));
        } catch (Fail f) {
            reply = f.reply();
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Fail(500, "InternalError").reply();
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        byte[] bytes = reply.body;
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Reply route(Call c) throws Exception {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(c.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(c.method)) continue;
            c.match = m;
            synchronized (store) {
                if (r.auth) c.requireUser();
                Object out = r.handler.handle(c);
                if (out instanceof Reply reply) return reply;
                return Reply.json(200, out == null ? "{}" : store.toJson((JsonElement) out));
            }
        }
        throw new Fail(pathKnown ? 405 : 404, pathKnown ? "MethodNotAllowed" : "NotFound");
    }

    // ---- request, reply, failure ---------------------------------------------------------------

    /** One request: path, lower-cased query names, body (JSON or form) and the caller's user. */
    static final class Call {
        final HttpExchange ex;
        final Store store;
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] raw;
        Matcher match;
        String user;
        private JsonObject body;

        Call(HttpExchange ex, Store store) throws IOException {
            this.ex = ex;
            this.store = store;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = ex.getRequestURI().getPath();
            this.raw = ex.getRequestBody().readAllBytes();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) parseForm(q, query);
        }

        private static void parseForm(String s, Map<String, String> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                into.put(dec(k).toLowerCase(), dec(v));
            }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The token from "Authorization: Bearer x" (or a raw token, as the segments call sends). */
        String token() {
            String h = header("Authorization");
            if (h == null) return null;
            h = h.trim();
            if (h.regionMatches(true, 0, "Bearer", 0, 6)) h = h.substring(6).trim();
            return h.isEmpty() || h.equals("null") ? null : h;
        }

        void requireUser() {
            user = store.userFor(token());
            if (user == null) throw new Fail(401, "PlayerTokenExpired");
        }

        String q(String name) {
            return query.get(name.toLowerCase());
        }

        /** Path group i of the route's pattern, URL-decoded. */
        String seg(int i) {
            return dec(match.group(i));
        }

        JsonObject body() {
            if (body != null) return body;
            String s = new String(raw, StandardCharsets.UTF_8).trim();
            body = new JsonObject();
            if (s.startsWith("{")) {
                body = JsonParser.parseString(s).getAsJsonObject();
            } else if (s.startsWith("\"")) {
                body.addProperty("value", JsonParser.parseString(s).getAsString());
            } else if (!s.isEmpty()) {
                Map<String, String> form = new LinkedHashMap<>();
                parseForm(s, form);
                form.forEach(body::addProperty);
            }
            return body;
        }

        /** A body field (any case), else a query parameter; null when absent or JSON null. */
        String str(String key) {
            for (Map.Entry<String, JsonElement> e : body().entrySet()) {
                if (e.getKey().equalsIgnoreCase(key)) {
                    JsonElement v = e.getValue();
                    if (v == null || v.isJsonNull()) return null;
                    return v.isJsonPrimitive() ? v.getAsString() : v.toString();
                }
            }
            return q(key);
        }

        Double num(String key) {
            String s = str(key);
            try {
                return s == null || s.isBlank() ? null : Double.valueOf(s.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        JsonObject player() {
            return store.player(user);
        }

        JsonObject state() {
            return store.state(user);
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, String json) {
            return new Reply(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String title, String bodyHtml) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1>" + bodyHtml + "</body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        /** A tiny one-colour PNG whose colour follows the path, so images tell apart on screen. */
        static Reply png(String path) {
            int rgb = (path.hashCode() & 0x7f7f7f) | 0x404040;
            return new Reply(200, "image/png", solidPng(16, 16, rgb));
        }
    }

    /** Ends a call with an error body in the app's error shape. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final boolean portal;

        Fail(int status, String code) {
            this(status, code, false);
        }

        /** portal = the mSite shape {"errorMessage": ...}; otherwise {"errorcode": ...}. */
        Fail(int status, String code, boolean portal) {
            super(code, null, false, false);
            this.status = status;
            this.code = code;
            this.portal = portal;
        }

        Reply reply() {
            JsonObject o = new JsonObject();
            o.addProperty(portal ? "errorMessage" : "errorcode", code);
            return Reply.json(status, o.toString());
        }
    }

    static byte[] solidPng(int w, int h, int rgb) {
        byte[] rows = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            rows[i++] = 0;
            for (int x = 0; x < w; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(rows);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
