// Stands in for the app's backend (the server behind network/HttpUrl) for the tests and the start.
package com.aldarel.gamebox.server;

import com.aldarel.gamebox.util.Encrypt;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * A plain in-process backend on 127.0.0.1. It speaks the app's three transports: form GET/POST
 * (OkHttpClientManager, JSON answer), the gzip(Encrypt.encode(json)) body of GetDataImpl (answered
 * the same way) and multipart (Retrofit in API). Answers use the app's envelope {"a","b","c"},
 * computed from the request, the data file beside this class and the in-memory state.
 */
public class BoxServer {

    /** URL_FOLDER of HttpUrl: paths in the table are relative to it. */
    private static final String FOLDER = "cdcloud2/";
    private static final int PAGE_SIZE = 10;
    private static final String NAME_RULE = "[A-Za-z0-9]{6,12}";

    interface Endpoint {
        JsonObject answer(Req r);
    }

    /** An endpoint whose answer is a bare JSON list (the app parses it as a List). */
    interface ListEndpoint {
        JsonArray answer(Req r);
    }

    /** One request: its path (table key), parameters from any transport, and uploaded files. */
    static class Req {
        String path;
        boolean encoded;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(get("pagecode")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    static class User {
        String id, username, password, phone, nicename, avatar, token;
        final Set<String> read = new HashSet<>();
    }

    static final Map<String, Endpoint> ROUTES = new LinkedHashMap<>();
    static final Map<String, ListEndpoint> LIST_ROUTES = new LinkedHashMap<>();
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, String> codes = new LinkedHashMap<>();
    private static final Random random = new Random();
    private static final Gson gson = new Gson();
    static JsonObject data;
    private static HttpServer server;
    private static String base;

    static {
        ROUTES.put("user/getloading", BoxServer::splash);
        ROUTES.put("Update/versionCode", BoxServer::version);
        ROUTES.put("newindex/app_ad", BoxServer::homeAd);
        ROUTES.put("update/weidu", BoxServer::unread);
        ROUTES.put("user/about", BoxServer::customer);
        ROUTES.put("index/boxset", r -> data.getAsJsonObject("boxset").deepCopy());
        ROUTES.put("user/login", BoxServer::login);
        ROUTES.put("user/checkuser", BoxServer::checkUser);
        ROUTES.put("user/yzm", BoxServer::sendCode);
        ROUTES.put("user/register", BoxServer::phoneRegister);
        ROUTES.put("user/GeneralReg", BoxServer::nameRegister);
        ROUTES.put("user/random", BoxServer::randomName);
        HomeRoutes.register();
        DiscoverRoutes.register();
        DownloadRoutes.register();
        LoginRoutes.register();
        InviteRoutes.register();
        MeRoutes.register();
        PostRoutes.register();
        CoinRoutes.register();
        TaskRoutes.register();
        DealRoutes.register();
        RecycleRoutes.register();
        DetailRoutes.register();
        GiftRoutes.register();
        VideoRoutes.register();
        VipRoutes.register();
    }

    /**
     * Starts the server once (later calls return the same address) and sets the system property
     * box.server that HttpUrl reads; call it before HttpUrl loads. Returns the base URL,
     * "http://127.0.0.1:PORT/".
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                loadData();
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", BoxServer::handle);
                server.setExecutor(Executors.newSingleThreadExecutor(runnable -> {
                    Thread t = new Thread(runnable, "box-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        System.setProperty("box.server", base);
        return base;
    }

    /** Stops the server so that the JVM can exit. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The last SMS code sent to a phone (or to "uid:ID" for a bound account); null if none. */
    public static synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** A JSON data file beside this class on the test classpath. */
    static JsonObject json(String name) {
        try (InputStream in = BoxServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException(name + " is not on the test classpath");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(name + " is not readable", e);
        }
    }

    private static void loadData() throws IOException {
        data = json("data.json");
        users.clear();
        for (JsonElement e : data.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            users.put(u.username, u);
        }
    }

    // ---- transport ----

    private static void handle(HttpExchange ex) throws IOException {
        if (DownloadRoutes.serve(ex)) {
            return; // a game package, sent on a thread of its own
        }
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith(FOLDER)) {
                path = path.substring(FOLDER.length()).replaceFirst("^/+", "");
            }
            if (path.startsWith("static/")) {
                serveImage(ex, path.substring("static/".length()));
                return;
            }
            Req r = read(ex, path);
            Endpoint endpoint = ROUTES.get(path);
            ListEndpoint list = LIST_ROUTES.get(path);
            JsonElement answer;
            int status = 200;
            if (endpoint == null && list == null) {
                status = 404;
                answer = fail("no such endpoint: " + path);
            } else {
                synchronized (BoxServer.class) {
                    answer = endpoint != null ? endpoint.answer(r) : list.answer(r);
                }
            }
            String json = answer.toString();
            byte[] out;
            if (r.encoded) {
                out = gzip(Encrypt.encode(json).getBytes(StandardCharsets.UTF_8));
                ex.getResponseHeaders().set("Content-Type", "text/html");
            } else {
                out = json.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] out = fail("server error: " + e).toString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static Req read(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
            r.encoded = true;
            String text = Encrypt.decode(new String(readAll(new GZIPInputStream(
                    new java.io.ByteArrayInputStream(body))), StandardCharsets.UTF_8));
            JsonElement json = text == null ? null : JsonParser.parseString(text);
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) {
                        r.p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            }
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to the parameters, parts with a file name to files (a repeated name gets #n). */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename == null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String key = name;
                for (int n = 1; r.files.containsKey(key); n++) {
                    key = name + "#" + n;
                }
                r.files.put(key, content);
            }
            start = next;
        }
    }

