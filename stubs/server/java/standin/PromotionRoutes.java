/*
 * Part of the stand-in merchant backend (see MerchantServer): promotions. The platform's promotions
 * (table "promotions", seed-promotions.json) are listed for a shop as joinable (type 1) or joined
 * (type 2, rows of "promotion_joins"); joining and cancelling change those rows. A joined promotion
 * can be cancelled only when it has a revocation text.
 * The shop's own promotions (table "custom_promotions", the fields as CustomPromotionInfoBean names
 * them) have a status from their times: 7 not started, 8 running, 9 ended; 废除 ends one at once.
 * The goods a shop hands out with orders (商品派发, table "increase_purchase": shop and skuCode) are
 * skus of GoodsRoutes' goods table, listed from it; their display is changed through its routes.
 * Special discounts (限时特价 promotionType 1, 限时折扣 2) hold skus of that table; a sku sold out or in
 * another special discount of overlapping times is handed back instead of being created. Drafts (table
 * "promotion_drafts") keep the fields as saved, until the promotion is created from one.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class PromotionRoutes {
    private final MerchantServer server;
    private final AccountRoutes accounts;

    public PromotionRoutes(MerchantServer server) {
        this.server = server;
        this.accounts = server.accounts;
    }

    public void register() {
        server.route("api/promotion_list", this::promotionList);
        server.route("api/promotion_detail", this::promotionDetail);
        server.route("api/join_promotion", this::joinPromotion);
        server.route("api/cancel_promotion", this::cancelPromotion);
        server.route("api/increase_purchase_list", this::increasePurchaseList);
        server.route("api/custom_promotion_list", this::customList);
        server.route("api/custom_promotion_detail", this::customDetail);
        server.route("api/delete_custom_promotion", this::deleteCustom);
        server.route("api/exist_custom_promotion", this::existCustom);
        server.route("api/create_custom_promotion", this::createFullReduction);
        server.route("api/create_custom_coupon", this::createCoupon);
        server.route("api/custom_coupon_detail", this::couponDetail);
        server.route("api/promotion_config", call -> server.state.get("promotion_config"));
        server.route("api/promotion_group_create", this::createGroupBuy);
        server.route("api/promotion_save_draft", this::saveDraft);
        server.route("api/custom_promotion_draft_list", this::draftList);
        server.route("api/promotion_draft_detail", this::draftDetail);
        server.route("api/promotion_create", call -> createSpecialDiscount(call, false));
        server.route("api/promotion_update", call -> createSpecialDiscount(call, true));
    }

    /**
     * The shop a request is for: the logged-in account's (a request for another shop is refused), or
     * for the requests that carry no token, the shop_id they send.
     */
    private String shopId(Call call) throws Refusal {
        String asked = call.str("shop_id");
        String token = call.token();
        if ((token == null || token.isEmpty()) && asked != null && server.find("shops", "id", asked) != null) {
            return asked;
        }
        String shopId = accounts.shopOf(accounts.loggedIn(call)).get("id").getAsString();
        if (asked != null && !asked.isEmpty() && !asked.equals(shopId)) {
            throw new Refusal("店铺不存在");
        }
        return shopId;
    }

    private JsonObject join(String shopId, String promotionId) {
        for (JsonElement e : server.table("promotion_joins")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shop_id").getAsString().equals(shopId) && o.get("promotion_id").getAsString().equals(promotionId)) {
                return o;
            }
        }
        return null;
    }

    /** A promotion as the shop sees it: without its goods, with shop_confirm_status (1 joinable, 2 joined). */
    private JsonObject info(JsonObject promotion, String shopId) {
        JsonObject o = promotion.deepCopy();
        o.remove("goods_list");
        JsonObject join = join(shopId, promotion.get("id").getAsString());
        o.addProperty("shop_confirm_status", join == null ? 1 : 2);
        o.addProperty("join_order_times", join == null ? 0 : join.get("order_times").getAsInt());
        return o;
    }

    private JsonObject promotion(Call call) throws Refusal {
        JsonObject promotion = server.find("promotions", "id", call.str("promotion_id"));
        if (promotion == null) {
            throw new Refusal("活动不存在");
        }
        return promotion;
    }

    private Object promotionList(Call call) throws Refusal {
        int type = call.integer("type", 1);
        synchronized (server.state) {
            String shopId = shopId(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : server.table("promotions")) {
                JsonObject promotion = e.getAsJsonObject();
                boolean joined = join(shopId, promotion.get("id").getAsString()) != null;
                if (joined == (type == 2)) {
                    list.add(info(promotion, shopId));
                }
            }
            return call.list(list);
        }
    }

    private Object promotionDetail(Call call) throws Refusal {
        synchronized (server.state) {
            String shopId = shopId(call);
            JsonObject promotion = promotion(call);
            JsonObject o = new JsonObject();
            o.add("promotion_info", info(promotion, shopId));
            o.add("goods_list", promotion.has("goods_list") ? promotion.get("goods_list").deepCopy() : new JsonArray());
            return o;
        }
    }

    private Object joinPromotion(Call call) throws Refusal {
        synchronized (server.state) {
            String shopId = shopId(call);
            JsonObject promotion = promotion(call);
            String id = promotion.get("id").getAsString();
            if (join(shopId, id) != null) {
                throw new Refusal("您已参加该活动");
            }
            JsonObject join = new JsonObject();
            join.addProperty("shop_id", shopId);
            join.addProperty("promotion_id", id);
            join.addProperty("order_times", 0);
            server.table("promotion_joins").add(join);
            return null;
        }
    }

    private Object cancelPromotion(Call call) throws Refusal {
        synchronized (server.state) {
            String shopId = shopId(call);
            JsonObject promotion = promotion(call);
            JsonObject join = join(shopId, promotion.get("id").getAsString());
            if (join == null) {
                throw new Refusal("您未参加该活动");
            }
            JsonElement revocation = promotion.get("revocation");
            if (revocation == null || revocation.isJsonNull() || revocation.getAsString().isEmpty()) {
                throw new Refusal("该活动不可取消");
            }
            server.table("promotion_joins").remove(join);
            return null;
        }
    }

    /** The shop's increase-purchase skus as they stand in the goods table; none is refused with -10005. */
    private Object increasePurchaseList(Call call) throws Refusal {
        synchronized (server.state) {
            String shopId = shopId(call);
            JsonArray list = new JsonArray();
            for (JsonElement e : server.table("increase_purchase")) {
                JsonObject row = e.getAsJsonObject();
                if (!row.get("shop_id").getAsString().equals(shopId)) {
                    continue;
                }
                for (JsonElement g : server.table("goods")) {
                    JsonObject goods = g.getAsJsonObject();
                    for (JsonElement k : goods.getAsJsonArray("skuList")) {
                        JsonObject sku = k.getAsJsonObject();
                        if (sku.get("skuCode").getAsString().equals(row.get("skuCode").getAsString())) {
                            JsonObject o = new JsonObject();
                            o.add("gdCode", goods.get("gdCode"));
                            o.add("skuCode", sku.get("skuCode"));
                            o.add("thumbnail", goods.get("thumbnail"));
                            o.add("gdName", goods.get("gdName"));
                            o.add("salePrice", sku.get("salePrice"));
                            o.add("settlePrice", sku.get("settlePrice"));
                            o.add("saleNum", sku.get("saleNum"));
                            o.add("saleStatus", sku.get("saleStatus"));
                            o.add("display", sku.get("display"));
                            o.add("stockNum", sku.get("stock"));
                            list.add(o);
                        }
                    }
                }
            }
            if (list.size() == 0) {
                throw new Refusal(0, -10005, "暂无派发商品");
            }
            return list;
        }
    }

    // ------------------------------------------------------------------ the shop's own promotions

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** A time as the app sends it (yyyy-MM-dd HH:mm:ss, yyyy-M-d HH:mm, yyyy-MM-dd), in milliseconds. */
    static long time(String text) throws Refusal {
        for (String format : new String[]{TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(format);
            f.setLenient(false);
            ParsePosition at = new ParsePosition(0);
            Date date = text == null ? null : f.parse(text.trim(), at);
            if (date != null && at.getIndex() == text.trim().length()) {
                return date.getTime();
            }
        }
        throw new Refusal("时间格式不正确: " + text);
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static final String[] STATUS_TEXT = {"未开始", "进行中", "已结束"};

    /** The promotion as the app reads it, its status (7, 8, 9) and status text from its times now. */
    private JsonObject shown(JsonObject promotion) throws Refusal {
        JsonObject o = promotion.deepCopy();
        long now = System.currentTimeMillis();
        int status = o.has("abolished") || time(text(o, "promotionEndTime")) < now ? 9
                : time(text(o, "promotionBeginTime")) > now ? 7 : 8;
        o.addProperty("status", status);
        o.addProperty("showStatus", o.has("abolished") ? "已废除" : STATUS_TEXT[status - 7]);
        o.remove("abolished");
        return o;
    }

    private JsonObject custom(String shopId, String promotionId) throws Refusal {
        for (JsonElement e : server.table("custom_promotions")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shopId").getAsString().equals(shopId) && o.get("promotionId").getAsString().equals(promotionId)) {
                return o;
            }
        }
        throw new Refusal("活动不存在");
    }

    /** The shop's promotions of the asked status, newest first. */
    private Object customList(Call call) throws Refusal {
        int status = call.integer("status", 8);
        synchronized (server.state) {
            String shopId = shopId(call);
            List<JsonObject> list = new ArrayList<>();
            JsonArray rows = server.table("custom_promotions");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject o = rows.get(i).getAsJsonObject();
                if (o.get("shopId").getAsString().equals(shopId)) {
                    JsonObject shown = shown(o);
                    if (shown.get("status").getAsInt() == status) {
                        list.add(shown);
                    }
                }
            }
            return call.list(list);
        }
    }

    private Object customDetail(Call call) throws Refusal {
        synchronized (server.state) {
            return shown(custom(shopId(call), call.str("promotion_id")));
        }
    }

    /** 废除: an ended promotion can't be; another ends now. */
    private Object deleteCustom(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject promotion = custom(shopId(call), call.str("promotion_id"));
            if (shown(promotion).get("status").getAsInt() == 9) {
                throw new Refusal("活动已结束");
            }
            promotion.addProperty("abolished", true);
            return null;
        }
    }

    /** Refuses when the shop has a promotion of this type that hasn't ended: one of a kind at a time. */
    private void noneRunning(String shopId, int type) throws Refusal {
        for (JsonElement e : server.table("custom_promotions")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shopId").getAsString().equals(shopId) && o.get("promotionType").getAsInt() == type
                    && shown(o).get("status").getAsInt() != 9) {
                throw new Refusal("同类活动只能创建一个(不包含已结束)");
            }
        }
    }

    private Object existCustom(Call call) throws Refusal {
        synchronized (server.state) {
            noneRunning(shopId(call), call.integer("promotion_type", 4));
            return null;
        }
    }

    /** The id after the highest of the promotions and drafts. */
    private String nextId() {
        int id = 500;
        for (JsonElement e : server.table("custom_promotions")) {
            id = Math.max(id, e.getAsJsonObject().get("promotionId").getAsInt());
        }
        for (JsonElement e : server.table("promotion_drafts")) {
            id = Math.max(id, e.getAsJsonObject().get("promotionId").getAsInt());
        }
        return String.valueOf(id + 1);
    }

    /** A new promotion row of the shop, with its id, times (kept as yyyy-MM-dd HH:mm:ss) and creation time. */
    private JsonObject newPromotion(String shopId, int type, String typeText, String name, String begin, String end)
            throws Refusal {
        long from = time(begin);
        long to = time(end);
        if (from >= to) {
            throw new Refusal("结束时间不能早于开始时间");
        }
        SimpleDateFormat f = new SimpleDateFormat(TIME);
        JsonObject o = new JsonObject();
        o.addProperty("promotionId", nextId());
        o.addProperty("shopId", shopId);
        o.addProperty("promotionName", name == null || name.trim().isEmpty() ? typeText : name.trim());
        o.addProperty("promotionType", type);
        o.addProperty("promotionTypeStr", typeText);
        o.addProperty("promotionBeginTime", f.format(new Date(from)));
        o.addProperty("promotionEndTime", f.format(new Date(to)));
        o.addProperty("createTime", f.format(new Date()));
        o.addProperty("joinTimes", 0);
        o.addProperty("joinOrderTimes", 0);
        o.addProperty("merchantsCost", "0.00");
        return o;
    }

    /** 满减: 1 to 4 tiers, each cutting less than its threshold, thresholds rising. */
    private Object createFullReduction(Call call) throws Refusal {
        synchronized (server.state) {
            String shopId = shopId(call);
            noneRunning(shopId, 4);
            JsonElement tiers = call.params.get("reduce_info");
            if (tiers == null || !tiers.isJsonArray() || tiers.getAsJsonArray().size() == 0
                    || tiers.getAsJsonArray().size() > 4) {
                throw new Refusal("满减梯度为1到4个");
            }
            double lastMeet = 0;
            for (JsonElement e : tiers.getAsJsonArray()) {
                double meet = e.getAsJsonObject().get("meet_price").getAsDouble();
                double cut = e.getAsJsonObject().get("cut_price").getAsDouble();
                if (cut <= 0 || cut >= meet) {
                    throw new Refusal("减免金额需大于0且小于满足金额");
                }
                if (meet <= lastMeet) {
                    throw new Refusal("满减梯度需逐级递增");
                }
                lastMeet = meet;
            }
            JsonObject o = newPromotion(shopId, 4, "满减活动", call.str("promotion_name"),
                    call.str("begin_time"), call.str("end_time"));
            int openType = call.integer("open_type", 1);
            o.addProperty("openType", openType);
            if (openType == 2) {
                JsonElement setting = call.params.get("time_setting");
                if (setting == null || !setting.isJsonObject() || text(setting.getAsJsonObject(), "weeks") == null
                        || text(setting.getAsJsonObject(), "weeks").isEmpty()) {
                    throw new Refusal("请添加指定周期");
                }
                o.add("timeSetting", setting.deepCopy());
            }
            o.add("reduce_info", tiers.deepCopy());
            server.table("custom_promotions").add(o);
            return o.get("promotionId").getAsString();
        }
    }

    /** 店内领券: 1 to 3 coupons, each at most its threshold, 1 to 99999 of them, valid some days, for user type 0-2. */
    private Object createCoupon(Call call) throws Refusal {
        synchronized (server.state) {
            String shopId = shopId(call);
            noneRunning(shopId, 6);
            JsonElement coupons = call.params.get("coupon_list");
            if (coupons == null || !coupons.isJsonArray() || coupons.getAsJsonArray().size() == 0
                    || coupons.getAsJsonArray().size() > 3) {
                throw new Refusal("优惠券为1到3张");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : coupons.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                double condition = c.get("amount_condition").getAsDouble();
                double amount = c.get("amount").getAsDouble();
                int num = c.get("coupon_num").getAsInt();
                if (amount <= 0 || amount > condition) {
                    throw new Refusal("代金券金额需大于0且不大于使用门槛");
                }
                if (num < 1 || num > 99999 || c.get("ttl").getAsInt() <= 0 || c.get("for_user").getAsInt() < 0
                        || c.get("for_user").getAsInt() > 2) {
                    throw new Refusal("优惠券数量、有效期或用户类型有误");
                }
                JsonObject row = c.deepCopy();
                row.addProperty("couponName", "满" + c.get("amount_condition").getAsString() + "元减"
                        + c.get("amount").getAsString() + "元");
                row.addProperty("sendNum", 0);
                row.addProperty("usedNum", 0);
                rows.add(row);
            }
            JsonObject o = newPromotion(shopId, 6, "店内领券", "店内领券", call.str("begin_time"), call.str("end_time"));
            o.addProperty("openType", 1);
            o.add("coupon_list", rows);
            server.table("custom_promotions").add(o);
            return o.get("promotionId").getAsString();
        }
    }

    /** A coupon promotion: its info and each coupon with what is left, given out and used; a special discount's goods. */
    private Object couponDetail(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject shown = shown(custom(shopId(call), call.str("promotion_id")));
            JsonObject info = new JsonObject();
            for (String key : new String[]{"promotionId", "promotionName", "promotionTypeStr", "status", "showStatus",
                    "openType", "timeSetting"}) {
                if (shown.has(key)) {
                    info.add(key, shown.get(key));
                }
            }
            info.add("type", shown.get("promotionType"));
            info.add("beginTime", shown.get("promotionBeginTime"));
            info.add("endTime", shown.get("promotionEndTime"));
            info.add("createdAt", shown.get("createTime"));
            JsonArray coupons = new JsonArray();
            if (shown.has("coupon_list")) {
                for (JsonElement e : shown.getAsJsonArray("coupon_list")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.add("couponName", c.get("couponName"));
                    o.addProperty("leftNum", c.get("coupon_num").getAsInt() - c.get("sendNum").getAsInt());
                    o.add("sendNum", c.get("sendNum"));
                    o.add("usedNum", c.get("usedNum"));
                    o.addProperty("promotionCost", c.get("usedNum").getAsInt() * c.get("amount").getAsDouble());
                    coupons.add(o);
                }
            }
            JsonArray goods = new JsonArray();
            if (shown.has("goods_list")) {
                for (JsonElement e : shown.getAsJsonArray("goods_list")) {
                    JsonObject g = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.add("goodsId", g.get("goods_id"));
                    o.add("goodsName", g.get("goods_name"));
                    o.add("discount", g.get("discount"));
                    o.addProperty("totalSales", 0);
                    o.add("leftStock", g.get("stock"));
                    goods.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("info", info);
            o.add("couponHasAmount", coupons);
            o.add("goods_list", goods);
            return o;
        }
    }

    /** Whether the value is one that the promotion config's list offers. */
    private boolean offered(String list, int value) {
        for (JsonElement e : server.state.getAsJsonObject("promotion_config").getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("value").getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    /** 拼团: a name, the config's terminal, partner and deadline, 1 to 10 tiers of people (above 0) and discount (0-100). */
    private Object createGroupBuy(Call call) throws Refusal {
        synchronized (server.state) {
            String shopId = shopId(call);
            String name = call.str("promotion_name");
            if (name == null || name.trim().isEmpty()) {
                throw new Refusal("活动名称不能为空");
            }
            if (!offered("terminal_list", call.integer("terminal", -1)) || !offered("partner_list", call.integer("partner", -1))
                    || !offered("valid_time", call.integer("valid_time", -1))) {
                throw new Refusal("活动范围、参与人群或拼团截止时间有误");
            }
            JsonElement slots = call.params.get("promotion_slot");
            if (slots == null || !slots.isJsonArray() || slots.getAsJsonArray().size() == 0 || slots.getAsJsonArray().size() > 10) {
                throw new Refusal("促销档位为1到10个");
            }
            JsonArray txt = new JsonArray();
            for (JsonElement e : slots.getAsJsonArray()) {
                double number = e.getAsJsonObject().get("number").getAsDouble();
                double discount = e.getAsJsonObject().get("discount").getAsDouble();
                if (number <= 0 || number != Math.floor(number) || discount <= 0 || discount >= 100) {
                    throw new Refusal("购买人数需大于0，折扣需在0到100之间");
                }
                JsonObject line = new JsonObject();
                line.addProperty("title", (int) number + "人团");
                line.addProperty("value", e.getAsJsonObject().get("discount").getAsString() + "%");
                txt.add(line);
            }
            JsonObject o = newPromotion(shopId, 12, "拼团活动", name, call.str("begin_time"), call.str("end_time"));
            o.addProperty("openType", call.integer("open_type", 1));
            if (call.params.has("time_setting") && call.params.get("time_setting").isJsonObject()) {
                o.add("timeSetting", call.params.get("time_setting").deepCopy());
            }
            for (String key : new String[]{"terminal", "partner", "valid_time", "promotion_slot"}) {
                o.add(key, call.params.get(key).deepCopy());
            }
            o.add("promotionTxt", txt);
            server.table("custom_promotions").add(o);
            JsonObject result = new JsonObject();
            result.add("promotionId", o.get("promotionId"));
            return result;
        }
    }

    // ------------------------------------------------------------------ special discounts and drafts

    /** The fields of a special discount or group buy as the app sends them (getPromotionSaveDraft). */
    private static final String[] FIELDS = {"type", "promotion_name", "begin_time", "end_time", "open_type",
            "time_setting", "is_actived", "terminal", "partner", "num_per_order", "order_num_per_day",
            "order_num_total", "goods_list", "valid_time", "promotion_slot"};

    private JsonObject draft(String shopId, String promotionId) {
        for (JsonElement e : server.table("promotion_drafts")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shopId").getAsString().equals(shopId) && o.get("promotionId").getAsString().equals(promotionId)) {
                return o;
            }
        }
        return null;
    }

    /** 保存草稿: a new draft, or the shop's draft of the sent promotion_id saved over; answers its id. */
    private Object saveDraft(Call call) throws Refusal {
        synchronized (server.state) {
            String shopId = shopId(call);
            String id = call.str("promotion_id");
            JsonObject draft = id == null ? null : draft(shopId, id);
            if (draft == null) {
                draft = new JsonObject();
                draft.addProperty("promotionId", nextId());
                draft.addProperty("shopId", shopId);
                server.table("promotion_drafts").add(draft);
            }
            for (String key : FIELDS) {
                if (call.params.has(key)) {
                    draft.add(key, call.params.get(key).deepCopy());
                }
            }
            draft.addProperty("createTime", new SimpleDateFormat(TIME).format(new Date()));
            return draft.get("promotionId").getAsString();
        }
    }

    /** The shop's drafts (of the asked promotion_type, or all), newest first, as the promotion list shows them. */
    private Object draftList(Call call) throws Refusal {
        int type = call.integer("promotion_type", 0);
        synchronized (server.state) {
            String shopId = shopId(call);
            List<JsonObject> rows = new ArrayList<>();
            JsonArray drafts = server.table("promotion_drafts");
            for (int i = drafts.size() - 1; i >= 0; i--) {
                JsonObject d = drafts.get(i).getAsJsonObject();
                int draftType = d.has("type") ? d.get("type").getAsInt() : 0;
                if (d.get("shopId").getAsString().equals(shopId) && (type <= 0 || draftType == type)) {
                    JsonObject o = new JsonObject();
                    o.add("promotionId", d.get("promotionId"));
                    o.add("shopId", d.get("shopId"));
                    o.add("promotionName", d.get("promotion_name"));
                    o.addProperty("promotionType", draftType);
                    o.addProperty("showStatus", "草稿");
                    o.add("promotionBeginTime", d.get("begin_time"));
                    o.add("promotionEndTime", d.get("end_time"));
                    o.add("createTime", d.get("createTime"));
                    rows.add(o);
                }
            }
            return call.page(rows);
        }
    }

    /**
     * A draft (type 0) or a promotion of the shop (type 0 to edit one not started, 1 to copy one), as
     * {info, goods_list} in the fields the app sends.
     */
    private Object draftDetail(Call call) throws Refusal {
        synchronized (server.state) {
            String shopId = shopId(call);
            String id = call.str("promotion_id");
            JsonObject row = call.integer("type", 0) == 0 ? draft(shopId, id) : null;
            JsonObject info = new JsonObject();
            if (row != null) {
                for (String key : FIELDS) {
                    if (row.has(key) && !key.equals("goods_list")) {
                        info.add(key, row.get(key));
                    }
                }
            } else {
                row = custom(shopId, id);
                info.add("type", row.get("promotionType"));
                info.add("promotion_name", row.get("promotionName"));
                info.add("begin_time", row.get("promotionBeginTime"));
                info.add("end_time", row.get("promotionEndTime"));
                info.add("open_type", row.get("openType"));
                info.add("time_setting", row.get("timeSetting"));
                for (String key : new String[]{"is_actived", "terminal", "partner", "num_per_order", "order_num_per_day",
                        "order_num_total", "valid_time", "promotion_slot"}) {
                    if (row.has(key)) {
                        info.add(key, row.get(key));
                    }
                }
            }
            info.addProperty("promotion_id", id);
            JsonObject o = new JsonObject();
            o.add("info", info);
            o.add("goods_list", row.has("goods_list") ? row.get("goods_list").deepCopy() : new JsonArray());
            return o;
        }
    }

    /** The shop's sku of this code (the goods table's skuList), with its goods' name in "gdName", or null. */
    private JsonObject sku(String shopId, String skuCode) {
        for (JsonElement g : server.table("goods")) {
            JsonObject goods = g.getAsJsonObject();
            if (!goods.get("shopCode").getAsString().equals(shopId)) {
                continue;
            }
            for (JsonElement k : goods.getAsJsonArray("skuList")) {
                if (k.getAsJsonObject().get("skuCode").getAsString().equals(skuCode)) {
                    JsonObject o = k.getAsJsonObject().deepCopy();
                    o.add("gdName", goods.get("gdName"));
                    return o;
                }
            }
        }
        return null;
    }

    private static JsonObject goodsRef(JsonObject g) {
        JsonObject o = new JsonObject();
        o.add("goodsId", g.get("goods_id"));
        o.add("goodsName", g.get("goods_name"));
        return o;
    }

    /**
     * 限时特价/折扣, created (or, update, a draft or a not started one made the promotion): the config's
     * terminal and partner, each sku the shop's with a price above 0 up to its own or a discount of 1-100.
     * Skus sold out or in another special discount of overlapping times are answered in
     * soldOutGoodsList/repeatGoodsList and nothing is created, unless is_auto_filter 1 leaves them out.
     */
    private Object createSpecialDiscount(Call call, boolean update) throws Refusal {
        synchronized (server.state) {
            String shopId = shopId(call);
            int type = call.integer("type", 0);
            String name = call.str("promotion_name");
            if (name == null || name.trim().isEmpty()) {
                throw new Refusal("活动名称不能为空");
            }
            if (type != 1 && type != 2) {
                throw new Refusal("活动类型有误");
            }
            if (!offered("terminal_list", call.integer("terminal", -1)) || !offered("partner_list", call.integer("partner", -1))
                    || (call.integer("is_actived", -1) != 0 && call.integer("is_actived", -1) != 1)) {
                throw new Refusal("活动范围、参与人群或超出范围是否享受优惠有误");
            }
            String id = call.str("promotion_id");
            JsonObject draft = null;
            JsonObject old = null;
            if (update) {
                draft = id == null ? null : draft(shopId, id);
                if (draft == null) {
                    old = custom(shopId, id);
                    if (shown(old).get("status").getAsInt() != 7) {
                        throw new Refusal("只能编辑未开始的活动");
                    }
                }
            }
            JsonObject o = newPromotion(shopId, type, type == 1 ? "限时特价" : "限时折扣", name,
                    call.str("begin_time"), call.str("end_time"));
            long from = time(call.str("begin_time"));
            long to = time(call.str("end_time"));
            JsonElement goods = call.params.get("goods_list");
            if (goods == null || !goods.isJsonArray() || goods.getAsJsonArray().size() == 0) {
                throw new Refusal("商品不能为空");
            }
            JsonArray kept = new JsonArray();
            JsonArray repeat = new JsonArray();
            JsonArray soldOut = new JsonArray();
            for (JsonElement e : goods.getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                JsonObject sku = sku(shopId, text(g, "goods_id"));
                if (sku == null) {
                    throw new Refusal("商品不存在");
                }
                double discount;
                try {
                    discount = Double.parseDouble(text(g, "discount"));
                } catch (RuntimeException ex) {
                    throw new Refusal("请输入" + text(g, "goods_name") + "的活动价或折扣");
                }
                if (type == 1 ? discount <= 0 || discount > sku.get("salePrice").getAsDouble()
                        : discount < 1 || discount > 100 || discount != Math.floor(discount)) {
                    throw new Refusal(text(g, "goods_name") + (type == 1 ? "的活动价需大于0且不高于原价" : "的折扣需为1到100"));
                }
                boolean limited = sku.has("limited") && sku.get("limited").getAsInt() == 1;
                if (sku.get("saleStatus").getAsInt() == 0 || (limited && sku.get("stock").getAsInt() <= 0)) {
                    soldOut.add(goodsRef(g));
                } else if (inOtherDiscount(shopId, text(g, "goods_id"), from, to, id)) {
                    repeat.add(goodsRef(g));
                } else {
                    kept.add(g.deepCopy());
                }
            }
            if (repeat.size() + soldOut.size() > 0 && call.integer("is_auto_filter", 0) != 1) {
                JsonObject result = new JsonObject();
                result.add("repeatGoodsList", repeat);
                result.add("soldOutGoodsList", soldOut);
                return result;
            }
            if (kept.size() == 0) {
                throw new Refusal("没有可参与活动的商品");
            }
            if (draft != null || old != null) {
                o.addProperty("promotionId", id);
                server.table("promotion_drafts").remove(draft);
                server.table("custom_promotions").remove(old);
            }
            int openType = call.integer("open_type", 1);
            o.addProperty("openType", openType);
            if (openType == 2 && call.params.get("time_setting") != null && call.params.get("time_setting").isJsonObject()) {
                o.add("timeSetting", call.params.get("time_setting").deepCopy());
            }
            for (String key : new String[]{"is_actived", "terminal", "partner", "num_per_order", "order_num_per_day",
                    "order_num_total"}) {
                o.addProperty(key, call.integer(key, 0));
            }
            o.add("goods_list", kept);
            server.table("custom_promotions").add(o);
            JsonObject result = new JsonObject();
            result.add("promotionId", o.get("promotionId"));
            return result;
        }
    }

    /** Whether the sku is in another special discount of the shop, not ended, whose times overlap these. */
    private boolean inOtherDiscount(String shopId, String skuCode, long from, long to, String except) throws Refusal {
        for (JsonElement e : server.table("custom_promotions")) {
            JsonObject p = e.getAsJsonObject();
            int type = p.get("promotionType").getAsInt();
            if (!p.get("shopId").getAsString().equals(shopId) || (type != 1 && type != 2) || !p.has("goods_list")
                    || p.get("promotionId").getAsString().equals(except) || shown(p).get("status").getAsInt() == 9
                    || time(text(p, "promotionEndTime")) <= from || time(text(p, "promotionBeginTime")) >= to) {
                continue;
            }
            for (JsonElement g : p.getAsJsonArray("goods_list")) {
                if (skuCode.equals(text(g.getAsJsonObject(), "goods_id"))) {
                    return true;
                }
            }
        }
        return false;
    }
}
