/*
 * Part of the stand-in merchant backend (see MerchantServer): the earth merchant's Alipay payout
 * account, kept on its shop row ("earth_alipay": the name and the account as the app encrypts it).
 * An edit needs the SMS code last sent to the account's phone (sms/send_check_code) and, when an
 * account is bound, the old account. Also its payout bills and the purchase records of its goods
 * (seed-earth.json), listed from the tables by the shop, the bill status and source or the goods, a
 * page at a time.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class EarthRoutes {
    private final MerchantServer server;

    public EarthRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.route("api/takeout_earth_alipay_info", this::alipayInfo);
        server.route("api/takeout_earth_alipay_info_edit", this::alipayInfoEdit);
        server.route("api/takeout_earth_bill_records", this::billRecords);
        server.route("api/takeout_earth_purchase_records", this::purchaseRecords);
    }

    /** The logged-in earth shop's bills with the asked bill status and source. */
    private Object billRecords(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (server.state) {
            String shopId = earthShop(account).get("id").getAsString();
            for (JsonElement e : server.table("earth_bills")) {
                JsonObject bill = e.getAsJsonObject();
                if (bill.get("shop_id").getAsString().equals(shopId)
                        && bill.get("billStatus").getAsString().equals(call.str("billStatus"))
                        && bill.get("source").getAsString().equals(call.str("source"))) {
                    rows.add(bill.deepCopy());
                }
            }
        }
        return call.list(rows);
    }

    /** The purchase records of one goods of the shop asked for, which must be the logged-in earth shop. */
    private Object purchaseRecords(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (server.state) {
            if (!earthShop(account).get("id").getAsString().equals(call.str("shopCode"))) {
                throw new Refusal("无权查看该店铺的进货记录");
            }
            for (JsonElement e : server.table("earth_purchase_records")) {
                JsonObject record = e.getAsJsonObject();
                if (record.get("shopCode").getAsString().equals(call.str("shopCode"))
                        && record.get("goodsCode").getAsString().equals(call.str("gdCode"))) {
                    rows.add(record.deepCopy());
                }
            }
        }
        return call.list(rows);
    }

    private JsonObject earthShop(JsonObject account) throws Refusal {
        JsonObject shop = server.accounts.shopOf(account);
        if (!shop.has("earth_god") || shop.get("earth_god").getAsInt() != 1) {
            throw new Refusal("非地神商家");
        }
        return shop;
    }

    private Object alipayInfo(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject shop = earthShop(account);
            JsonObject alipay = shop.has("earth_alipay") ? shop.getAsJsonObject("earth_alipay") : new JsonObject();
            JsonObject info = new JsonObject();
            info.add("id", shop.get("id"));
            info.addProperty("type", 1);
            info.addProperty("commercial_name", shop.get("shop_name").getAsString());
            info.addProperty("mp", encrypt(account.get("mp").getAsString()));
            info.add("school_name", shop.get("school_name"));
            info.add("pay_mp", account.get("mp"));
            info.addProperty("pay_account", alipay.has("account") ? alipay.get("account").getAsString() : "");
            info.addProperty("zfb_name", alipay.has("name") ? alipay.get("name").getAsString() : "");
            info.add("earth_god", shop.get("earth_god"));
            info.addProperty("tips", "收入将结算到该支付宝账号");
            return info;
        }
    }

    /** The phone as the app's AES128Utils encrypts it (the screen decrypts it to ask for the SMS code). */
    static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AccountRoutes.PHONE_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(new byte[16]));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object alipayInfoEdit(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        String name = call.str("name");
        String alipay = AccountRoutes.decryptPhone(call.str("account"));
        if (name == null || name.trim().isEmpty() || alipay.isEmpty()) {
            throw new Refusal("请填写支付宝账号和姓名");
        }
        if (!server.accounts.takeSmsCode(account.get("mp").getAsString(), call.str("captcha"))) {
            throw new Refusal(0, -161, "验证码错误");
        }
        synchronized (server.state) {
            JsonObject shop = earthShop(account);
            if (shop.has("earth_alipay")) {
                String old = AccountRoutes.decryptPhone(shop.getAsJsonObject("earth_alipay").get("account").getAsString());
                if (!old.equals(AccountRoutes.decryptPhone(call.str("old_account")))) {
                    throw new Refusal("原支付宝账号不正确");
                }
            }
            JsonObject bound = new JsonObject();
            bound.addProperty("name", name.trim());
            bound.addProperty("account", call.str("account"));
            shop.add("earth_alipay", bound);
            return null;
        }
    }
}
