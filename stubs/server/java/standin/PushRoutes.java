/*
 * Part of the stand-in merchant backend (see MerchantServer): the app's background jobs - the push
 * host's device registry (push/bd_push_url: POST records a device token for the shop (user_id) of the
 * logged-in account (user_token), one row per token and brand (0 Xiaomi, 1 Huawei, 2 Getui); DELETE
 * drops the shop's row of a token), the app versions (api/takeout_update: the newest Android row) and
 * the ad host's banners (adv/url_community_banner: a location's banners for a school, a 1022 banner's
 * data naming its page on this server; adv/banner_click counts a banner's clicks) and the friend QR
 * codes the capture screen scans (api/freind_scan_friend_qr_code: the logged-in account's scan of a
 * code's key is recorded; an unknown key is refused).
 * Its tables are in seed-push.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class PushRoutes {
    private final MerchantServer server;

    public PushRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.route("push/bd_push_url", this::device);
        server.route("api/takeout_update", this::update);
        server.route("adv/url_community_banner", this::banners);
        server.route("adv/banner_click", this::bannerClick);
        server.route("api/freind_scan_friend_qr_code", this::friendScan);
    }

    private Object device(Call call) throws Refusal {
        String token = call.str("device_token");
        if (token == null || token.isEmpty()) {
            throw new Refusal("device_token不能为空");
        }
        String userId = call.str("user_id");
        synchronized (server.state) {
            if ("DELETE".equalsIgnoreCase(call.method)) {
                for (Iterator<JsonElement> it = server.table("push_devices").iterator(); it.hasNext(); ) {
                    JsonObject row = it.next().getAsJsonObject();
                    if (row.get("device_token").getAsString().equals(token) && row.get("user_id").getAsString().equals(userId)) {
                        it.remove();
                        return null;
                    }
                }
                throw new Refusal("设备未注册");
            }
            String userToken = call.str("user_token");
            JsonObject account = userToken == null || userToken.isEmpty() ? null : server.find("accounts", "token", userToken);
            if (account == null) {
                throw new Refusal(0, AccountRoutes.STATUS_LOGIN_INVALID, "登录已失效,请重新登录");
            }
            if (userId == null || !userId.equals(account.get("shop_id").getAsString())) {
                throw new Refusal("无权注册该店铺");
            }
            String brand = call.str("brand_type");
            for (Iterator<JsonElement> it = server.table("push_devices").iterator(); it.hasNext(); ) {
                JsonObject row = it.next().getAsJsonObject();
                if (row.get("device_token").getAsString().equals(token) && row.get("brand_type").getAsString().equals(brand)) {
                    it.remove();
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("device_token", token);
            row.addProperty("user_id", userId);
            row.addProperty("brand_type", brand);
            row.addProperty("device_type", call.str("device_type"));
            row.addProperty("innerAppId", call.str("innerAppId"));
            server.table("push_devices").add(row);
            return null;
        }
    }

    /** {android: the newest Android version, its apk_url on this server}. */
    private Object update(Call call) {
        synchronized (server.state) {
            JsonObject newest = null;
            for (JsonElement e : server.table("app_versions")) {
                if ("android".equals(e.getAsJsonObject().get("platform").getAsString())) {
                    newest = e.getAsJsonObject();
                }
            }
            JsonObject data = new JsonObject();
            if (newest != null) {
                JsonObject android = new JsonObject();
                android.add("is_update", newest.get("is_update"));
                android.add("update_reason", newest.get("update_reason"));
                android.add("update_version", newest.get("update_version"));
                android.addProperty("apk_url", server.baseUrl() + newest.get("apk_path").getAsString());
                data.add("android", android);
            }
            return data;
        }
    }

    /** {list, total}: the banners of the location and school asked for, in the table's order. */
    private Object banners(Call call) {
        JsonArray list = new JsonArray();
        synchronized (server.state) {
            for (JsonElement e : server.table("banners")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("locationId").getAsString().equals(call.str("locationId"))
                        && row.get("schoolId").getAsString().equals(call.str("schoolId"))) {
                    JsonObject banner = new JsonObject();
                    banner.add("adId", row.get("adId"));
                    banner.addProperty("imgUrl", server.baseUrl() + row.get("imgPath").getAsString());
                    banner.add("title", row.get("title"));
                    banner.add("type", row.get("type"));
                    if (row.has("page")) {
                        JsonObject data = new JsonObject();
                        data.addProperty("url", server.baseUrl() + row.get("page").getAsString());
                        data.add("title", row.get("title"));
                        data.add("isNeedLogin", row.get("isNeedLogin"));
                        banner.addProperty("data", data.toString());
                    }
                    list.add(banner);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.addProperty("total", list.size());
        return answer;
    }

    private Object bannerClick(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject row = server.find("banners", "adId", call.str("adId"));
            if (row == null) {
                throw new Refusal("广告不存在");
            }
            row.addProperty("clicks", row.get("clicks").getAsInt() + 1);
            return null;
        }
    }

    private Object friendScan(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject code = server.find("friend_qr_codes", "key", call.str("key"));
            if (code == null) {
                throw new Refusal("二维码已失效");
            }
            code.getAsJsonArray("scanned_by").add(account.get("id"));
            return null;
        }
    }
}
