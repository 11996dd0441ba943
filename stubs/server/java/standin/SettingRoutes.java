/*
 * Part of the stand-in merchant backend (see MerchantServer): the account's settings - unregistering
 * the account (status, apply, cancel), the campus manager's contact, applying for a shop with the
 * province and city lists, and the SaaS shop's cooperation fees and applet share. Its tables are in
 * seed-setting.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class SettingRoutes {
    private final MerchantServer server;

    public SettingRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.route("api/unregister_status", this::unregisterStatus);
        server.route("api/unregister_apply", this::unregisterApply);
        server.route("api/unregister_cancel", this::unregisterCancel);
        server.route("api/manager_contact", this::managerContact);
        server.route("api/province_city", this::areas);
        server.route("api/shop_apply", this::shopApply);
        server.route("api/shop_cost_share_list", this::costShareList);
        server.route("api/shop_share", this::shopShare);
    }

    // ------------------------------------------------------------------ unregister

    /** status 0: no application; 1: applied (createdAt the time of the application). */
    private Object unregisterStatus(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject row = server.find("unregisters", "account_id", account.get("id").getAsString());
            JsonObject status = new JsonObject();
            status.addProperty("status", row == null ? 0 : 1);
            status.addProperty("createdAt", row == null ? "" : row.get("createdAt").getAsString());
            return status;
        }
    }

    private Object unregisterApply(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            String id = account.get("id").getAsString();
            if (server.find("unregisters", "account_id", id) != null) {
                throw new Refusal("您已提交过注销申请");
            }
            JsonObject row = new JsonObject();
            row.addProperty("account_id", id);
            row.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            server.table("unregisters").add(row);
            return null;
        }
    }

    private Object unregisterCancel(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject row = server.find("unregisters", "account_id", account.get("id").getAsString());
            if (row == null) {
                throw new Refusal("没有待处理的注销申请");
            }
            server.table("unregisters").remove(row);
            return null;
        }
    }

    // ------------------------------------------------------------------ manager, areas, shop apply

    /** The manager of the school asked for; empty fields when the school has none. */
    private Object managerContact(Call call) throws Refusal {
        server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject manager = server.find("managers", "school_id", String.valueOf(call.str("school_id")));
            JsonObject contact = new JsonObject();
            contact.addProperty("mp", manager == null ? "" : manager.get("mp").getAsString());
            contact.addProperty("wechat", manager == null ? "" : manager.get("wechat").getAsString());
            return contact;
        }
    }

    /** The areas under parentId (0: the provinces). */
    private Object areas(Call call) {
        String parent = String.valueOf(call.integer("parentId", 0));
        JsonArray list = new JsonArray();
        synchronized (server.state) {
            for (JsonElement e : server.table("areas")) {
                JsonObject area = e.getAsJsonObject();
                if (area.get("parentId").getAsString().equals(parent)) {
                    JsonObject o = new JsonObject();
                    o.add("areaId", area.get("areaId"));
                    o.add("name", area.get("name"));
                    list.add(o);
                }
            }
        }
        return list;
    }

    private Object shopApply(Call call) throws Refusal {
        for (String key : new String[]{"city_name", "school_name", "address", "contact_name", "mp"}) {
            String value = call.str(key);
            if (value == null || value.trim().isEmpty()) {
                throw new Refusal("请填写完整的申请信息");
            }
        }
        if (!call.str("mp").matches("1\\d{10}")) {
            throw new Refusal("请填写正确的联系方式");
        }
        synchronized (server.state) {
            JsonObject row = call.params.deepCopy();
            server.table("shop_applies").add(row);
            return null;
        }
    }

    // ------------------------------------------------------------------ SaaS cooperation fees and share

    /** The shop's cooperation fees: the commission rows, the shops it brought in and the share page. */
    private Object costShareList(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject shop = server.accounts.shopOf(account);
            JsonObject fees = server.find("cost_shares", "shop_id", shop.get("id").getAsString());
            if (fees == null) {
                throw new Refusal(0, -10005, "暂无合作信息");
            }
            JsonObject answer = fees.deepCopy();
            answer.remove("shop_id");
            answer.addProperty("url", server.baseUrl() + "h5/shop_apply_h5_url?invite=" + shop.get("id").getAsString());
            return answer;
        }
    }

    /** What WeChat's applet share gets for the shop (the request carries the token as merchantToken). */
    private Object shopShare(Call call) throws Refusal {
        call.params.addProperty("token", call.str("merchantToken"));
        server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject shop = server.find("shops", "id", String.valueOf(call.str("shopId")));
            if (shop == null) {
                throw new Refusal("店铺不存在");
            }
            JsonObject share = new JsonObject();
            share.addProperty("webpageUrl", server.baseUrl() + "h5/app?shop=" + shop.get("id").getAsString());
            share.addProperty("userName", "gh_shop_applet");
            share.addProperty("path", "pages/shop/index?shopId=" + shop.get("id").getAsString()
                    + "&schoolId=" + call.str("schoolId"));
            share.addProperty("title", shop.get("shop_name").getAsString());
            share.addProperty("description", shop.has("introduction") ? shop.get("introduction").getAsString() : "");
            share.addProperty("thumbData", shop.has("pic") ? shop.get("pic").getAsString() : "");
            return share;
        }
    }
}
