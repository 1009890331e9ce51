// Stand-in for every server the app's own code talks to (api.service.example, api3v/event/websocket
// .chartsite.example, appinfo.sdkvendor.example, whatismyip.akamai.com, the S3 bucket and the web pages
// its WebViews open): one local HTTP server on the JDK's com.sun.net.httpserver. A request for the
// original URL scheme://HOST/PATH?QUERY arrives as <baseUrl>/HOST/PATH?QUERY. State is in memory
// (see Store), seeded from stubs/backend/seed.json or the file named by -Dwhosfan.seed.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class LocalBackend {
    final Store store;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "local-backend"); t.setDaemon(true); return t; });
    final Map<String, Router> apis = new HashMap<>();

    private LocalBackend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        StackA.install(this);
        StackB.install(this);
        Vrix.install(this);
    }

    /** Starts the server on the loopback interface; port 0 picks any free port. */
    public static LocalBackend start(int port) {
        System.setProperty("java.awt.headless", "true");
        Path seed = Path.of(System.getProperty("whosfan.seed", "stubs/backend/seed.json"));
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            LocalBackend b = new LocalBackend(s, new Store(seed));
            s.createContext("/", b::handle);
            s.setExecutor(b.pool);
            s.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://localhost:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** Changes one setting of the data file's "config" (e.g. "maintenance", "min_ver"). */
    public void config(String key, Object value) {
        synchronized (store) {
            JsonObject c = Store.GSON.toJsonTree(store.d.config).getAsJsonObject();
            c.add(key, Store.GSON.toJsonTree(value));
            store.d.config = Store.GSON.fromJson(c, Store.Config.class);
        }
    }

    /** The headers of the last request for HOST/PATH (e.g. "api.service.example/live/version"). */
    public Headers lastHeaders(String hostPath) { return lastHeaders.get(hostPath); }
    private final Map<String, Headers> lastHeaders = new java.util.concurrent.ConcurrentHashMap<>();

    /** Requests for a HOST/PATH that starts with one of these answer 500, as a server in trouble would. */
    public final Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The VRIX tracking pixels received so far, "AD EVENT" each, in arrival order. */
    public List<String> adPixels() { synchronized (store) { return new ArrayList<>(store.adPixels); } }

    /** What the app sent that no endpoint reads back (shares, star requests, reports ...), as JSON, in arrival order. */
    public List<String> log() { synchronized (store) { return store.log.stream().map(String::valueOf).collect(java.util.stream.Collectors.toList()); } }

    public static void main(String[] args) {
        LocalBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(b.baseUrl());
    }

    // ---- plumbing ----
    interface Handler { Object handle(Req r) throws Exception; }
    record Part(String name, String filename, byte[] data) {}
    record Resp(int status, String type, byte[] body) {}
    /** An answer with a non-success code: result.code for Stack A, the text code for Stack B. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code; final String key;
        Fail(int code, String key) { super(key); this.code = code; this.key = key; }
    }

    static final class Router {
        record Route(String method, Pattern pattern, char envelope, Handler handler) {}
        final List<Route> routes = new ArrayList<>();
        final String prefix;
        Router(String prefix) { this.prefix = prefix; }
        /** envelope: 'A' BaseResponse, 'B' IxretorBaseResponse, 'J' bare JSON. */
        void on(String method, String path, char envelope, Handler h) {
            routes.add(new Route(method, Pattern.compile(prefix + path.replaceAll("\\{\\w+}", "([^/]+)")), envelope, h));
        }
        Route find(Req r) {
            for (Route rt : routes) {
                Matcher m = rt.pattern.matcher(r.path);
                if (rt.method.equals(r.method) && m.matches()) {
                    r.args = new String[m.groupCount()];
                    for (int i = 0; i < r.args.length; i++) r.args[i] = dec(m.group(i + 1));
                    return rt;
                }
            }
            return null;
        }
    }

    static final class Req {
        final String method, host, path, base, remote;
        final Map<String, String> query = new HashMap<>();
        final Headers headers;
        final byte[] body;
        String[] args = new String[0];
        private JsonObject json;

        Req(HttpExchange x) throws IOException {
            method = x.getRequestMethod().toUpperCase(Locale.ROOT);
            String[] hp = x.getRequestURI().getRawPath().replaceFirst("^/+", "").split("/", 2);
            host = dec(hp[0]).toLowerCase(Locale.ROOT);
            path = hp.length > 1 ? hp[1].replaceFirst("/+$", "") : "";
            String q = x.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) query.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
            headers = x.getRequestHeaders();
            body = x.getRequestBody().readAllBytes();
            String h = headers.getFirst("Host");
            base = "http://" + (h != null ? h : "localhost:" + x.getLocalAddress().getPort());
            remote = x.getRemoteAddress().getAddress().getHostAddress();
        }
        String h(String k) { return headers.getFirst(k); }
        String q(String k) { return query.get(k); }
        int qi(String k, int def) { String v = query.get(k); return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim()); }
        String a(int i) { return args[i]; }
        int ai(int i) { return Integer.parseInt(args[i]); }
        JsonObject json() {
            if (json == null) {
                JsonElement e = null;
                try { e = body.length == 0 ? null : JsonParser.parseString(new String(body, UTF_8)); } catch (RuntimeException ignored) { }
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }
        /** A body field as text; null when absent or JSON null. */
        String s(String k) { JsonElement e = json().get(k); return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
        List<Part> parts() {
            List<Part> out = new ArrayList<>();
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(h("Content-Type")));
            if (!bm.find()) return out;
            String[] chunks = new String(body, ISO_8859_1).split(Pattern.quote("--" + bm.group(1)));
            for (String c : chunks) {
                int end = c.indexOf("\r\n\r\n");
                if (end < 0 || c.startsWith("--")) continue;
                String head = c.substring(0, end), data = c.substring(end + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                out.add(new Part(n.find() ? n.group(1) : "", f.find() ? f.group(1) : null, data.getBytes(ISO_8859_1)));
            }
            return out;
        }
    }

    static String dec(String s) { return URLDecoder.decode(s.replace("+", "%2B"), UTF_8); }

    // ---- the signed-in user ----
    Store.User me(Req r) { return store.byToken(r.h("authorizationToken")); }
    Store.User need(Req r) {
        String t = r.h("authorizationToken");
        if (t == null || t.isEmpty()) throw new Fail(-3001, "TOKEN_EMPTY");
        Store.User u = store.byToken(t);
        if (u == null) throw store.expiredTokens.contains(t) ? new Fail(-3002, "TOKEN_EXPIRED") : new Fail(-3003, "TOKEN_ERROR");
        return u;
    }
    /** The signed-in user, who must be the user named in the path. */
    Store.User self(Req r, int userNum) {
        Store.User u = need(r);
        if (u.user_num != userNum) throw new Fail(-3003, "TOKEN_ERROR");
        return u;
    }
    private String tokenState(Req r) {
        String t = r.h("authorizationToken");
        return t == null ? "NONE" : store.byToken(t) != null ? "VALID" : store.expiredTokens.contains(t) ? "EXPIRED" : "ERROR";
    }

    // ---- dispatch ----
    private void handle(HttpExchange x) throws IOException {
        Resp out;
        try {
            Req r = new Req(x);
            if (failing.stream().anyMatch((r.host + "/" + r.path)::startsWith)) throw new IllegalStateException("unavailable");
            lastHeaders.put(r.host + "/" + r.path, r.headers);
            Object o;
            synchronized (store) { o = route(r); }
            out = o instanceof Resp p ? p : new Resp(200, "application/json; charset=utf-8",
                    Store.GSON.toJson((JsonElement) o).replace("@BASE@", r.base).getBytes(UTF_8));
        } catch (NumberFormatException e) {
            out = text(400, "bad number: " + e.getMessage());
        } catch (Exception e) {
            out = text(500, String.valueOf(e));
        }
        x.getResponseHeaders().set("Content-Type", out.type());
        boolean empty = out.body().length == 0 || "HEAD".equals(x.getRequestMethod());
        x.sendResponseHeaders(out.status(), empty ? -1 : out.body().length);
        if (!empty) x.getResponseBody().write(out.body());
        x.close();
    }

    private Object route(Req r) throws Exception {
        Router api = apis.get(r.host);
        Router.Route rt = api == null ? null : api.find(r);
        if (rt != null) return answer(rt, r);
        String file = r.path.toLowerCase(Locale.ROOT);
        switch (r.host) {
            case "upload": return upload(r);
            case "mail": return mail(r);
            case "whatismyip.akamai.com": return text(200, r.remote);
            case "appinfo.sdkvendor.example": return AdZones.answer(this, r);
            default:
        }
        if (file.matches(".*\\.(png|jpe?g|gif|webp)")) return image(r.path);
        if (file.endsWith(".mp4")) return new Resp(200, "video/mp4", MP4);
        if (api != null) return text(404, "no such endpoint: " + r.method + " /" + r.host + "/" + r.path);
        return Pages.page(this, r);
    }

    private Object answer(Router.Route rt, Req r) throws Exception {
        String tokenState = tokenState(r); // as the request found it, before a logout or withdrawal
        try {
            if (store.d.config.maintenance) throw new Fail(-9000, "-9000");
            Object data = rt.handler().handle(r);
            if (data instanceof Resp) return data;
            return switch (rt.envelope()) {
                case 'A' -> Store.obj("result", Store.obj("code", 1, "authorization_token_state", tokenState), "data", data);
                case 'B' -> Store.obj("code", "SUCCESS", "message", "", "messageKey", "", "resultData", data);
                default -> data;
            };
        } catch (Fail f) {
            return rt.envelope() == 'B' ? Store.obj("code", f.key, "message", f.key, "messageKey", f.key)
                    : Store.obj("result", Store.obj("code", f.code, "authorization_token_state", tokenState));
        }
    }

    // ---- bytes: uploads, images, video ----
    /** S3-style object store: PUT bytes to /upload/KEY, GET them back from the same URL. */
    private Resp upload(Req r) {
        String key = dec(r.path);
        if (r.method.equals("PUT")) {
            store.uploads.put(key, r.body);
            return text(200, "");
        }
        byte[] b = store.uploads.get(key);
        if (b == null) return text(404, "no upload " + key);
        String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        // The content type comes only from the key's extension, and the PUT's Content-Type header
        // is ignored, unlike S3, which returns the Content-Type stored with the object when it was
        // put.
        return new Resp(200, ext.matches("jpe?g") ? "image/jpeg" : ext.matches("png|gif|webp") ? "image/" + ext : "application/octet-stream", b);
    }

    /** The mail service of the Firebase Auth stand-in: POST appends a message to /mail/ADDRESS, GET lists them, one a line. */
    private final Map<String, List<String>> mail = new HashMap<>();
    private Resp mail(Req r) {
        List<String> box = mail.computeIfAbsent(dec(r.path).toLowerCase(Locale.ROOT), k -> new ArrayList<>());
        if (r.method.equals("POST")) box.add(new String(r.body, UTF_8));
        return text(200, String.join("\n", box));
    }

    /** A solid-colour picture; a "WxH" path segment sets its size, the path its colour. */
    static Resp image(String path) throws IOException {
        Matcher m = Pattern.compile("(?:^|/)(\\d{1,4})x(\\d{1,4})/").matcher(path);
        int w = 120, h = 120;
        if (m.find()) { w = Math.max(1, Math.min(2000, Integer.parseInt(m.group(1)))); h = Math.max(1, Math.min(2000, Integer.parseInt(m.group(2)))); }
        boolean jpg = path.toLowerCase(Locale.ROOT).matches(".*\\.jpe?g");
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, jpg ? "jpg" : "png", o);
        return new Resp(200, jpg ? "image/jpeg" : "image/png", o.toByteArray());
    }

    /** What a video URL answers: an MP4 file header (one ftyp box, no tracks); no video is generated. */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    static Resp text(int status, String s) { return new Resp(status, "text/plain; charset=utf-8", s.getBytes(UTF_8)); }
}
