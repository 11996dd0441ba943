/*
 * Part of the stand-in merchant backend (see MerchantServer): promotions. The platform's promotions
 * (table "promotions", seed-promotions.json) are listed for a shop as joinable (type 1) or joined
 * (type 2, rows of "promotion_joins"); joining and cancelling change those rows. A joined promotion
 * can be cancelled only when it has a revocation text.
 * The goods a shop hands out with orders (商品派发, table "increase_purchase": shop and skuCode) are
 * skus of GoodsRoutes' goods table, listed from it; their display is changed through its routes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        int page = Math.max(call.integer("page", 1), 1);
        int pageSize = call.integer("page_size", 20);
        synchronized (server.state) {
            String shopId = shopId(call);
            JsonArray list = new JsonArray();
            for (JsonElement e : server.table("promotions")) {
                JsonObject promotion = e.getAsJsonObject();
                boolean joined = join(shopId, promotion.get("id").getAsString()) != null;
                if (joined == (type == 2)) {
                    list.add(info(promotion, shopId));
                }
            }
            return page(list, page, pageSize);
        }
    }

    /** Rows of one page (pages count from 1, as the app's lists send them). */
    static JsonArray page(JsonArray rows, int page, int pageSize) {
        JsonArray o = new JsonArray();
        for (int i = (page - 1) * pageSize; i < rows.size() && i < page * pageSize; i++) {
            o.add(rows.get(i));
        }
        return o;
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
}
