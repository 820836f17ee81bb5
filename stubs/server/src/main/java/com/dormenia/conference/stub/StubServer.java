/*
 * Stand-in for the app's backend server. It is not the real backend: it answers the REST calls of the
 * app's base/http/ApiService.kt (paths under /UsersCtr, envelope ResponseData{code, message, data},
 * success code 0) and the push WebSocket /signalroom/userconnect, over HTTPS on 127.0.0.1:443 only,
 * keeping all state in memory. SMS and mail codes have no gateway: they are written to this server's
 * log as "CODE purpose=<p> account=<a> code=<c>". Passwords arrive RSA-encrypted with a key whose
 * private half nobody has, so sign-in is a plain stand-in that cannot check them. The licence always
 * refuses (no registering offered). Plans and versions come from the configuration file (-Dstub.config,
 * re-read when it changes); an account without a plan there is on the free plan (billing stand-in:
 * unpaid). It has no test hooks: pushes come from the actions that cause them.
 *
 * Properties: stub.keystore, stub.keystorePassword (TLS key), stub.config, stub.assets (the app's
 * bundled language files, src/main/assets), stub.host (127.0.0.1), stub.port (443).
 */
package com.dormenia.conference.stub;

import static com.dormenia.conference.stub.Model.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.websocket.WsContext;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.api.WriteCallback;

/**
 * Runs a Javalin HTTPS server whose handlers share the static in-memory maps, which are guarded by
 * LOCK. Handlers registered through get and post run inside run, which takes LOCK, re-reads the
 * configuration, calls the handler and wraps its result as {code, message, data} with code 0. An
 * ApiError thrown inside becomes the same envelope carrying its own code. Each WebSocket
 * connection is recorded by session id with its userId and devId query parameters, and push walks
 * these records to send serviceType 10001 messages. A daemon thread runs watch every two seconds
 * under the same lock: it reloads the configuration, pushes appPlanRefresh when a user's plan JSON
 * changes, and ends meetings through Meetings.enforceLimits. The first successful configuration
 * read also seeds the accounts.
 */
public final class StubServer {
    static final Object LOCK = new Object();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, Session> sessions = new HashMap<>();
    static final Map<String, Unit> units = new LinkedHashMap<>();
    static final Map<String, Slider> sliders = new HashMap<>();
    static final Map<String, Code> codes = new HashMap<>();
    static final Map<String, String> deviceUser = new HashMap<>();
    static final Map<String, String[]> sockets = new HashMap<>(); // ws session id -> {userId, devId}
    static final Map<String, WsContext> socketCtx = new HashMap<>();
    static final Map<String, String> lastPlan = new HashMap<>();
    static final Map<String, Object> EMPTY = new LinkedHashMap<>();
    static JsonObject config = new JsonObject();
    static Path configPath;
    static String configText;
    static String rootUnit;
    static int seq, idSeq = 10000;

    /** A refusal the app handles by its code; sent as ResponseData with HTTP 200. */
    static final class ApiError extends RuntimeException {
        final int code;
        final Object data;

        ApiError(int code, String msg) {
            this(code, msg, null);
        }

        /** A refusal that still carries data, as the second check (9010) does. */
        ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    interface H {
        Object handle(Context ctx) throws Exception;
    }

