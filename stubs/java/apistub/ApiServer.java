// Stand-in for the chain's API server, for runs and tests on this machine.
// Serves every endpoint of Utils/APIs.java under /Api/v1/ on 127.0.0.1, from data kept in memory
// (loaded from stubs/seed.json). Plain com.sun.net.httpserver and Gson.
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    static final String PREFIX = "/Api/v1/";

    /** One request as the handlers see it: path values after the two fixed segments, query, body, signed-in user. */
    static class Req {
        String method, user;
        List<String> p = new ArrayList<>();
        Map<String, String> q = new HashMap<>();
        JsonElement body;

        String p(int i) { return i < p.size() ? p.get(i) : ""; }
        String q(String k) { return q.get(k); }
        JsonObject obj() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
    }

    interface Handler { JsonObject handle(Req r); }

    private final HttpServer http;
    private final Db db;
    private final Map<String, Handler> routes = new HashMap<>();

    private ApiServer(int port, Path seed) throws IOException {
        db = new Db(seed);
        new MainApi(db).routes(routes);
        new SkuApi(db).routes(routes);
        new ReportApi(db).routes(routes);
        new CountPopApi(db).routes(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PREFIX, this::serve);
        http.start();
    }

    public static ApiServer start(int port, Path seed) throws IOException {
        return new ApiServer(port, seed);
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The live data the server keeps (seed plus every change since); for tests to read. */
    public JsonObject data() { return db.data; }

    /** Drops every change and serves the seed afresh; for tests. */
    public void reset() throws IOException {
        synchronized (db) {
            db.load();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/seed.json");
        ApiServer s = start(port, seed);
        System.out.println("http://127.0.0.1:" + s.port() + PREFIX);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            String[] segs = ex.getRequestURI().getRawPath().substring(PREFIX.length()).split("/", -1);
            for (int i = 2; i < segs.length; i++) r.p.add(decode(segs[i]));
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) for (String kv : rq.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) r.q.put(decode(kv.substring(0, e)), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!text.trim().isEmpty()) r.body = JsonParser.parseString(text);
            Handler h = segs.length < 2 ? null : routes.get(r.method + " " + segs[0] + "/" + segs[1]);
            synchronized (db) {
                if (h == null) {
                    status = 404;
                    out = Db.envelope(false, "Хаяг олдсонгүй", null);
                } else if (!segs[0].equals("Auth") && (r.user = user(ex.getRequestHeaders().getFirst("Authorization"))) == null) {
                    status = 401;
                    out = Db.envelope(false, "Нэвтрэх эрхгүй байна", null);
                } else {
                    try {
                        out = h.handle(r);
                    } catch (Db.Refuse e) {
                        out = Db.envelope(false, e.getMessage(), null);
                    }
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            out = Db.envelope(false, "Серверийн алдаа: " + e, null);
        }
        byte[] bytes = Db.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private String user(String auth) {
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        JsonElement s = db.data.getAsJsonObject("sessions").get(auth.substring(7).trim());
        return s == null ? null : s.getAsJsonObject().get("empcd").getAsString();
    }

    private static String decode(String s) throws java.io.UnsupportedEncodingException {
        return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
    }
}
