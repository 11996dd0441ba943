/*
 * Part of the stand-in merchant backend (see MerchantServer): the shop's goods. Its tables, from
 * seed-goods.json: goods_tags (the categories: shopCode, tagCode, tagName, sort, display) and goods
 * (gdCode, gdName, thumbnail, tagCode, sort, skuList of skuCode/specificationName/salePrice/
 * settlePrice/saleNum/stock/limited/display/saleStatus, attributeTypeList, ...), each kept in its
 * order by sort. The routes list, search, add, edit, reorder and delete from these tables; a
 * category's and goods' move between neighbours (pre/next) renumbers the sort of its list.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class GoodsRoutes {
    /** flag 0 with this status: the shop has no categories yet. */
    public static final int STATUS_NO_CATEGORY = -10005;

    private final MerchantServer server;

    public GoodsRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.route("api/takeout_goods_data", this::goodsData);
        server.route("api/takeout_goods_tags", this::tags);
        server.route("api/takeout_goods_by_tag", this::goodsByTag);
        server.route("api/takeout_goods_list", this::goodsList);
        server.route("api/takeout_goods_status_edit", this::statusEdit);
        server.route("api/takeout_goods_edit_muti", this::editMuti);
        server.route("api/takeout_shop_goods_search", this::search);
        server.route("api/takeout_shop_goods_search_by_code", this::searchByCode);
        server.route("api/takeout_goods_detail", this::detail);
        server.route("api/takeout_goods_item_detail", this::detail);
        server.route("api/takeout_goods_add", this::add);
        server.route("api/takeout_goods_edit", this::edit);
        server.route("api/takeout_goods_category_list", this::categoryList);
        server.route("api/takeout_goods_category_add", this::categoryAdd);
        server.route("api/takeout_goods_category_edit", this::categoryEdit);
        server.route("api/takeout_goods_category_del", this::categoryDel);
    }

    // ------------------------------------------------------------------ reading the tables

    /** The logged-in account's shop id. */
    private String shopId(Call call) throws Refusal {
        return server.accounts.shopOf(server.accounts.loggedIn(call)).get("id").getAsString();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong(o -> o.has("sort") ? o.get("sort").getAsLong() : 0));
        return rows;
    }

    private List<JsonObject> tagsOf(String shop) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("goods_tags")) {
            if (shop.equals(s(e.getAsJsonObject(), "shopCode"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return sorted(rows);
    }

    private List<JsonObject> goodsOf(String shop, String tagCode) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("goods")) {
            JsonObject o = e.getAsJsonObject();
            if (shop.equals(s(o, "shopCode")) && (tagCode == null || tagCode.equals(s(o, "tagCode")))) {
                rows.add(o);
            }
        }
        return sorted(rows);
    }

    private JsonObject goods(String shop, String gdCode) throws Refusal {
        for (JsonObject o : goodsOf(shop, null)) {
            if (o.get("gdCode").getAsString().equals(gdCode)) {
                return o;
            }
        }
        throw new Refusal("商品不存在");
    }

    private JsonObject tag(String shop, String tagCode) throws Refusal {
        for (JsonObject o : tagsOf(shop)) {
            if (o.get("tagCode").getAsString().equals(tagCode)) {
                return o;
            }
        }
        throw new Refusal("分类不存在");
    }

    /** A goods row as the app reads it, with its category's name. */
    private JsonObject view(String shop, JsonObject goods) {
        JsonObject o = goods.deepCopy();
        for (JsonObject tag : tagsOf(shop)) {
            if (tag.get("tagCode").getAsString().equals(s(goods, "tagCode"))) {
                o.add("tagName", tag.get("tagName"));
            }
        }
        return o;
    }

    /** saleAble: 0 all, 1 on sale, 2 hidden (no SKU shown), 3 sold out (shown, none for sale). */
    private static boolean matches(JsonObject goods, int saleAble) {
        boolean shown = false;
        boolean onSale = false;
        for (JsonElement e : goods.getAsJsonArray("skuList")) {
            JsonObject sku = e.getAsJsonObject();
            if (sku.get("display").getAsInt() == 1) {
                shown = true;
                onSale |= sku.get("saleStatus").getAsInt() == 1;
            }
        }
        switch (saleAble) {
            case 1:
                return onSale;
            case 2:
                return !shown;
            case 3:
                return shown && !onSale;
            default:
                return true;
        }
    }

    private JsonArray categoriesWithGoods(String shop, int saleAble) throws Refusal {
        JsonArray list = new JsonArray();
        for (JsonObject tag : tagsOf(shop)) {
            JsonObject o = tag.deepCopy();
            JsonArray goods = new JsonArray();
            for (JsonObject g : goodsOf(shop, tag.get("tagCode").getAsString())) {
                if (matches(g, saleAble)) {
                    goods.add(view(shop, g));
                }
            }
            o.add("goodsList", goods);
            list.add(o);
        }
        if (list.size() == 0) {
            throw new Refusal(0, STATUS_NO_CATEGORY, "暂无商品分类");
        }
        return list;
    }

    private Object goodsData(Call call) throws Refusal {
        synchronized (server.state) {
            return categoriesWithGoods(shopId(call), call.integer("sale_able", 0));
        }
    }

    private Object tags(Call call) throws Refusal {
        synchronized (server.state) {
            JsonArray list = new JsonArray();
            for (JsonObject tag : tagsOf(shopId(call))) {
                list.add(tag.deepCopy());
            }
            return list;
        }
    }

    private Object goodsByTag(Call call) throws Refusal {
        synchronized (server.state) {
            String shop = shopId(call);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : goodsOf(shop, call.str("tagCode"))) {
                rows.add(view(shop, g));
            }
            return MerchantServer.page(rows, call.integer("pageNo", 1), call.integer("pageSize", 20));
        }
    }

    private Object goodsList(Call call) throws Refusal {
        synchronized (server.state) {
            String shop = shopId(call);
            JsonArray list = new JsonArray();
            for (JsonObject g : goodsOf(shop, null)) {
                list.add(view(shop, g));
            }
            return list;
        }
    }

    private Object detail(Call call) throws Refusal {
        synchronized (server.state) {
            String shop = shopId(call);
            return view(shop, goods(shop, call.str("gdCode")));
        }
    }

    // ------------------------------------------------------------------ quick edits

    private JsonObject sku(String shop, String skuCode, JsonObject[] goodsOut) throws Refusal {
        for (JsonObject g : goodsOf(shop, null)) {
            for (JsonElement e : g.getAsJsonArray("skuList")) {
                if (e.getAsJsonObject().get("skuCode").getAsString().equals(skuCode)) {
                    goodsOut[0] = g;
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Refusal("商品规格不存在");
    }

    /** Each entry names a SKU and what changes: saleStatus (with display 1), display, imageUrl, gdName, or limited with stock. */
    private Object statusEdit(Call call) throws Refusal {
        synchronized (server.state) {
            String shop = shopId(call);
            JsonElement list = call.params.get("goodsList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new Refusal("没有要修改的商品");
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject change = e.getAsJsonObject();
                JsonObject[] goods = new JsonObject[1];
                JsonObject sku = sku(shop, s(change, "skuCode"), goods);
                if (change.has("gdName") && s(change, "gdName").trim().isEmpty()) {
                    throw new Refusal("商品名称不能为空");
                }
                if (change.has("stock") && change.get("stock").getAsInt() < 0) {
                    throw new Refusal("库存不能小于0");
                }
                for (String key : new String[]{"saleStatus", "display", "limited"}) {
                    if (change.has(key)) {
                        sku.add(key, change.get(key));
                    }
                }
                if (change.has("saleStatus")) {
                    // a sale status change shows the goods again, as the app's list does
                    sku.addProperty("display", 1);
                }
                if (change.has("limited")) {
                    // limited 0: no stock limit
                    if (change.get("limited").getAsInt() == 0) {
                        sku.add("stock", null);
                    } else {
                        sku.add("stock", change.get("stock"));
                    }
                }
                if (change.has("imageUrl")) {
                    goods[0].add("thumbnail", change.get("imageUrl"));
                    goods[0].add("imageUrl", change.get("imageUrl"));
                }
                if (change.has("gdName")) {
                    goods[0].add("gdName", change.get("gdName"));
                    goods[0].add("name", change.get("gdName"));
                }
            }
            return null;
        }
    }

    /** Moves row between its new neighbours pre and next (either may be null) and renumbers the list. */
    private static void move(List<JsonObject> rows, JsonObject row, String key, String pre, String next) {
        rows.remove(row);
        int at = 0;
        for (int i = 0; i < rows.size(); i++) {
            String code = rows.get(i).get(key).getAsString();
            if (code.equals(pre)) {
                at = i + 1;
                break;
            }
            if (code.equals(next)) {
                at = i;
                break;
            }
        }
        rows.add(at, row);
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("sort", i + 1);
        }
    }

    /** Entries with display set every SKU of the goods shown or hidden; entries with preGdCode/nextGdCode move it. */
    private Object editMuti(Call call) throws Refusal {
        synchronized (server.state) {
            String shop = shopId(call);
            JsonElement data = call.params.get("data");
            if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
                throw new Refusal("没有选中任何商品");
            }
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject change = e.getAsJsonObject();
                JsonObject goods = goods(shop, s(change, "gdCode"));
                if (change.has("display")) {
                    for (JsonElement sku : goods.getAsJsonArray("skuList")) {
                        sku.getAsJsonObject().add("display", change.get("display"));
                    }
                }
                if (change.has("preGdCode") || change.has("nextGdCode")) {
                    move(goodsOf(shop, s(goods, "tagCode")), goods, "gdCode", s(change, "preGdCode"), s(change, "nextGdCode"));
                }
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ search

    /** The shop's goods whose name holds the keyword: gdCode, gdName and the first SKU. */
    private Object search(Call call) throws Refusal {
        String keyword = call.str("keyword");
        String shop = call.str("shopCode");
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new Refusal("请输入搜索内容");
        }
        synchronized (server.state) {
            JsonArray found = new JsonArray();
            for (JsonObject g : goodsOf(shop == null ? "" : shop, null)) {
                if (s(g, "gdName").contains(keyword.trim())) {
                    JsonObject o = new JsonObject();
                    o.add("id", g.get("gdCode"));
                    o.add("gdCode", g.get("gdCode"));
                    o.add("gdName", g.get("gdName"));
                    o.add("skuCode", g.getAsJsonArray("skuList").get(0).getAsJsonObject().get("skuCode"));
                    found.add(o);
                }
            }
            JsonObject result = new JsonObject();
            result.add("goodsResponses", found);
            return result;
        }
    }

    private Object searchByCode(Call call) throws Refusal {
        synchronized (server.state) {
            String shop = shopId(call);
            JsonArray list = new JsonArray();
            JsonElement codes = call.params.get("gdCodes");
            if (codes != null && codes.isJsonArray()) {
                for (JsonElement code : codes.getAsJsonArray()) {
                    list.add(view(shop, goods(shop, code.getAsString())));
                }
            }
            return list;
        }
    }

    // ------------------------------------------------------------------ add and edit an item

    private int next(String table, String key, int from) {
        int max = from;
        for (JsonElement e : server.table(table)) {
            JsonObject o = e.getAsJsonObject();
            max = Math.max(max, o.get(key).getAsInt());
        }
        return max + 1;
    }

    private int nextSku() {
        int max = 5000;
        for (JsonElement g : server.table("goods")) {
            for (JsonElement sku : g.getAsJsonObject().getAsJsonArray("skuList")) {
                JsonElement code = sku.getAsJsonObject().get("skuCode");
                if (code != null && !code.isJsonNull()) {
                    max = Math.max(max, code.getAsInt());
                }
            }
        }
        return max + 1;
    }

    /** Fills a goods row from the form: name, thumbnail, detail, category, limits, fees, SKUs and attributes. */
    private void fill(String shop, JsonObject goods, Call call) throws Refusal {
        String name = call.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Refusal("请填写商品名称");
        }
        tag(shop, call.str("tagCode"));
        JsonElement skus = call.params.get("goodsAddList");
        if (skus == null || !skus.isJsonArray() || skus.getAsJsonArray().size() == 0) {
            throw new Refusal("至少需要添加一个规格");
        }
        goods.addProperty("gdName", name);
        goods.addProperty("name", name);
        goods.addProperty("thumbnail", call.str("thumbnail"));
        goods.addProperty("imageUrl", call.str("thumbnail"));
        goods.addProperty("detail", call.str("detail"));
        goods.addProperty("tagCode", Long.parseLong(call.str("tagCode")));
        goods.addProperty("restrictionType", call.integer("restrictionType", 0));
        goods.addProperty("restrictionNum", call.integer("restrictionNum", 0));
        goods.addProperty("packingFeeRule", call.integer("packingFeeRule", 0));
        goods.add("packingFee", call.params.get("packingFee"));
        goods.add("additionNum", call.params.get("additionNum"));
        JsonArray skuList = new JsonArray();
        for (JsonElement e : skus.getAsJsonArray()) {
            JsonObject sku = e.getAsJsonObject().deepCopy();
            if (!sku.has("skuCode") || sku.get("skuCode").isJsonNull()) {
                sku.addProperty("skuCode", nextSku() + skuList.size());
                sku.addProperty("display", 1);
                sku.addProperty("saleStatus", 1);
                sku.addProperty("saleNum", 0);
            }
            if (!sku.has("limited")) {
                sku.addProperty("limited", sku.has("stock") && !sku.get("stock").isJsonNull() ? 1 : 0);
            }
            if (!sku.has("settlePrice") || sku.get("settlePrice").isJsonNull()) {
                sku.add("settlePrice", sku.get("salePrice"));
            }
            skuList.add(sku);
        }
        goods.add("skuList", skuList);
        JsonElement attributes = call.params.get("attributeAddList");
        goods.add("attributeTypeList", attributes == null || attributes.isJsonNull() ? new JsonArray() : attributes);
    }

    private Object add(Call call) throws Refusal {
        synchronized (server.state) {
            String shop = shopId(call);
            JsonObject goods = new JsonObject();
            goods.addProperty("shopCode", shop);
            fill(shop, goods, call);
            goods.addProperty("gdCode", String.valueOf(next("goods", "gdCode", 4000)));
            goods.addProperty("sort", goodsOf(shop, s(goods, "tagCode")).size() + 1);
            server.table("goods").add(goods);
            return null;
        }
    }

    private Object edit(Call call) throws Refusal {
        synchronized (server.state) {
            String shop = shopId(call);
            JsonObject goods = goods(shop, call.str("gdCode"));
            String oldTag = s(goods, "tagCode");
            fill(shop, goods, call);
            if (!oldTag.equals(s(goods, "tagCode"))) {
                goods.addProperty("sort", goodsOf(shop, s(goods, "tagCode")).size() + 1);
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ categories

    /** One page of the shop's categories, shown (display 1) or hidden (display 0). */
    private Object categoryList(Call call) throws Refusal {
        synchronized (server.state) {
            int display = call.integer("display", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject tag : tagsOf(shopId(call))) {
                if (tag.get("display").getAsInt() == display) {
                    rows.add(tag.deepCopy());
                }
            }
            return MerchantServer.page(rows, call.integer("pageNo", 1), call.integer("pageSize", 20));
        }
    }

    private Object categoryAdd(Call call) throws Refusal {
        String name = call.str("tagName");
        if (name == null || name.trim().isEmpty()) {
            throw new Refusal("请输入分类名称");
        }
        synchronized (server.state) {
            String shop = shopId(call);
            for (JsonObject tag : tagsOf(shop)) {
                if (tag.get("tagName").getAsString().equals(name.trim())) {
                    throw new Refusal("分类名称已存在");
                }
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("shopCode", shop);
            tag.addProperty("tagCode", next("goods_tags", "tagCode", 300));
            tag.addProperty("tagName", name.trim());
            tag.addProperty("sort", tagsOf(shop).size() + 1);
            tag.addProperty("display", call.integer("display", 1));
            server.table("goods_tags").add(tag);
            return null;
        }
    }

    /** Changes a category's display, its name, or its place between preTagCode and nextTagCode. */
    private Object categoryEdit(Call call) throws Refusal {
        synchronized (server.state) {
            String shop = shopId(call);
            JsonObject tag = tag(shop, call.str("tagCode"));
            if (call.params.has("display")) {
                tag.addProperty("display", call.integer("display", 1));
            }
            if (call.params.has("tagName")) {
                String name = call.str("tagName");
                if (name == null || name.trim().isEmpty()) {
                    throw new Refusal("请输入分类名称");
                }
                tag.addProperty("tagName", name.trim());
            }
            if (call.params.has("preTagCode") || call.params.has("nextTagCode")) {
                move(tagsOf(shop), tag, "tagCode", call.str("preTagCode"), call.str("nextTagCode"));
            }
            return null;
        }
    }

    /** Deletes an empty category; one that still holds goods is refused. */
    private Object categoryDel(Call call) throws Refusal {
        synchronized (server.state) {
            String shop = shopId(call);
            JsonObject tag = tag(shop, call.str("tagCode"));
            if (!goodsOf(shop, tag.get("tagCode").getAsString()).isEmpty()) {
                throw new Refusal("该分类下还有商品,不能删除");
            }
            server.table("goods_tags").remove(tag);
            return null;
        }
    }
}
