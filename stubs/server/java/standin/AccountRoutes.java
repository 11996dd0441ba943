/*
 * Part of the stand-in merchant backend (see MerchantServer): the routes the common library and the
 * login use - login and logout, the shop of the logged-in account, app settings and agreement pages,
 * image upload, event counting and SMS codes. The wallet is in WalletRoutes, the money host in MoneyRoutes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.MerchantServer.Call;
import standin.MerchantServer.Page;
import standin.MerchantServer.Refusal;

public class AccountRoutes {
    /** The key the app encrypts the login password with (AES-256, CBC, zero IV, key zero-padded). */
    public static final String PASSWORD_KEY = "YOUR_AES256_KEY";
    /** flag 0 with this status: the login has expired. */
    public static final int STATUS_LOGIN_INVALID = -90801;

    private final MerchantServer server;

    public AccountRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.route("api/takeout_login", this::login);
        server.route("api/takeout_logout", this::logout);
        server.route("api/takeout_shop_info", this::shopInfo);
        server.route("api/takeout_aggr_toast", this::aggrToast);
        server.route("api/app_seeting", call -> server.appSettings());
        server.route("api/setting_api", call -> server.appSettings());
        server.route("api/url_all_manual", this::manuals);
        server.route("api/upload_event", this::uploadEvent);
        server.route("upload/upload_img_url", this::upload);
        for (String page : new String[]{"app_help", "app", "uc_privacy", "uc_privacy_logout", "uc_protocol",
                "shop_apply_h5_url", "suggest_url_for_user", "print_desc", "printer_help", "rule_merchant",
                "merchants_media_protocol", "shop_self_coupon_protocol"}) {
            server.route("h5/" + page, call -> new Page("text/html; charset=utf-8",
                    "<html><head><title>" + page + "</title></head><body><h1>" + page + "</h1></body></html>"));
        }
        server.route("sms/send_check_code", this::sendCheckCode);
        server.route("sms/check_sms_code_new", this::checkSmsCode);
        server.route("sms/check_sms_code", this::checkSmsCode);
    }

    // ------------------------------------------------------------------ login

    private Object login(Call call) throws Refusal {
        String account = call.str("account");
        String password = decrypt(call.str("password"));
        synchronized (server.state) {
            JsonObject row = server.find("accounts", "account", account);
            if (row == null || password == null || !password.equals(row.get("password").getAsString())) {
                throw new Refusal("账号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            row.addProperty("token", token);
            JsonObject user = row.deepCopy();
            user.remove("password");
            return user;
        }
    }

    private Object logout(Call call) throws Refusal {
        synchronized (server.state) {
            loggedIn(call).remove("token");
        }
        return null;
    }

    /** The account whose token the request carries; refuses as login expired otherwise. */
    public JsonObject loggedIn(Call call) throws Refusal {
        String token = call.token();
        synchronized (server.state) {
            JsonObject row = token == null || token.isEmpty() ? null : server.find("accounts", "token", token);
            if (row == null) {
                String uid = call.str("uid");
                JsonObject byUid = uid == null || uid.isEmpty() ? null : server.find("accounts", "id", uid);
                if (byUid != null && byUid.has("token")) {
                    return byUid;
                }
                throw new Refusal(0, STATUS_LOGIN_INVALID, "登录已失效,请重新登录");
            }
            return row;
        }
    }

    public JsonObject shopOf(JsonObject account) throws Refusal {
        JsonObject shop = server.find("shops", "id", account.get("shop_id").getAsString());
        if (shop == null) {
            throw new Refusal("店铺不存在");
        }
        return shop;
    }

    static String decrypt(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            byte[] key = Arrays.copyOf(PASSWORD_KEY.getBytes(StandardCharsets.UTF_8), 32);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ shop

    private Object shopInfo(Call call) throws Refusal {
        JsonObject account = loggedIn(call);
        synchronized (server.state) {
            String shopId = call.str("shop_id");
            JsonObject shop = shopId == null || shopId.isEmpty() ? shopOf(account) : server.find("shops", "id", shopId);
            if (shop == null || !shop.get("commercial_id").getAsString().equals(account.get("commercial_id").getAsString())) {
                throw new Refusal("无权查看该店铺");
            }
            return shop.deepCopy();
        }
    }

    private Object aggrToast(Call call) throws Refusal {
        JsonObject account = loggedIn(call);
        synchronized (server.state) {
            JsonObject toast = new JsonObject();
            toast.add("is_toast", shopOf(account).get("is_toast"));
            return toast;
        }
    }

    // ------------------------------------------------------------------ settings, pages, events, upload

    private Object manuals(Call call) {
        JsonObject manuals = new JsonObject();
        synchronized (server.state) {
            for (Map.Entry<String, JsonElement> e : server.state.getAsJsonObject("manuals").entrySet()) {
                JsonObject m = e.getValue().getAsJsonObject().deepCopy();
                m.addProperty("URL", server.baseUrl() + m.get("URL").getAsString());
                manuals.add(e.getKey(), m);
            }
        }
        return manuals;
    }

    private Object uploadEvent(Call call) {
        JsonElement details = call.params.get("logDetails");
        synchronized (server.state) {
            if (details != null && details.isJsonArray()) {
                server.table("events").addAll(details.getAsJsonArray());
            }
        }
        return null;
    }

    private Object upload(Call call) throws Refusal {
        if (call.files.isEmpty()) {
            throw new Refusal("没有文件");
        }
        JsonArray urls = new JsonArray();
        synchronized (server.state) {
            JsonArray uploads = server.table("uploads");
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                String name = file.getKey().substring(file.getKey().indexOf('/') + 1);
                JsonObject o = new JsonObject();
                o.addProperty("url", server.baseUrl() + "upload/files/" + (uploads.size() + 1) + "_" + name);
                o.addProperty("size", file.getValue().length);
                uploads.add(o);
                urls.add(o);
            }
        }
        return urls;
    }

    // ------------------------------------------------------------------ SMS codes

    /** The key of the phone numbers the app sends encrypted (AES-128, CBC, zero IV). */
    public static final String PHONE_KEY = "AES_KEY_16_CHARS";

    static String decryptPhone(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PHONE_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(new byte[16]));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * code_type 1 "sends" an SMS code: no SMS goes out, the code is kept in state.sms_codes by mobile
     * (a test reads it there), the time in state.sms_times; the answer is {status: 1}. A second signed
     * request (the merchant app's code screens sign theirs; the wallet's SMS-then-voice ones don't) for
     * the mobile within 60 s gets a slider check instead: a graph_token (encrypted like the phones; the
     * plain one is kept in state.graph_tokens), and only the request that brings the plain token back
     * gets the code. code_type 2 gives an image code's token.
     */
    private Object sendCheckCode(Call call) throws Refusal {
        if (call.integer("code_type", 1) == 2) {
            JsonObject o = new JsonObject();
            o.addProperty("graph_token", UUID.randomUUID().toString().replace("-", ""));
            return o;
        }
        String mobile = decryptPhone(call.str("mobile_encryption"));
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal(0, 1002, "手机号码不正确");
        }
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        synchronized (server.state) {
            JsonObject times = stateObject("sms_times");
            JsonObject tokens = stateObject("graph_tokens");
            if (call.params.has("graph_token")) {
                if (!tokens.has(mobile) || !tokens.get(mobile).getAsString().equals(call.str("graph_token"))) {
                    throw new Refusal(0, 1003, "滑动验证失败");
                }
                tokens.remove(mobile);
            } else if (call.params.has("sign") && times.has(mobile) && System.currentTimeMillis() - times.get(mobile).getAsLong() < 60_000) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.addProperty(mobile, token);
                JsonObject o = new JsonObject();
                o.addProperty("graph_token", EarthRoutes.encrypt(token));
                return o;
            }
            times.addProperty(mobile, System.currentTimeMillis());
            stateObject("sms_codes").addProperty(mobile, code);
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("status", 1);
        return sent;
    }

    private JsonObject stateObject(String name) {
        if (!server.state.has(name)) {
            server.state.add(name, new JsonObject());
        }
        return server.state.getAsJsonObject(name);
    }

    /** True when the code is the last one sent to the mobile; the code is used up. */
    public boolean takeSmsCode(String mobile, String code) {
        synchronized (server.state) {
            JsonObject codes = server.state.getAsJsonObject("sms_codes");
            if (codes == null || code == null || !codes.has(mobile) || !codes.get(mobile).getAsString().equals(code)) {
                return false;
            }
            codes.remove(mobile);
            return true;
        }
    }

    /** check_sms_code_new sends mobile_encryption and checkCode; check_sms_code mp_encryption and captcha. */
    private Object checkSmsCode(Call call) throws Refusal {
        String mobile = decryptPhone(call.str(call.params.has("mp_encryption") ? "mp_encryption" : "mobile_encryption"));
        String code = call.str(call.params.has("captcha") ? "captcha" : "checkCode");
        if (!takeSmsCode(mobile, code)) {
            throw new Refusal(0, -161, "验证码错误");
        }
        return null;
    }
}