    private static String attribute(String headers, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void serveImage(HttpExchange ex, String name) throws IOException {
        JsonElement image = data.getAsJsonObject("images").get(name);
        byte[] out = image == null ? new byte[0] : Base64.getDecoder().decode(image.getAsString());
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] gzip(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(bytes);
        }
        return out.toByteArray();
    }

    // ---- envelope and shared helpers ----

    static JsonObject ok(String message, Object c) {
        JsonObject o = new JsonObject();
        o.addProperty("a", "1");
        o.addProperty("b", message);
        if (c != null) {
            o.add("c", c instanceof JsonElement ? (JsonElement) c : gson.toJsonTree(c));
        }
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("a", "0");
        o.addProperty("b", message);
        return o;
    }

    /** One page of a list by the request's pagecode: {"now_page","total_page","lists"}. */
    static JsonObject page(JsonArray all, Req r) {
        int total = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int now = r.page();
        JsonArray lists = new JsonArray();
        for (int i = (now - 1) * PAGE_SIZE; i < Math.min(all.size(), now * PAGE_SIZE); i++) {
            lists.add(all.get(i).deepCopy());
        }
        JsonObject o = new JsonObject();
        o.addProperty("now_page", now);
        o.addProperty("total_page", total);
        o.add("lists", lists);
        return o;
    }

    /** A data-file path such as "static/x.png" as an absolute address on this server. */
    static String url(String path) {
        return path == null || path.startsWith("http") ? path : base + path;
    }

    /** The account named by username, or by phone number. */
    static User user(String name) {
        User u = users.get(name);
        if (u == null && !name.isEmpty()) {
            for (User other : users.values()) {
                if (name.equals(other.phone)) {
                    return other;
                }
            }
        }
        return u;
    }