    static ApiError fail(int code, String msg) {
        return new ApiError(code, msg);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        String host = System.getProperty("stub.host", "127.0.0.1");
        int port = Integer.getInteger("stub.port", 443);
        configPath = Path.of(System.getProperty("stub.config", "config.json"));
        Media.assets = Path.of(System.getProperty("stub.assets", "../../src/main/assets"));
        reloadConfig();
        Javalin app = Javalin.create(cfg -> {
            cfg.showJavalinBanner = false;
            cfg.startupWatcherEnabled = false;
            cfg.http.disableCompression(); // the app reads Content-Length of the language packs
            cfg.http.maxRequestSize = 200L << 20;
            cfg.jetty.multipartConfig.maxFileSize(200, io.javalin.config.SizeUnit.MB);
            cfg.jetty.multipartConfig.maxTotalRequestSize(200, io.javalin.config.SizeUnit.MB);
            cfg.jetty.modifyWebSocketServletFactory(f -> f.setIdleTimeout(java.time.Duration.ofMinutes(10)));
            cfg.jetty.addConnector((server, http) -> {
                SslContextFactory.Server ssl = new SslContextFactory.Server();
                ssl.setKeyStorePath(System.getProperty("stub.keystore", "target/tls/stub-server.p12"));
                ssl.setKeyStorePassword(System.getProperty("stub.keystorePassword", "changeit"));
                ssl.setKeyStoreType("PKCS12");
                ssl.setSniRequired(false);
                http.addCustomizer(new SecureRequestCustomizer(false));
                ServerConnector c = new ServerConnector(server, new SslConnectionFactory(ssl, "http/1.1"),
                        new HttpConnectionFactory(http));
                c.setHost(host);
                c.setPort(port);
                return c;
            });
        });
        app.exception(ApiError.class, (e, ctx) -> send(ctx, e.code, e.getMessage(), e.data == null ? EMPTY : e.data));
        app.exception(Exception.class, (e, ctx) -> {
            if (e instanceof org.eclipse.jetty.http.BadMessageException bad) {
                ctx.status(bad.getCode()).result(String.valueOf(bad.getReason()));
                return;
            }
            log("ERROR " + ctx.path() + ": " + e);
            send(ctx, 500, "server error: " + e.getMessage(), EMPTY);
        });
        app.ws("/signalroom/userconnect", ws -> {
            ws.onConnect(c -> {
                synchronized (LOCK) {
                    sockets.put(c.sessionId(), new String[]{c.queryParam("userId"), c.queryParam("devId")});
                    socketCtx.put(c.sessionId(), c);
                }
                log("WS open userId=" + c.queryParam("userId") + " devId=" + c.queryParam("devId"));
            });
            ws.onMessage(c -> {
                JsonObject m = parse(c.message());
                if ("PING".equals(str(m, "messageType"))) c.send("{\"messageType\":\"PONG\"}");
            });
            ws.onClose(c -> {
                synchronized (LOCK) {
                    sockets.remove(c.sessionId());
                    socketCtx.remove(c.sessionId());
                }
            });
            ws.onError(c -> {
                synchronized (LOCK) {
                    sockets.remove(c.sessionId());
                    socketCtx.remove(c.sessionId());
                }
            });
        });
        Accounts.routes(app);
        Meetings.routes(app);
        Media.routes(app);
        app.start(host, port);
        Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "watch");
            t.setDaemon(true);
            return t;
        }).scheduleWithFixedDelay(StubServer::watch, 2, 2, TimeUnit.SECONDS);
        log("stand-in server listening on https://" + host + ":" + port);
    }

    /** Every two seconds: re-read a changed configuration, push plan changes, end meetings over their limit. */
    static void watch() {
        try {
            synchronized (LOCK) {
                reloadConfig();
                for (User u : users.values()) {
                    String p = GSON.toJson(Accounts.plan(u, "")), old = lastPlan.put(u.userId, p);
                    if (old != null && !old.equals(p)) push(u.userId, "appPlanRefresh", null, null);
                }
                Meetings.enforceLimits();
            }
        } catch (Exception e) {
            log("watch: " + e);
        }
    }

    static void reloadConfig() {
        try {
            boolean absent = !Files.exists(configPath);
            String text = absent ? "{}" : Files.readString(configPath);
            if (text.isBlank() || text.equals(configText)) return; // blank: being written
            config = parse(text);
            boolean first = configText == null;
            configText = text;
            log("configuration " + (absent ? "absent: defaults" : "read from " + configPath.toAbsolutePath()));
            if (first) Accounts.seed();
        } catch (Exception e) {
            log("configuration not read: " + e);
        }
    }

    // ---- HTTP helpers ----

    static void get(Javalin app, String path, H h) {
        app.get(path, ctx -> run(ctx, h));
    }

    static void post(Javalin app, String path, H h) {
        app.post(path, ctx -> run(ctx, h));
    }

    static void run(Context ctx, H h) throws Exception {
        Object data;
        synchronized (LOCK) {
            reloadConfig(); // a changed file counts from the next call on
            data = h.handle(ctx);
        }
        send(ctx, 0, "success", data == null ? EMPTY : data);
    }

    static void send(Context ctx, int code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", msg);
        r.put("data", data);
        ctx.contentType("application/json; charset=utf-8").result(GSON.toJson(r));
        if (code != 0) log("refused " + ctx.path() + " code=" + code + " " + msg);
    }

    static String base(Context ctx) {
        return "https://" + ctx.host();
    }

    static JsonObject body(Context ctx) {
        return parse(ctx.body());
    }

    static JsonObject parse(String s) {
        if (s == null || s.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(s);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Integer num(JsonObject o, String k) {
        return toInt(str(o, k));
    }

    static Integer toInt(String s) {
        try {
            return s == null || s.isBlank() ? null : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Long lng(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null || s.isBlank() ? null : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return s == null ? null : Boolean.valueOf(s);
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> r = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) r.add(x.getAsString());
                else if (x.isJsonObject()) r.add(x.toString());
            }
        }
        return r;
    }

    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> r = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) r.add(x.getAsJsonObject());
        return r;
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static String need(String v, String what) {
        if (blank(v)) throw fail(1001, what + " is required");
        return v.trim();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- configuration ----

    static JsonElement cfg(String path) {
        JsonElement e = config;
        for (String p : path.split("\\.")) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(p);
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    static int cfgInt(String path, int def) {
        JsonElement e = cfg(path);
        return e == null ? def : e.getAsInt();
    }

    static boolean cfgBool(String path, boolean def) {
        JsonElement e = cfg(path);
        return e == null ? def : e.getAsBoolean();
    }

    static String cfgStr(String path, String def) {
        JsonElement e = cfg(path);
        return e == null ? def : e.getAsString();
    }

    static List<Integer> cfgInts(String path, List<Integer> def) {
        JsonElement e = cfg(path);
        if (e == null || !e.isJsonArray()) return new ArrayList<>(def);
        List<Integer> r = new ArrayList<>();
        for (JsonElement x : (JsonArray) e) r.add(x.getAsInt());
        return r;
    }

    // ---- identity, time, log ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String newId() {
        while (users.containsKey(String.valueOf(++idSeq))) idSeq++;
        return String.valueOf(idSeq);
    }

    static String token() {
        return Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong());
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        b.append(1 + RND.nextInt(9));
        while (b.length() < n) b.append(RND.nextInt(10));
        return b.toString();
    }

    static void log(String s) {
        System.out.println(LocalDateTime.now(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) + " [stub] " + s);
        System.out.flush();
    }

    // ---- push over the WebSocket ----

    /** Sends {"serviceType":"10001","data":"<PushData JSON>"} to every socket of the user except on exceptDev. */
    static void push(String userId, String cmd, Object content, String exceptDev) {
        push(userId, cmd, content, exceptDev, false);
    }

    /** With only set, sends to the sockets on device dev alone. */
    static void push(String userId, String cmd, Object content, String dev, boolean only) {
        Map<String, Object> pd = map("header", map("version", 1, "seq", ++seq, "cmd", cmd, "type", "push"), "content", content);
        String msg = GSON.toJson(map("serviceType", "10001", "data", GSON.toJson(pd)));
        for (Map.Entry<String, String[]> e : sockets.entrySet()) {
            String[] s = e.getValue();
            // A socket is skipped unless its userId matches. When dev is given, only=false skips
            // the sockets on that device, and only=true skips the sockets on every other device.
            // For example, with dev "d1" and only false, a "d1" socket is skipped and a "d2"
            // socket is sent to.
            if (!Objects.equals(s[0], userId) || (dev != null && dev.equals(s[1]) != only)) continue;
            WsContext c = socketCtx.get(e.getKey());
            if (c != null && c.session.isOpen()) c.session.getRemote().sendString(msg, WriteCallback.NOOP);
            log("push " + cmd + " -> userId=" + userId + " devId=" + s[1]);
        }
    }
}
