/*
 * Part of the stand-in merchant backend (see MerchantServer): business statistics of the shop asked
 * (supplierId, one of the account's commercial's shops), computed from the shop's orders (OrderRoutes'
 * table, created on createDate) over the asked range - the goods sold by day
 * (takeout_goods_statistics) with the packing fees of the range, the sales by day
 * (takeout_sell_statistics, with the orders' delivery fees and, where an order has them, its extra and
 * platform-borne amounts) with the sales help text of the shop's kind (takeout_hint_all), the sales of
 * each of the last seven days (the home cards; or of all the commercial's shops), and the refunds done
 * by day with their totals (RefundRoutes' refunds of the shop's orders with refundStatus 2, on the day
 * they were asked); the settlement of a day (its orders' settleAmount less its refunds done) for
 * today, for each day of a range and for one day with its orders (order_type 0) and refund deductions
 * (1) or both (2), and what an order settles, fee by fee (its goods, the delivery fee, the platform's
 * part). Also the shop's evaluations (seed-evaluations.json, with the sales help texts): their counts,
 * the list by score level, content and reply, and replying. Lists are pages as the Java list services
 * answer.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class StatisticsRoutes {
    /** refundStatus of a refund done. */
    public static final int REFUNDED = 2;

    private final MerchantServer server;

    public StatisticsRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.route("api/takeout_goods_statistics", this::goods);
        server.route("api/takeout_goods_packing_statistics", this::packing);
        server.route("api/takeout_sell_statistics", this::sell);
        server.route("api/takeout_hint_all", this::hintAll);
        server.route("api/takeout_refund_statistics", this::refunds);
        server.route("api/takeout_refund_amount", this::refundAmount);
        server.route("api/takeout_sell_last_seven_days", this::lastSevenDays);
        for (JsonElement e : server.table("evaluations")) {
            JsonObject row = e.getAsJsonObject();
            if (row.has("day")) {
                String date = OrderRoutes.day(row.remove("day").getAsInt());
                row.addProperty("date", dashed(date) + " " + row.remove("at").getAsString());
            }
        }
        server.route("api/today_amount", this::todayAmount);
        server.route("api/supplier_history", this::history);
        server.route("api/search_date_amount", this::dateAmount);
        server.route("api/supplier_order_list", this::supplierOrders);
        server.route("api/supplier_order_detail", this::supplierOrderDetail);
        server.route("api/estimate_count", this::estimateCount);
        server.route("api/evaluation_list", this::evaluationList);
        server.route("api/do_reply_comment", this::reply);
    }

    /** The shop the request names (supplierId), one of the account's commercial's shops; else the account's own. */
    private JsonObject shop(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        String asked = call.str("supplierId");
        if (asked == null || asked.isEmpty()) {
            return server.accounts.shopOf(account);
        }
        synchronized (server.state) {
            JsonObject shop = server.find("shops", "id", asked);
            if (shop == null || !shop.get("commercial_id").getAsString().equals(account.get("commercial_id").getAsString())) {
                throw new Refusal("无权查看该店铺的统计");
            }
            return shop;
        }
    }

    /** The asked shop's orders created in the range (start and end in yyyy-MM-dd, both days included), newest day first. */
    private List<JsonObject> orders(Call call, String startKey, String endKey) throws Refusal {
        JsonObject shop = shop(call);
        String start = day(call.str(startKey));
        String end = day(call.str(endKey));
        if (start.compareTo(end) > 0) {
            throw new Refusal("开始时间不能大于结束时间");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            String created = o.get("createDate").getAsString();
            if (o.get("supplierId").getAsString().equals(shop.get("id").getAsString())
                    && created.compareTo(start) >= 0 && created.compareTo(end) <= 0) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** yyyy-MM-dd (or yyyyMMdd) as the orders' yyyyMMdd. */
    private static String day(String text) throws Refusal {
        String d = text == null ? "" : text.replace("-", "");
        if (!d.matches("\\d{8}")) {
            throw new Refusal("日期格式错误");
        }
        return d;
    }

    private static String dashed(String yyyyMMdd) {
        return yyyyMMdd.substring(0, 4) + "-" + yyyyMMdd.substring(4, 6) + "-" + yyyyMMdd.substring(6);
    }

    private static BigDecimal number(JsonObject o, String key) {
        BigDecimal n = DeliveryRoutes.amount(o, key);
        return n == null ? BigDecimal.ZERO : n;
    }

    private static BigDecimal goodsAmount(JsonObject order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement g : order.getAsJsonArray("goods")) {
            sum = sum.add(number(g.getAsJsonObject(), "goodPrice").multiply(number(g.getAsJsonObject(), "goodNum")));
        }
        return sum;
    }

    /** Goods sold: one row a day, goods and price, newest day first. */
    private Object goods(Call call) throws Refusal {
        synchronized (server.state) {
            Map<String, JsonObject> rows = new TreeMap<>();
            for (JsonObject order : orders(call, "start_time", "end_time")) {
                String date = order.get("createDate").getAsString();
                for (JsonElement e : order.getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    BigDecimal price = number(g, "goodPrice");
                    JsonObject row = rows.computeIfAbsent(date + "/" + g.get("goodName").getAsString() + "/" + price, k -> {
                        JsonObject r = new JsonObject();
                        r.addProperty("date", dashed(date));
                        r.add("goods_name", g.get("goodName"));
                        r.addProperty("goods_num", 0);
                        r.addProperty("cost_price", price);
                        r.addProperty("cost_amount", BigDecimal.ZERO);
                        return r;
                    });
                    row.addProperty("goods_num", row.get("goods_num").getAsInt() + g.get("goodNum").getAsInt());
                    row.addProperty("cost_amount", row.get("cost_amount").getAsBigDecimal().add(price.multiply(number(g, "goodNum"))));
                }
            }
            List<JsonObject> list = new ArrayList<>(rows.values());
            java.util.Collections.reverse(list);
            return call.page(list);
        }
    }

    /** The packing fees (the orders' packingFee) of the range. */
    private Object packing(Call call) throws Refusal {
        synchronized (server.state) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject order : orders(call, "start_time", "end_time")) {
                sum = sum.add(number(order, "packingFee"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("goods_amount", DeliveryRoutes.money(sum));
            return o;
        }
    }

    /** Sales by day: goods sold, their amount, packing fees and the total, newest day first. */
    private Object sell(Call call) throws Refusal {
        synchronized (server.state) {
            Map<String, JsonObject> rows = new TreeMap<>();
            for (JsonObject order : orders(call, "start_time", "end_time")) {
                String date = order.get("createDate").getAsString();
                JsonObject row = rows.computeIfAbsent(date, k -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("date", dashed(date));
                    r.addProperty("number", 0);
                    r.addProperty("goodsCostAmount", BigDecimal.ZERO);
                    r.addProperty("packingCostAmount", BigDecimal.ZERO);
                    r.addProperty("deliveryFee", BigDecimal.ZERO);
                    r.addProperty("extraAmount", BigDecimal.ZERO);
                    r.addProperty("platformUndertakeAmount", BigDecimal.ZERO);
                    return r;
                });
                int number = 0;
                for (JsonElement g : order.getAsJsonArray("goods")) {
                    number += g.getAsJsonObject().get("goodNum").getAsInt();
                }
                row.addProperty("number", row.get("number").getAsInt() + number);
                row.addProperty("goodsCostAmount", row.get("goodsCostAmount").getAsBigDecimal().add(goodsAmount(order)));
                row.addProperty("packingCostAmount", row.get("packingCostAmount").getAsBigDecimal().add(number(order, "packingFee")));
                row.addProperty("costAmount", row.get("goodsCostAmount").getAsBigDecimal().add(row.get("packingCostAmount").getAsBigDecimal()));
                for (String key : new String[]{"deliveryFee", "extraAmount", "platformUndertakeAmount"}) {
                    row.addProperty(key, row.get(key).getAsBigDecimal().add(number(order, key)));
                }
            }
            List<JsonObject> list = new ArrayList<>(rows.values());
            java.util.Collections.reverse(list);
            return call.page(list);
        }
    }

    /** The help text of the sales statistics for merchants of the shop's kind (its business_code; sale_statistic_tips). */
    private Object hintAll(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject shop = shop(call);
            String kind = shop.has("business_code") ? shop.get("business_code").getAsString() : "";
            JsonObject o = new JsonObject();
            for (JsonElement e : server.table("sale_statistic_tips")) {
                if (kind.equals(e.getAsJsonObject().get("business_code").getAsString())) {
                    o.add("saleStatisticTip", e.getAsJsonObject().get("saleStatisticTip"));
                }
            }
            return o;
        }
    }

    /**
     * The home cards: today and the six days before it, newest first - orders by kind, their total,
     * refunds done and income; of the shop, or with isStoreSummary 1 of all its commercial's shops.
     */
    private Object lastSevenDays(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject shop = shop(call);
            List<String> shops = new ArrayList<>();
            for (JsonElement e : server.table("shops")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("id").getAsString().equals(shop.get("id").getAsString()) || (call.integer("isStoreSummary", 0) == 1
                        && s.get("commercial_id").getAsString().equals(shop.get("commercial_id").getAsString()))) {
                    shops.add(s.get("id").getAsString());
                }
            }
            JsonArray days = new JsonArray();
            for (int offset = 0; offset >= -6; offset--) {
                String date = OrderRoutes.day(offset);
                int[] byKind = new int[4];
                int orders = 0;
                BigDecimal cost = BigDecimal.ZERO;
                for (JsonElement e : server.table("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (shops.contains(o.get("supplierId").getAsString()) && o.get("createDate").getAsString().equals(date)) {
                        orders++;
                        byKind[Math.min(3, Math.max(0, o.get("isPickUp").getAsInt()))]++;
                        cost = cost.add(number(o, "real_pay"));
                    }
                }
                BigDecimal refund = BigDecimal.ZERO;
                for (JsonObject r : refunded(shops, date, date)) {
                    refund = refund.add(number(r, "amount"));
                }
                JsonObject day = new JsonObject();
                day.addProperty("date", dashed(date));
                day.addProperty("orderNum", orders);
                day.addProperty("cost_amount", cost);
                day.addProperty("refund_amount", refund);
                day.addProperty("income_amount", cost.subtract(refund));
                day.addProperty("deliveryOrderNum", byKind[0]);
                day.addProperty("pickUpOrderNum", byKind[1]);
                day.addProperty("eatInOrderNum", byKind[3]);
                days.add(day);
            }
            return days;
        }
    }

    /** The refunds done of the shop's orders asked in the range: each its day (yyyyMMdd) and amount. */
    private List<JsonObject> refunded(Call call) throws Refusal {
        String start = day(call.str("startDate"));
        String end = day(call.str("endDate"));
        if (start.compareTo(end) > 0) {
            throw new Refusal("开始时间不能大于结束时间");
        }
        return refunded(call, start, end);
    }

    private List<JsonObject> refunded(Call call, String start, String end) throws Refusal {
        return refunded(List.of(shop(call).get("id").getAsString()), start, end);
    }

    private List<JsonObject> refunded(List<String> shops, String start, String end) {
        List<JsonObject> refunded = new ArrayList<>();
        for (JsonElement e : server.table("refunds")) {
            JsonObject refund = e.getAsJsonObject();
            JsonObject order = server.find("orders", "orderId", refund.get("orderId").getAsString());
            String date = OrderRoutes.day(refund.get("createDay").getAsInt());
            if (refund.get("refundStatus").getAsInt() == REFUNDED && order != null
                    && shops.contains(order.get("supplierId").getAsString())
                    && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                JsonObject r = new JsonObject();
                r.addProperty("createDate", date);
                r.add("orderId", refund.get("orderId"));
                BigDecimal real = DeliveryRoutes.amount(refund, "realrefundAmount");
                r.addProperty("amount", real != null ? real : number(refund, "refundAmount"));
                refunded.add(r);
            }
        }
        return refunded;
    }

    /** Refunds by day: how many orders and the amount paid back, newest day first. */
    private Object refunds(Call call) throws Refusal {
        synchronized (server.state) {
            Map<String, JsonObject> rows = new TreeMap<>();
            for (JsonObject order : refunded(call)) {
                String date = order.get("createDate").getAsString();
                JsonObject row = rows.computeIfAbsent(date, k -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("date", dashed(date));
                    r.addProperty("orderNumber", 0);
                    r.addProperty("amount", BigDecimal.ZERO);
                    return r;
                });
                row.addProperty("orderNumber", row.get("orderNumber").getAsInt() + 1);
                row.addProperty("amount", row.get("amount").getAsBigDecimal().add(number(order, "amount")));
            }
            List<JsonObject> list = new ArrayList<>(rows.values());
            java.util.Collections.reverse(list);
            return call.page(list);
        }
    }

    private Object refundAmount(Call call) throws Refusal {
        synchronized (server.state) {
            BigDecimal sum = BigDecimal.ZERO;
            List<JsonObject> refunded = refunded(call);
            for (JsonObject order : refunded) {
                sum = sum.add(number(order, "amount"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalOrderNumber", refunded.size());
            o.addProperty("totalRefundAmount", sum);
            return o;
        }
    }

    // ------------------------------------------------------------------ settlement

    /** One day (yyyyMMdd): its orders and their settled amount, its refunds done, and the income left. */
    private JsonObject settlement(Call call, String date) throws Refusal {
        JsonObject shop = shop(call);
        int orders = 0;
        BigDecimal orderAmount = BigDecimal.ZERO;
        for (JsonElement e : server.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("supplierId").getAsString().equals(shop.get("id").getAsString()) && o.get("createDate").getAsString().equals(date)) {
                orders++;
                orderAmount = orderAmount.add(number(o, "settleAmount"));
            }
        }
        BigDecimal refundAmount = BigDecimal.ZERO;
        List<JsonObject> refunds = refunded(call, date, date);
        for (JsonObject refund : refunds) {
            refundAmount = refundAmount.add(number(refund, "amount"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", date);
        o.addProperty("todayIncome", orderAmount.subtract(refundAmount));
        o.addProperty("orderNum", orders);
        o.addProperty("orderAmount", orderAmount);
        o.addProperty("refundNum", refunds.size());
        o.addProperty("refundAmount", refundAmount);
        return o;
    }

    private Object todayAmount(Call call) throws Refusal {
        synchronized (server.state) {
            return settlement(call, OrderRoutes.day(0));
        }
    }

    /** Each day of start_date..end_date (yyyyMMdd), newest first, with the income of them all. */
    private Object history(Call call) throws Refusal {
        String start = day(call.str("start_date"));
        String end = day(call.str("end_date"));
        synchronized (server.state) {
            JsonArray days = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (int offset = 0; ; offset--) {
                String date = OrderRoutes.day(offset);
                if (date.compareTo(start) < 0) {
                    break;
                }
                if (date.compareTo(end) <= 0) {
                    JsonObject day = settlement(call, date);
                    total = total.add(day.get("todayIncome").getAsBigDecimal());
                    days.add(day);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalAmount", total.toPlainString());
            o.add("countBeanList", days);
            o.add("settleList", new JsonArray());
            return o;
        }
    }

    /** The figures of one day (date, yyyyMMdd) for its settlement header. */
    private Object dateAmount(Call call) throws Refusal {
        String date = day(call.str("date"));
        synchronized (server.state) {
            JsonObject day = settlement(call, date);
            JsonObject o = new JsonObject();
            o.add("openOrderNum", day.get("orderNum"));
            o.add("totalOrderNum", day.get("orderNum"));
            o.add("refundOrderNum", day.get("refundNum"));
            o.add("refundCount", day.get("refundNum"));
            o.add("businessAmount", day.get("orderAmount"));
            o.add("refundAmount", day.get("refundAmount"));
            o.add("incomeAmount", day.get("todayIncome"));
            o.addProperty("billStatus", 0);
            o.addProperty("statusDes", "");
            o.add("settleList", new JsonArray());
            return o;
        }
    }

    /**
     * One page (pageNo, pageSize) of a day's settlement rows: its orders with what they settle
     * (order_type 0), its refunds done as deductions (1), or both (2).
     */
    private Object supplierOrders(Call call) throws Refusal {
        String date = day(call.str("order_date"));
        int type = call.integer("order_type", 2);
        synchronized (server.state) {
            JsonObject shop = shop(call);
            List<JsonObject> rows = new ArrayList<>();
            if (type != 1) {
                for (JsonElement e : server.table("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("supplierId").getAsString().equals(shop.get("id").getAsString()) && o.get("createDate").getAsString().equals(date)) {
                        JsonObject row = new JsonObject();
                        row.add("orderId", o.get("orderId"));
                        row.addProperty("orderType", 0);
                        row.add("settleAmount", o.get("settleAmount"));
                        row.add("createTime", o.get("createTime"));
                        row.add("complaintInfoId", o.get("complaintInfoId"));
                        rows.add(row);
                    }
                }
            }
            if (type != 0) {
                for (JsonObject refund : refunded(call, date, date)) {
                    JsonObject row = new JsonObject();
                    row.add("orderId", refund.get("orderId"));
                    row.addProperty("orderType", 1);
                    row.addProperty("settleAmount", number(refund, "amount").negate());
                    rows.add(row);
                }
            }
            return MerchantServer.page(rows, call.integer("pageNo", 1), call.integer("pageSize", 20));
        }
    }

    private static JsonObject fee(String title, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("value", value);
        return o;
    }

    /**
     * An order's settlement (orderType 0): its goods (each with its attributes), the delivery fee and
     * the platform's part, which is what is left between them and settleAmount; or (orderType 1) the
     * refund done of the order, deducted.
     */
    private Object supplierOrderDetail(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject shop = shop(call);
            JsonObject order = server.find("orders", "orderId", call.str("orderId"));
            if (order == null || !order.get("supplierId").getAsString().equals(shop.get("id").getAsString())) {
                throw new Refusal("订单不存在");
            }
            JsonObject o = new JsonObject();
            o.add("orderId", order.get("orderId"));
            o.add("orderShortNum", order.get("markCode"));
            JsonArray fees = new JsonArray();
            if (call.integer("orderType", 0) == 1) {
                BigDecimal refunded = BigDecimal.ZERO;
                for (JsonElement e : server.table("refunds")) {
                    JsonObject refund = e.getAsJsonObject();
                    if (refund.get("orderId").getAsString().equals(order.get("orderId").getAsString()) && refund.get("refundStatus").getAsInt() == REFUNDED) {
                        BigDecimal real = DeliveryRoutes.amount(refund, "realrefundAmount");
                        refunded = refunded.add(real != null ? real : number(refund, "refundAmount"));
                    }
                }
                o.addProperty("title", "退款扣减");
                o.addProperty("settleAmountStr", "-" + refunded.toPlainString());
                o.addProperty("settleAmountColor", "#FF4A61");
                fees.add(fee("退款金额", "-" + refunded.toPlainString()));
            } else {
                JsonObject goods = fee("商品总价", "");
                JsonArray items = new JsonArray();
                BigDecimal goodsTotal = BigDecimal.ZERO;
                for (JsonElement e : order.getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    BigDecimal each = number(g, "goodPrice");
                    for (JsonElement a : g.getAsJsonArray("attributeList")) {
                        each = each.add(number(a.getAsJsonObject(), "goodPrice").multiply(number(a.getAsJsonObject(), "goodNum")));
                    }
                    BigDecimal line = each.multiply(number(g, "goodNum"));
                    goodsTotal = goodsTotal.add(line);
                    JsonObject item = fee(g.get("goodName").getAsString(), line.toPlainString());
                    item.add("number", g.get("goodNum"));
                    items.add(item);
                }
                goods.addProperty("value", goodsTotal.toPlainString());
                goods.add("subItems", items);
                fees.add(goods);
                BigDecimal delivery = number(order, "deliveryFee");
                fees.add(fee("配送费", delivery.toPlainString()));
                BigDecimal settle = number(order, "settleAmount");
                fees.add(fee("平台服务费", "-" + goodsTotal.add(delivery).subtract(settle).toPlainString()));
                o.addProperty("title", "结算金额");
                o.addProperty("settleAmountStr", settle.toPlainString());
                o.addProperty("settleAmountColor", "#333333");
            }
            o.add("orderSettleFees", fees);
            return o;
        }
    }

    // ------------------------------------------------------------------ evaluations

    /** 1 good (4 or 5 stars), 2 middle (3), 3 bad (1 or 2). */
    private static int level(JsonObject evaluation) {
        int score = evaluation.get("qualityScore").getAsInt();
        return score >= 4 ? 1 : score == 3 ? 2 : 3;
    }

    private List<JsonObject> evaluations(Call call) throws Refusal {
        JsonObject shop = shop(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("evaluations")) {
            if (e.getAsJsonObject().get("supplierId").getAsString().equals(shop.get("id").getAsString())) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return rows;
    }

    private Object estimateCount(Call call) throws Refusal {
        synchronized (server.state) {
            int[] byLevel = new int[4];
            int noReply = 0;
            int noReplyBad = 0;
            List<JsonObject> rows = evaluations(call);
            for (JsonObject row : rows) {
                byLevel[level(row)]++;
                if (row.get("isReply").getAsInt() == 0) {
                    noReply++;
                    if (level(row) == 3) {
                        noReplyBad++;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalNum", rows.size());
            o.addProperty("noReplyNum", noReply);
            o.addProperty("noReplyBad", noReplyBad);
            o.addProperty("praiseNum", byLevel[1]);
            o.addProperty("middleNum", byLevel[2]);
            o.addProperty("badNum", byLevel[3]);
            return o;
        }
    }

    /** scoreLevel (0 all, else one level), showContent 1 (only those with words), isReply (left out: both). */
    private Object evaluationList(Call call) throws Refusal {
        int scoreLevel = call.integer("scoreLevel", 0);
        boolean withContent = call.integer("showContent", 0) == 1;
        int isReply = call.integer("isReply", -1);
        synchronized (server.state) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : evaluations(call)) {
                if ((scoreLevel == 0 || level(row) == scoreLevel)
                        && (!withContent || !row.get("comment").getAsString().trim().isEmpty())
                        && (isReply < 0 || row.get("isReply").getAsInt() == isReply)) {
                    JsonObject bean = row.deepCopy();
                    bean.remove("supplierId");
                    rows.add(bean);
                }
            }
            return call.page(rows);
        }
    }

    private Object reply(Call call) throws Refusal {
        String content = call.str("replyComment");
        synchronized (server.state) {
            JsonObject evaluation = null;
            for (JsonObject row : evaluations(call)) {
                if (row.get("id").getAsString().equals(call.str("id"))) {
                    evaluation = row;
                }
            }
            if (evaluation == null) {
                throw new Refusal("评价不存在");
            }
            if (content == null || content.trim().isEmpty()) {
                throw new Refusal("请输入回复内容");
            }
            if (evaluation.get("isReply").getAsInt() != 0) {
                throw new Refusal("该评价已回复");
            }
            evaluation.addProperty("isReply", 1);
            evaluation.addProperty("replyComment", content.trim());
            return null;
        }
    }
}
