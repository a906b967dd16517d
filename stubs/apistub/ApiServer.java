// Stand-in for the app's back-end servers: one local HTTP server (JDK HttpServer + gson) answering
// every API path the app calls, from seed data kept in memory while it runs.
//
// Conventions:
// - Start: `java apistub.ApiServer 8090` or ApiServer.start(0) in-process (0 = free port); port(), stop().
// - Routes: each area class has `static void register(ApiServer s)` (called below) and adds
//   s.route("/exact/path", req -> ...) or s.prefix("/path/prefix/", req -> ...) ({id} forms; req.rest()
//   is the part after the prefix). Exact paths win, then the longest prefix; any other path: 404 JSON.
//   Paths are the url path after the host, e.g. "/policylaw/api/policy/getList"; any method.
// - A handler returns the answer: a Reply (status + body) or any object, sent as JSON with HTTP 200.
//   Shapes: ok(data) {"status":0,"msg":"成功","data":..}; okCode(data) {"code":"P00000","msg","message","data"};
//   fail(msg) {"status":1,"msg"} and failCode(msg) {"code":"E00001",..}, both HTTP 200; page(list,page,size).
// - Seed: every <seed dir>/*.json (system property apistub.seed, default stubs/seed) is loaded as a
//   JsonObject keyed by its base name: s.seed("policy"). Each area owns its file; reset() reloads all.
// - Users: s.login(user) issues a random token mapped to that user JsonObject; req.user() returns the
//   user of the request's token, or ends the request with HTTP 401 (OkGoUtils: onErrorToken).
// - SMS: s.sendSms(phone) makes a code and prints "SMS code for <phone>: <code>"; s.checkSms(phone, code).
// - Files: s.saveFile(bytes, name) stores an upload and returns "/files/<id>", served by GET there.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class ApiServer {

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An answer with its HTTP status; throw Halt to end a request with one. */
    public static class Reply {
        final int status;
        final byte[] body;
        final String type;

        public Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        public Reply(int status, Object json) {
            this(status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    public static class Halt extends RuntimeException {
        final Reply reply;

        public Halt(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Random RANDOM = new SecureRandom();

    private final HttpServer http;
    private final Map<String, Handler> exact = new HashMap<>();
    private final TreeMap<String, Handler> prefixes = new TreeMap<>();
    private final Map<String, JsonObject> seed = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileNames = new HashMap<>();

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("API stand-in listening on http://127.0.0.1:" + s.port());
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    private ApiServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apistub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** This server's address, e.g. for full file urls: url("/files/1"). */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads the seed files, puts back every path a test overrode, and forgets tokens, SMS codes and uploads. */
    public synchronized void reset() throws IOException {
        exact.clear();
        prefixes.clear();
        prefix("/files/", req -> {
            byte[] bytes = files.get(req.rest());
            if (bytes == null) return new Reply(404, fail("文件不存在"));
            return new Reply(200, bytes, URLConnection.guessContentTypeFromName(fileNames.get(req.rest())));
        });
        HomeRoutes.register(this);
        PolicyRoutes.register(this);
        MessageRoutes.register(this);
        MakeRoutes.register(this);
        UserRoutes.register(this);
        FeedbackRoutes.register(this);
        CityRoutes.register(this);
        MineRoutes.register(this);
        seed.clear();
        tokens.clear();
        smsCodes.clear();
        files.clear();
        fileNames.clear();
        File[] list = new File(System.getProperty("apistub.seed", "stubs/seed")).listFiles((d, n) -> n.endsWith(".json"));
        if (list == null) return;
        for (File f : list) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            seed.put(f.getName().substring(0, f.getName().length() - 5), new JsonParser().parse(text).getAsJsonObject());
        }
    }

    public synchronized void route(String path, Handler h) {
        exact.put(path, h);
    }

    public synchronized void prefix(String pathPrefix, Handler h) {
        prefixes.put(pathPrefix, h);
    }

    /** The in-memory state of seed file <name>.json (an empty object when there is none). */
    public synchronized JsonObject seed(String name) {
        return seed.computeIfAbsent(name, n -> new JsonObject());
    }

    public synchronized String login(JsonObject user) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        tokens.put(token, user);
        return token;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    synchronized JsonObject user(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** True when code is the last one sent to phone; a code works once. */
    public synchronized boolean checkSms(String phone, String code) {
        boolean ok = code != null && code.equals(smsCodes.get(phone));
        if (ok) smsCodes.remove(phone);
        return ok;
    }

    public synchronized String saveFile(byte[] bytes, String name) {
        String id = (files.size() + 1) + "-" + (name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(id, bytes);
        fileNames.put(id, id);
        return "/files/" + id;
    }

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", "成功");
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject okCode(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "P00000");
        o.addProperty("msg", "成功");
        o.addProperty("message", "成功");
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return o;
    }

    public static JsonObject failCode(String msg) {
        JsonObject o = fail(msg);
        o.remove("status");
        o.addProperty("code", "E00001");
        return o;
    }

    /** Page `page` (1-based; below 1 counts as 1) of `size` items: rows and list, total and totalCount, page, pageSize. */
    public static JsonObject page(List<? extends JsonElement> items, int page, int size) {
        int p = Math.max(page, 1);
        int s = size > 0 ? size : 10;
        JsonArray rows = new JsonArray();
        for (int i = (p - 1) * s; i < Math.min(items.size(), p * s); i++) rows.add(items.get(i));
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        o.add("list", rows);
        o.addProperty("total", items.size());
        o.addProperty("totalCount", items.size());
        o.addProperty("page", p);
        o.addProperty("pageSize", s);
        return o;
    }

    /** The elements of a JsonArray as a list, e.g. to filter before page(...). */
    public static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            Req req;
            Object result;
            synchronized (this) {
                Handler h = exact.get(path);
                String rest = "";
                if (h == null) {
                    for (Map.Entry<String, Handler> e : prefixes.descendingMap().entrySet()) {
                        if (path.startsWith(e.getKey())) {
                            h = e.getValue();
                            rest = path.substring(e.getKey().length());
                            break;
                        }
                    }
                }
                req = new Req(this, ex, rest);
                result = h == null ? new Reply(404, fail("未找到: " + path)) : h.handle(req);
            }
            reply = result instanceof Reply ? (Reply) result : new Reply(200, result);
        } catch (Halt h) {
            reply = h.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, fail("服务器错误: " + e));
        }
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
