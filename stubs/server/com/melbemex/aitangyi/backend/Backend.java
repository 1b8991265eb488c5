// Replacement of the app's backend, which can't be had: one small HTTP server (okhttp3 MockWebServer with a dispatcher),
// state in memory, seed data in stubs/server/seed.json. It answers by path whatever the host; the app reaches it through
// the JVM proxy properties (http.proxyHost/Port, https.proxyHost/Port), so the app's URLs stay as they are.
package com.melbemex.aitangyi.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class Backend {
    /** One request: its path after the host, the route name and its parameters (query, form or multipart). */
    public static class Req {
        public String method, path, route;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public String body = "";
        /** Whether the request came over TLS (the https proxy's tunnel). */
        public boolean tls;
        public String get(String k) { return params.get(k); }
        public String get(String k, String def) { String v = params.get(k); return v == null ? def : v; }
    }

    public final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();
    /** Tables of the in-memory store, seeded from seed.json: name -> rows. */
    public final Map<String, JsonArray> tables = new LinkedHashMap<>();
    public final List<Req> log = new ArrayList<>();
    private final MockWebServer http = new MockWebServer(), https = new MockWebServer();
    private int nextId = 1000;
    /** The hosts that the app's https URLs name. */
    static final String[] HOSTS = ("api.app-server.example api.backend.example api.glucose-service.example api.health-app.example api.health-service.example"
            + " api.medapp.example api.service.example api.sheet-service.example medapp.example server.example www.api-host.example www.api-server.example"
            + " www.app-server.example www.backend.example www.circle-service.example www.clinic-app.example www.clinic-robot.example www.clinic-service.example"
            + " www.diabetes-robot.example www.health-app.example www.health-robot.example www.medapp.example www.server.example www.sugarbot.example").split(" ");
    /** One certificate per JVM, for all HOSTS: the JVM reads javax.net.ssl.trustStore only once (its default SSLContext is kept). */
    private static final HeldCertificate CERT = cert();

    private static HeldCertificate cert() {
        HeldCertificate.Builder b = new HeldCertificate.Builder();
        for (String h : HOSTS) b.addSubjectAlternativeName(h);
        return b.build();
    }

    public Backend() {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) tables.put(e.getKey(), e.getValue().getAsJsonArray());
        UserApi.register(this);
        CircleApi.register(this);
        PostApi.register(this);
        ProfileApi.register(this);
        DoctorApi.register(this);
        RobotApi.register(this);
        LabApi.register(this);
        BloodApi.register(this);
        ShopApi.register(this);
    }

    public JsonArray table(String name) { return tables.computeIfAbsent(name, k -> new JsonArray()); }

    public synchronized String newId() { return String.valueOf(nextId++); }

    /** The first row of a table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public List<JsonObject> all(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (field == null || (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value))) out.add(o);
        }
        return out;
    }

    /** Starts both servers and points the JVM's proxy and trust settings at them. */
    public Backend start() throws Exception {
        Dispatcher d = new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) { return r.getMethod().equals("CONNECT") ? peek() : answer(r); }
            // the https proxy's tunnel: CONNECT is answered, then TLS starts on the same socket
            @Override public MockResponse peek() { return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END); }
        };
        http.setDispatcher(d);
        https.setDispatcher(d);
        HandshakeCertificates server = new HandshakeCertificates.Builder().heldCertificate(CERT).build();
        https.useHttps(server.sslSocketFactory(), true);
        http.start(InetAddress.getByName("127.0.0.1"), 0);
        https.start(InetAddress.getByName("127.0.0.1"), 0);
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        ks.load(null, null);
        ks.setCertificateEntry("backend", CERT.certificate());
        File trust = File.createTempFile("backend", ".jks");
        try (FileOutputStream o = new FileOutputStream(trust)) { ks.store(o, "backend".toCharArray()); }
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        return this;
    }

    public void stop() throws Exception {
        // the app's calls in flight end first: an answer posted while Robolectric resets the main looper, or after it, races the next test
        Host.awaitCalls();
        http.shutdown();
        https.shutdown();
    }

    private MockResponse answer(RecordedRequest r) {
        Req q = parse(r);
        synchronized (this) { log.add(q); }
        Function<Req, Object> h = routes.get(q.route);
        if (h == null) { // paths with parameters: the longest registered key ending in "/" that the route starts with
            String best = null;
            for (String k : routes.keySet()) if (k.endsWith("/") && q.route.startsWith(k) && (best == null || k.length() > best.length())) best = k;
            if (best != null) h = routes.get(best);
        }
        if (h == null) return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"info\":\"no such path\"}");
        Object out;
        synchronized (this) { out = h.apply(q); }
        if (out instanceof MockResponse) return (MockResponse) out;
        String body = out instanceof String ? (String) out : new Gson().toJson(out);
        return new MockResponse().setHeader("Content-Type", body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8").setBody(body);
    }

    /** Route names: "api/NAME", "v1/...", "know/...", "wap/NAME", "app/NAME", "oauth/NAME", "wap.php/NAME" (the path after doctor/admin.php/ or doctor/). */
    static Req parse(RecordedRequest r) {
        Req q = new Req();
        q.method = r.getMethod();
        q.tls = r.getHandshake() != null;
        String p = r.getRequestLine().split(" ")[1]; // getPath() is "/" for the absolute URI a proxy receives
        if (p.startsWith("http")) p = p.substring(p.indexOf('/', p.indexOf("//") + 2));
        String query = "";
        int i = p.indexOf('?');
        if (i >= 0) { query = p.substring(i + 1); p = p.substring(0, i); }
        q.path = p;
        String route = p.startsWith("/") ? p.substring(1) : p;
        if (route.startsWith("doctor/admin.php/")) route = route.substring("doctor/admin.php/".length());
        else if (route.startsWith("doctor/")) route = route.substring("doctor/".length());
        q.route = route;
        form(query, q.params);
        byte[] body = r.getBody().readByteArray();
        q.body = new String(body, StandardCharsets.UTF_8);
        String type = r.getHeader("Content-Type");
        if (type != null && type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9), q);
        else if (type != null && type.contains("x-www-form-urlencoded")) form(q.body, q.params);
        return q;
    }

    private static void form(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception ignored) {
                into.put(k, v);
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Req q) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) q.files.put(name, bytes);
            else q.params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** {"status":1,"info":info} or status 0: the plain answer most app calls read (GeneralBackBean). */
    public static JsonObject status(int status, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        return o;
    }
}