    static User userById(String id) {
        for (User u : users.values()) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    // ---- endpoints: start ----

    /** Splash picture: b the image address, c the game it opens. */
    private static JsonObject splash(Req r) {
        if (!"android".equals(r.get("type"))) {
            return fail("暂无启动图");
        }
        JsonObject s = data.getAsJsonObject("splash");
        JsonObject o = new JsonObject();
        o.addProperty("a", "1");
        o.addProperty("b", url(s.get("pic").getAsString()));
        o.addProperty("c", s.get("gid").getAsString());
        return o;
    }

    private static JsonObject version(Req r) {
        JsonObject v = data.getAsJsonObject("version").deepCopy();
        v.addProperty("download_url", url(v.get("download_url").getAsString()));
        return ok("成功", v);
    }

    private static JsonObject homeAd(Req r) {
        JsonArray ads = data.getAsJsonArray("home_ad").deepCopy();
        for (JsonElement ad : ads) {
            JsonObject o = ad.getAsJsonObject();
            o.addProperty("slide_pic", url(o.get("slide_pic").getAsString()));
        }
        return ok("成功", ads);
    }

    /** Count of unread messages for a known account; "-99" when the account is unknown (session gone). */
    private static JsonObject unread(Req r) {
        User u = users.get(r.get("username"));
        if (u == null) {
            JsonObject o = fail("登录已失效，请重新登录");
            o.addProperty("a", "-99");
            o.addProperty("c", "0"); // MainActivity reads the count before it checks the code
            return o;
        }
        int count = 0;
        for (JsonElement m : data.getAsJsonArray("messages")) {
            if (!u.read.contains(m.getAsJsonObject().get("id").getAsString())) {
                count++;
            }
        }
        return ok("成功", String.valueOf(count));
    }

    private static JsonObject customer(Req r) {
        JsonObject o = data.getAsJsonObject("customer").deepCopy();
        o.addProperty("a", "1");
        o.addProperty("b", "成功");
        return o;
    }

    // ---- endpoints: login and register ----

    private static JsonObject login(Req r) {
        User u = user(r.get("username"));
        if (u == null) {
            return fail("账号不存在");
        }
        if (!u.password.equals(r.get("password"))) {
            return fail("密码错误");
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject c = new JsonObject();
        c.addProperty("id", u.id);
        c.addProperty("username", u.username);
        c.addProperty("nicename", u.nicename);
        c.addProperty("avatar", url(u.avatar));
        c.addProperty("token", u.token);
        return ok("登录成功", c);
    }

    private static JsonObject checkUser(Req r) {
        User u = user(r.get("username"));
        if (u == null || !u.password.equals(r.get("password"))) {
            return fail("账号或密码错误");
        }
        return ok("验证成功", null);
    }

    /** Sends a 6-digit code to val (a phone), or to the phone of account uid. */
    private static JsonObject sendCode(Req r) {
        String key = r.get("val");
        if (key.isEmpty()) {
            User u = userById(r.get("uid"));
            if (u == null) {
                return fail("请先登录");
            }
            key = "uid:" + u.id;
        } else if ("4".equals(r.get("type")) && user(key) != null) {
            return fail("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        System.out.println("[box-server] SMS code for " + key + ": " + code);
        return ok("验证码已发送", null);
    }

    private static JsonObject phoneRegister(Req r) {
        String username = r.get("username");
        String phone = r.get("phone");
        String password = r.get("password");
        if (phone.isEmpty() || !r.get("yzm").equals(codes.get(phone))) {
            return fail("验证码错误");
        }
        String problem = checkNew(username, password);
        if (problem == null && user(phone) != null) {
            problem = "该手机号已注册";
        }
        if (problem != null) {
            return fail(problem);
        }
        codes.remove(phone);
        addUser(username, password, phone);
        return ok("注册成功", null);
    }

    private static JsonObject nameRegister(Req r) {
        String username = r.get("user_login");
        String password = r.get("password");
        String problem = checkNew(username, password);
        if (problem != null) {
            return fail(problem);
        }
        addUser(username, password, "");
        return ok("注册成功", null);
    }

    private static String checkNew(String username, String password) {
        if (!username.matches(NAME_RULE)) {
            return "账号只能由6到12位英文或数字组成";
        }
        if (!password.matches(NAME_RULE)) {
            return "密码只能由6到12位英文或数字组成";
        }
        if (user(username) != null) {
            return "该账号已被注册";
        }
        return null;
    }

    private static void addUser(String username, String password, String phone) {
        int max = 0;
        for (User u : users.values()) {
            max = Math.max(max, Integer.parseInt(u.id));
        }
        User u = new User();
        u.id = String.valueOf(max + 1);
        u.username = username;
        u.password = password;
        u.phone = phone;
        u.nicename = username;
        u.avatar = "static/avatar.png";
        users.put(username, u);
    }

    /** A free username, "box" and six digits. */
    private static JsonObject randomName(Req r) {
        String name;
        do {
            name = String.format("box%06d", random.nextInt(1000000));
        } while (user(name) != null);
        JsonObject o = ok("成功", name);
        o.addProperty("username", name);
        return o;
    }
}
