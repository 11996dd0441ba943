/*
 * Part of the stand-in merchant backend (see MerchantServer): the shop's settings - editing the shop
 * (name, notice, intro, phone, logo, open state, business hours, printer), the account's shops to
 * switch between, and the auto meal-out setting. The shops are seed.json's "shops" (every shop of
 * the account's commercial_id is the account's); the other tables are in seed-shop.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class ShopRoutes {
    /** What takeout_shop_edit takes, as the app sends it, and the shop's field it sets. */
    private static final String[][] EDITS = {
            {"shop_name", "shop_name"}, {"introduction", "introduction"}, {"content", "announcement"},
            {"service_tel", "service_tel"}, {"pic", "pic"}, {"is_open", "is_open"},
            {"is_notice_open", "is_notice_open"}, {"is_vibration_open", "is_vibration_open"}};

    private final MerchantServer server;

    public ShopRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.route("api/takeout_shop_edit", this::edit);
        server.route("api/takeout_shop_choose", this::choose);
        server.route("api/auto_out_time", this::autoOutTime);
        server.route("api/auto_out_time_set", this::autoOutTimeSet);
    }

    /** The account's shop that the request names (id, shop_id or supplierId), else the account's own. */
    JsonObject shop(Call call, JsonObject account) throws Refusal {
        String id = call.str("id");
        for (String key : new String[]{"shop_id", "supplierId"}) {
            if (id == null || id.isEmpty()) {
                id = call.str(key);
            }
        }
        if (id == null || id.isEmpty()) {
            return server.accounts.shopOf(account);
        }
        JsonObject shop = server.find("shops", "id", id);
        if (shop == null) {
            throw new Refusal("店铺不存在");
        }
        if (!shop.get("commercial_id").getAsString().equals(account.get("commercial_id").getAsString())) {
            throw new Refusal("无权操作该店铺");
        }
        return shop;
    }

    private Object edit(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject shop = shop(call, account);
            String name = call.str("shop_name");
            if (name != null && name.trim().isEmpty()) {
                throw new Refusal("店铺名称不能为空");
            }
            for (String[] edit : EDITS) {
                if (call.params.has(edit[0])) {
                    shop.add(edit[1], call.params.get(edit[0]));
                }
            }
            if (call.params.has("shop_open_setting")) {
                shop.add("open_setting", call.params.get("shop_open_setting"));
            }
            if (call.params.has("brand_id")) {
                JsonObject printer = new JsonObject();
                for (String key : new String[]{"brand_id", "contact_number", "sn", "machine_no", "machine_key", "remark_length"}) {
                    if (call.params.has(key)) {
                        printer.add(key, call.params.get(key));
                    }
                }
                shop.add("printer", printer);
            }
        }
        return null;
    }

    /** The account's shops, the one the request names selected, each with its whole detail. */
    private Object choose(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        JsonArray list = new JsonArray();
        synchronized (server.state) {
            String selected = shop(call, account).get("id").getAsString();
            for (JsonElement e : server.table("shops")) {
                JsonObject shop = e.getAsJsonObject();
                if (!shop.get("commercial_id").getAsString().equals(account.get("commercial_id").getAsString())) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "shop_name", "mp", "is_open", "account", "pic"}) {
                    row.add(key, shop.get(key));
                }
                row.addProperty("is_selected", shop.get("id").getAsString().equals(selected) ? 1 : 0);
                row.addProperty("wait_deal_num", 0);
                row.add("shop_detail", shop.deepCopy());
                list.add(row);
            }
        }
        return list;
    }

    private JsonObject autoOut(JsonObject shop) {
        JsonObject setting = server.find("auto_out_times", "shop_id", shop.get("id").getAsString());
        if (setting == null) {
            setting = new JsonObject();
            setting.add("shop_id", shop.get("id"));
            setting.addProperty("is_auto_meal", 0);
            setting.addProperty("minutes", 0);
            server.table("auto_out_times").add(setting);
        }
        return setting;
    }

    private Object autoOutTime(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject answer = autoOut(shop(call, account)).deepCopy();
            answer.addProperty("notice", "开启后，商家接单" + answer.get("minutes").getAsInt() + "分钟后自动出餐并通知用户");
            return answer;
        }
    }

    private Object autoOutTimeSet(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        int minutes = call.integer("minutes", -1);
        int on = call.integer("is_auto_meal", 0);
        synchronized (server.state) {
            JsonObject setting = autoOut(shop(call, account));
            setting.addProperty("is_auto_meal", on);
            if (minutes >= 0) {
                setting.addProperty("minutes", minutes);
            }
        }
        return null;
    }
}
