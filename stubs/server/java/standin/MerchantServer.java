/*
 * Stand-in for the merchant backend (the real servers can't be had here). A small HTTP server on
 * 127.0.0.1 that the tests and the program's runs talk to in place of the real API, wallet, pay and
 * upload hosts. It keeps its state in memory, seeded from seed.json beside this file, reads the forms
 * the app's request classes send and answers as the app's interceptors expect:
 *  - PhpRequestParem: a form of app_version, client_type, data (URL-encoded JSON), device_id, time, sign;
 *    SignNewRequestParem: the same fields as a JSON body (or on the address for GET), data as plain JSON.
 *    The sign is MD5(app_version + "2" + data + device_id + time + salt); a bad sign is refused.
 *  - JavaRequestParem: a JSON body plus parameters on the address; MoneyPhpRequestParem: a form field
 *    "request" holding JSON; a plain RequestParem: an ordinary form.
 * Answers are {flag, message, data, status} (flag 1 is success; flag 0 with status -90801 means the
 * login expired), and {result, message, map} for the money (俺有金) host.
 * Routes are registered by path ("api/takeout_login"); each area of the app adds its own Routes class.
 * Start it with: mvn test-compile exec:java -Dexec.mainClass=standin.MerchantServer -Dexec.classpathScope=test
 * (-Dexec.args=PORT for another port than 8686, the port the app's Url*.json assets name).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class MerchantServer {
    public static final int DEFAULT_PORT = 8686;
    /** The salt the app's request classes sign with. */
    public static final String SIGN_SALT = "YOUR_SIGN_SALT";

    /** One page {list, total, pageNum, pageSize} of the rows (pages from 1). */
    public static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize) {
        pageNum = Math.max(1, pageNum);
        pageSize = Math.max(1, pageSize);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < rows.size() && i < pageNum * pageSize; i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", rows.size());
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        return page;
    }

    /** What a route gets: the decoded parameters of one request. */
    public static class Call {
        public String method;
        public String path;
        /** What follows the registered path, e.g. the order id of "api/takeout_order_goods/12". */
        public String pathArg;
        /** php, signnew, java, money or form */
        public String kind;
        public JsonObject params = new JsonObject();
        public Map<String, String> headers = new HashMap<>();
        public Map<String, byte[]> files = new LinkedHashMap<>();

        public String str(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** One page {list, total, pageNum, pageSize} of the rows, by the request's pageNum and pageSize. */
        public JsonObject page(List<JsonObject> rows) {
            return MerchantServer.page(rows, integer("pageNum", 1), integer("pageSize", 20));
        }

        /** The page of the rows that the PHP list screens ask for ("page" from 1, "page_size"), as a plain list. */
        public JsonArray list(List<JsonObject> rows) {
            return MerchantServer.page(rows, integer("page", 1), integer("page_size", 20)).getAsJsonArray("list");
        }

        public int integer(String key, int def) {
            String s = str(key);
            try {
                return s == null || s.isEmpty() ? def : Integer.parseInt(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The token the request carries: token, login_token, or the wallet's Authorization "tk=". */
        public String token() {
            String token = str("token");
            if (token == null || token.isEmpty()) {
                token = str("login_token");
            }
            String auth = headers.get("authorization");
            if ((token == null || token.isEmpty()) && auth != null && auth.startsWith("tk=")) {
                token = auth.substring(3);
            }
            return token;
        }
    }

    /** A refused request: the flag (or money result), the status and the message answered. */
    public static class Refusal extends Exception {
        public final int flag;
        public final Integer status;

        public Refusal(int flag, Integer status, String message) {
            super(message);
            this.flag = flag;
            this.status = status;
        }

        public Refusal(String message) {
            this(0, null, message);
        }
    }

    public interface Route {
        /** Returns the answer's data (a JsonElement, a bean or null); throws Refusal to refuse. */
        Object handle(Call call) throws Refusal;
    }

    /** What a route answers when it has a message besides its data. */
    public static class Answer {
        public final Object data;
        public final String message;

        public Answer(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    /** A page served as it is (the H5 pages the app opens in a web view), not in the envelope. */
    public static class Page {
        public final String contentType;
        public final String body;

        public Page(String contentType, String body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The whole state: seed.json as read, changed by the routes. Lock on it while reading or changing. */
    public final JsonObject state;
    private final Map<String, Route> routes = new HashMap<>();
    /** Login, shop, settings, upload, SMS and money routes; the others ask it who is logged in. */
    public final AccountRoutes accounts;
    private final HttpServer http;

    public MerchantServer(int port) throws IOException {
        state = loadSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "merchant-server");
            t.setDaemon(true);
            return t;
        }));
        accounts = new AccountRoutes(this);
        accounts.register();
        new WalletRoutes(this).register();
        new MoneyRoutes(this).register();
        new PayRoutes(this).register();
        new OrderRoutes(this).register();
        new DeliveryRoutes(this).register();
        new ShopRoutes(this).register();
        new PromotionRoutes(this).register();
        new InsuranceRoutes(this).register();
        new BenefitRoutes(this).register();
        new GoodsRoutes(this).register();
        new RefundRoutes(this).register();
        new SettingRoutes(this).register();
        new TaskRoutes(this).register();
        new EarthRoutes(this).register();
        new StatisticsRoutes(this).register();
        new PushRoutes(this).register();
    }

    /** The seed files beside this class: seed.json, then one per area, each adding its own tables. */
    private static final String[] SEEDS = {"seed.json", "seed-orders.json", "seed-delivery.json", "seed-shop.json", "seed-promotions.json", "seed-insurance.json", "seed-benefits.json", "seed-goods.json", "seed-refunds.json", "seed-setting.json", "seed-task.json", "seed-earth.json", "seed-push.json", "seed-evaluations.json"};

    public static JsonObject loadSeed() throws IOException {
        JsonObject state = new JsonObject();
        for (String seed : SEEDS) {
            try (InputStream in = MerchantServer.class.getResourceAsStream(seed)) {
                if (in == null) {
                    throw new IOException(seed + " is not on the class path");
                }
                JsonObject tables = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : tables.entrySet()) {
                    state.add(table.getKey(), table.getValue());
                }
            }
        }
        return state;
    }

    public MerchantServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The app's settings (AppSettings' JSON) with every host pointing at this server. */
    public JsonObject appSettings() {
        JsonObject s = new JsonObject();
        String base = baseUrl();
        s.addProperty("API_ONLINE_DOMAIN", base + "api/");
        s.addProperty("WALLET_URL", base + "wallet/");
        s.addProperty("HOST_AYJ", base + "ayj/");
        s.addProperty("PAY_URL", base + "pay/");
        s.addProperty("IMAGE_UPLOAD", base + "upload/");
        s.addProperty("SPECIAL_URL", base + "h5/");
        s.addProperty("APP_HELP_URL", base + "h5/app_help");
        s.addProperty("BD_PUSH_URL_ONLINE", base + "push/");
        s.addProperty("ADV_URL_ONLINE", base + "adv/");
        s.addProperty("SMS_URL", base + "sms/");
        return s;
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.isEmpty() ? null : v.get(0)));
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(exchange.getRequestBody());
        boolean money = path.startsWith("ayj/");
        String answer;
        String contentType = "application/json; charset=utf-8";
        int code = 200;
        try {
            Route route = find(path, call);
            if (route == null) {
                code = 404;
                throw new Refusal("接口不存在: " + path);
            }
            read(call, exchange.getRequestURI().getRawQuery(), body);
            Object data = route.handle(call);
            String message = "成功";
            if (data instanceof Page) {
                contentType = ((Page) data).contentType;
                answer = ((Page) data).body;
            } else if (data instanceof Answer) {
                message = ((Answer) data).message;
                answer = envelope(money, 1, null, message, ((Answer) data).data);
            } else {
                answer = envelope(money, 1, null, message, data);
            }
        } catch (Refusal r) {

            answer = envelope(money, r.flag, r.status, r.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = envelope(money, 0, null, "服务器错误: " + e, null);
        }
        byte[] bytes = answer.getBytes(contentType.startsWith("image/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Route find(String path, Call call) {
        call.path = path;
        Route route = routes.get(path);
        if (route != null) {
            return route;
        }
        int slash = path.lastIndexOf('/');
        if (slash > 0 && routes.containsKey(path.substring(0, slash))) {
            call.path = path.substring(0, slash);
            call.pathArg = URLDecoder.decode(path.substring(slash + 1), StandardCharsets.UTF_8);
            return routes.get(call.path);
        }
        return null;
    }

    private String envelope(boolean money, int flag, Integer status, String message, Object data) {
        JsonElement element = data == null ? new JsonPrimitive("")
                : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
        JsonObject o = new JsonObject();
        if (money) {
            o.addProperty("result", flag);
            o.addProperty("message", message);
            o.add("map", element);
        } else {
            o.addProperty("flag", flag);
            o.addProperty("message", message);
            o.add("data", element);
            if (status != null) {
                o.addProperty("status", status);
            }
        }
        return gson.toJson(o);
    }

    // ------------------------------------------------------------------ what the request classes send

    /** Fills call.kind and call.params from the query and body; refuses a bad sign. */
    private void read(Call call, String rawQuery, byte[] body) throws Refusal {
        Map<String, String> fields = new LinkedHashMap<>(form(rawQuery));
        String contentType = call.headers.getOrDefault("content-type", "");
        JsonObject json = null;
        if (contentType.startsWith("multipart/form-data")) {
            multipart(call, contentType, body, fields);
        } else if (contentType.startsWith("application/json")) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                json = JsonParser.parseString(text).getAsJsonObject();
            }
        } else if (body.length > 0) {
            fields.putAll(form(new String(body, StandardCharsets.UTF_8)));
        }
        if (json != null && json.has("sign") && json.has("data")) {
            call.kind = "signnew";
            Map<String, String> signed = new HashMap<>();
            for (String key : json.keySet()) {
                signed.put(key, json.get(key).isJsonNull() ? "" : json.get(key).getAsString());
            }
            call.params = checkSign(signed);
        } else if (json != null) {
            call.kind = "java";
            call.params = json;
            fields.forEach((k, v) -> call.params.addProperty(k, v));
        } else if (fields.containsKey("sign") && fields.containsKey("data")) {
            call.kind = "get".equalsIgnoreCase(call.method) ? "signnew" : "php";
            call.params = checkSign(fields);
        } else if (fields.containsKey("request")) {
            call.kind = "money";
            call.params = JsonParser.parseString(fields.get("request")).getAsJsonObject();
        } else {
            call.kind = "form";
            fields.forEach((k, v) -> call.params.addProperty(k, v));
        }
    }

    private JsonObject checkSign(Map<String, String> f) throws Refusal {
        String data = nz(f.get("data"));
        String expected = md5(nz(f.get("app_version")) + "2" + data + nz(f.get("device_id")) + nz(f.get("time")) + SIGN_SALT);
        if (!expected.equals(f.get("sign"))) {
            throw new Refusal(0, -1, "签名错误");
        }
        String text = data.startsWith("{") || data.startsWith("[") ? data : URLDecoder.decode(data, StandardCharsets.UTF_8);
        JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void multipart(Call call, String contentType, byte[] body, Map<String, String> fields) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                String file = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                call.files.put(name + "/" + file, bytes);
            } else {
                fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ state helpers for the routes

    public JsonArray table(String name) {
        JsonElement e = state.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            state.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement v = o.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        MerchantServer server = new MerchantServer(port).start();
        System.out.println("merchant stand-in server on " + server.baseUrl());
        Thread.currentThread().join();
    }
}
