/*
 * Part of the stand-in merchant backend (see MerchantServer): the shop's orders - the order lists
 * (by creation day, by delivery day, meals to make, search), an order's goods, the order actions
 * (meal done, marked taken, earth done, cancel), printing an order on the shop's printers, calling a
 * customer to take the food, the order statuses of the search, and the agreement commit of the home
 * tab. Its tables are in seed-orders.json; orders carry OrderBean's field names, and their createDay
 * and deliveryDay (days from the server's start) become createTime, createDate and deliveryDate here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class OrderRoutes {
    public static final int STATUS_TO_MAKE = 1001;
    public static final int STATUS_ON_WAY = 2001;
    public static final int STATUS_DONE = 2002;
    public static final int STATUS_TAKEN = 3001;
    /** is_pick_up 101 asks for the delivered and self-picked orders (isPickUp 0 and 1). */
    public static final int PICK_UP_DELIVERY_AND_SELF = 101;

    private final MerchantServer server;

    public OrderRoutes(MerchantServer server) {
        this.server = server;
        synchronized (server.state) {
            for (JsonElement e : server.table("orders")) {
                placeInTime(e.getAsJsonObject());
            }
        }
    }

    public void register() {
        server.route("api/takeout_order_list", this::orderList);
        server.route("api/takeout_meal_order_list", this::mealOrderList);
        server.route("api/takeout_order_goods", this::orderGoods);
        server.route("api/order_status", call -> server.table("order_statuses").deepCopy());
        server.route("api/supplier_order_end_meal", this::endMeal);
        // the order QR code printed on a receipt: its address, scanned by the shop, marks the meal done
        server.route("jalmevan/order_done", this::endMeal);
        server.route("api/supplier_order_mark_take", this::markTake);
        server.route("api/supplier_order_end_earth", this::endEarth);
        server.route("api/supplier_order_cancel", this::cancel);
        server.route("api/takeout_printer_list", this::printerList);
        server.route("api/takeout_order_print", this::print);
        server.route("api/takeout_order_notify", this::notifyTakeFood);
        server.route("api/takeout_order_notify_today", this::notifyToday);
        server.route("api/takeout_aggr_commit", this::aggrCommit);
    }

    // ------------------------------------------------------------------ days

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /** Fills createTime, createDate and deliveryDate from the row's day offsets. */
    private static void placeInTime(JsonObject order) {
        if (!order.has("createDay")) {
            return;
        }
        String createDate = day(order.get("createDay").getAsInt());
        String at = order.has("createAt") ? order.get("createAt").getAsString() : "12:00:00";
        try {
            Date time = new SimpleDateFormat("yyyyMMdd HH:mm:ss").parse(createDate + " " + at);
            order.addProperty("createTime", time.getTime());
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        order.addProperty("createDate", createDate);
        order.addProperty("deliveryDate", day(order.has("deliveryDay") ? order.get("deliveryDay").getAsInt() : 0));
    }

    /** A date the app sends (yyyyMMdd, or yyyy-MM-dd) as yyyyMMdd. */
    private static String date(String text) {
        return text == null ? null : text.replace("-", "");
    }

    // ------------------------------------------------------------------ the shop's orders

    /** The shop the request names (supplierId), one of the account's commercial's shops; else the account's own. */
    private String shopId(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        String asked = call.str("supplierId");
        if (asked == null || asked.isEmpty()) {
            return server.accounts.shopOf(account).get("id").getAsString();
        }
        synchronized (server.state) {
            JsonObject shop = server.find("shops", "id", asked);
            if (shop == null || !shop.get("commercial_id").getAsString().equals(account.get("commercial_id").getAsString())) {
                throw new Refusal("无权查看该店铺的订单");
            }
        }
        return asked;
    }

    private List<JsonObject> ordersOf(String shopId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : server.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (shopId.equals(o.get("supplierId").getAsString())) {
                orders.add(o);
            }
        }
        orders.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return orders;
    }

    /**
     * The order of the request's orderId (or order_id, or the address's last part) of the shop the
     * request names, or of any of the account's commercial's shops when it names none; refuses others.
     */
    private JsonObject order(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        String asked = call.str("supplierId");
        String orderId = call.str("orderId");
        if (orderId == null) {
            orderId = call.str("order_id");
        }
        if (orderId == null) {
            orderId = call.pathArg;
        }
        JsonObject order = server.find("orders", "orderId", orderId);
        JsonObject shop = order == null ? null : server.find("shops", "id", order.get("supplierId").getAsString());
        if (shop == null || !shop.get("commercial_id").getAsString().equals(account.get("commercial_id").getAsString())
                || (asked != null && !asked.isEmpty() && !asked.equals(order.get("supplierId").getAsString()))) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    private static boolean pickUpMatches(JsonObject o, int isPickUp) {
        int p = o.get("isPickUp").getAsInt();
        return isPickUp == PICK_UP_DELIVERY_AND_SELF ? p == 0 || p == 1 : p == isPickUp;
    }

    /** The order as OrderBean reads it (the server's own fields left out). */
    private static JsonObject bean(JsonObject o) {
        JsonObject b = o.deepCopy();
        for (String own : new String[]{"supplierId", "createDay", "createAt", "deliveryDay", "goods",
                "isNotifyUserTakeFood", "notifyUserTakeFoodTime", "amount"}) {
            b.remove(own);
        }
        // the order statistics list (OrderStatisticsBean) reads the same orders under these names
        b.add("create_time", o.get("createTime"));
        b.add("is_pick_up", o.get("isPickUp"));
        b.add("settle_amount", o.get("settleAmount"));
        return b;
    }

    /** One page {list, total, pageNum, pageSize} of the rows, by the request's pageNum and pageSize. */
    private static JsonObject page(Call call, List<JsonObject> rows, Function<JsonObject, JsonObject> shown) {
        JsonObject page = call.page(rows);
        JsonArray list = new JsonArray();
        for (JsonElement row : page.getAsJsonArray("list")) {
            list.add(shown.apply(row.getAsJsonObject()));
        }
        page.add("list", list);
        return page;
    }

    /**
     * The order list, by creation day (startDate..endDate), by delivery day (deliveryDate with
     * isBookOnly 1: advance orders only) or by search (order_date, tel, order_id); status (0 or none:
     * all) and is_pick_up filter each.
     */
    private Object orderList(Call call) throws Refusal {
        String shopId = shopId(call);
        int status = call.integer("status", 0);
        int isPickUp = call.integer("is_pick_up", -1);
        String start = date(call.str("startDate"));
        String end = date(call.str("endDate"));
        String deliveryDate = date(call.str("deliveryDate"));
        boolean bookOnly = call.integer("isBookOnly", 0) == 1;
        String orderDate = date(call.str("order_date"));
        String tel = call.str("tel");
        String orderId = call.str("order_id");
        synchronized (server.state) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : ordersOf(shopId)) {
                String created = o.get("createDate").getAsString();
                if ((status != 0 && o.get("status").getAsInt() != status)
                        || (isPickUp >= 0 && !pickUpMatches(o, isPickUp))
                        || (start != null && created.compareTo(start) < 0)
                        || (end != null && created.compareTo(end) > 0)
                        || (deliveryDate != null && !deliveryDate.equals(o.get("deliveryDate").getAsString()))
                        || (bookOnly && o.get("isBook").getAsInt() != 1)
                        || (orderDate != null && !orderDate.equals(created))
                        || (tel != null && !tel.equals(o.get("consigneeTel").getAsString()))
                        || (orderId != null && !orderId.equals(o.get("orderId").getAsString()))) {
                    continue;
                }
                rows.add(o);
            }
            return page(call, rows, OrderRoutes::bean);
        }
    }

    /** The meals still to make (status 1001) for the delivery day asked (deliveryDate, today if none). */
    private Object mealOrderList(Call call) throws Refusal {
        String shopId = shopId(call);
        String deliveryDate = call.str("deliveryDate") == null ? day(0) : date(call.str("deliveryDate"));
        synchronized (server.state) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : ordersOf(shopId)) {
                if (o.get("status").getAsInt() == STATUS_TO_MAKE && o.get("refundStatus").getAsInt() != 4
                        && deliveryDate.equals(o.get("deliveryDate").getAsString())) {
                    rows.add(o);
                }
            }
            return page(call, rows, OrderRoutes::bean);
        }
    }

    /** The goods of the order on the address (api/takeout_order_goods/{orderId}). */
    private Object orderGoods(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject order = order(call);
            JsonArray goods = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("orderId", order.get("orderId").getAsString());
                goods.add(g);
            }
            return goods;
        }
    }

    // ------------------------------------------------------------------ order actions

    private static void expect(JsonObject order, int status) throws Refusal {
        if (order.get("status").getAsInt() != status || order.get("refundStatus").getAsInt() == 4) {
            throw new Refusal("订单状态已变化,请刷新后重试");
        }
    }

    /** 出餐: a meal to make is ready - for here it waits to be taken, otherwise it is on its way. */
    private Object endMeal(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject order = order(call);
            expect(order, STATUS_TO_MAKE);
            order.addProperty("status", STATUS_ON_WAY);
            order.addProperty("statusStr", order.get("isPickUp").getAsInt() == 3 ? "待领取" : "配送中");
            order.addProperty("prepareMealOverTime", 0);
            return null;
        }
    }

    /** 标记取走: an order waiting to be taken is taken. */
    private Object markTake(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject order = order(call);
            expect(order, STATUS_ON_WAY);
            order.addProperty("status", STATUS_TAKEN);
            order.addProperty("statusStr", "已完成");
            order.addProperty("prepareMealOverTime", 0);
            return null;
        }
    }

    /** The earth merchant's done (status 2002 sent): an order to make is done and can't be cancelled. */
    private Object endEarth(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject order = order(call);
            expect(order, STATUS_TO_MAKE);
            order.addProperty("status", call.integer("status", STATUS_DONE));
            order.addProperty("statusStr", "已完成");
            order.addProperty("cancelFlag", 0);
            order.addProperty("prepareMealOverTime", 0);
            return null;
        }
    }

    /** Cancel: only a cancellable order with no refund (or a refused one); the whole amount is refunded. */
    private Object cancel(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject order = order(call);
            int refund = order.get("refundStatus").getAsInt();
            if (order.get("cancelFlag").getAsInt() != 1 || (refund != 0 && refund != 3)) {
                throw new Refusal("该订单不可取消");
            }
            order.addProperty("refundStatus", 4);
            order.addProperty("refundStatusStr", "退款成功");
            order.addProperty("cancelFlag", 0);
            order.addProperty("prepareMealOverTime", 0);
            return null;
        }
    }

    // ------------------------------------------------------------------ printing

    private List<JsonObject> printersOf(String shopId) {
        List<JsonObject> printers = new ArrayList<>();
        for (JsonElement e : server.table("printers")) {
            if (shopId.equals(e.getAsJsonObject().get("shop_id").getAsString())) {
                printers.add(e.getAsJsonObject());
            }
        }
        return printers;
    }

    /** The printers of the order's shop; none answers no data. */
    private Object printerList(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject order = order(call);
            List<JsonObject> printers = printersOf(order.get("supplierId").getAsString());
            if (printers.isEmpty()) {
                return null;
            }
            JsonArray list = new JsonArray();
            printers.forEach(p -> list.add(p.deepCopy()));
            return list;
        }
    }

    /** Prints the order on each chosen printer of the shop: one row each in order_prints. */
    private Object print(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject order = order(call);
            JsonElement chosen = call.params.get("chosen_printers");
            List<String> ids = new ArrayList<>();
            if (chosen != null && chosen.isJsonArray()) {
                chosen.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
            } else if (chosen != null && !chosen.isJsonNull()) {
                for (String id : chosen.getAsString().replaceAll("[\\[\\]\" ]", "").split(",")) {
                    if (!id.isEmpty()) {
                        ids.add(id);
                    }
                }
            }
            if (ids.isEmpty()) {
                throw new Refusal("请选择打印机");
            }
            List<JsonObject> printers = printersOf(order.get("supplierId").getAsString());
            for (String id : ids) {
                if (printers.stream().noneMatch(p -> id.equals(p.get("id").getAsString()))) {
                    throw new Refusal("打印机不存在");
                }
            }
            for (String id : ids) {
                JsonObject row = new JsonObject();
                row.addProperty("order_id", order.get("orderId").getAsString());
                row.addProperty("printer_id", id);
                row.addProperty("time", System.currentTimeMillis());
                server.table("order_prints").add(row);
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ calling a customer

    private static String orderTypeStr(JsonObject o) {
        switch (o.get("isPickUp").getAsInt()) {
            case 1:
                return "自提";
            case 3:
                return "堂食";
            default:
                return "外送";
        }
    }

    /**
     * Tells a customer to take the food: by takeCode (the day's serial number of one of today's
     * orders) or by orderId.
     */
    private Object notifyTakeFood(Call call) throws Refusal {
        String shopId = shopId(call);
        String takeCode = call.str("takeCode");
        synchronized (server.state) {
            JsonObject order = null;
            if (takeCode != null && !takeCode.isEmpty()) {
                for (JsonObject o : ordersOf(shopId)) {
                    if (takeCode.equals(o.get("markCode").getAsString()) && day(0).equals(o.get("createDate").getAsString())) {
                        order = o;
                        break;
                    }
                }
                if (order == null) {
                    throw new Refusal("今日没有该编号的订单");
                }
            } else {
                order = order(call);
            }
            order.addProperty("isNotifyUserTakeFood", 1);
            order.addProperty("notifyUserTakeFoodTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return null;
        }
    }

    /** Today's orders that are taken at the shop (self pick-up and for here), as OrderNotifyBean reads them. */
    private Object notifyToday(Call call) throws Refusal {
        String shopId = shopId(call);
        synchronized (server.state) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : ordersOf(shopId)) {
                if (o.get("isPickUp").getAsInt() == 0 || !day(0).equals(o.get("createDate").getAsString())) {
                    continue;
                }
                rows.add(o);
            }
            return page(call, rows, o -> {
                JsonObject n = new JsonObject();
                n.addProperty("orderId", o.get("orderId").getAsString());
                n.addProperty("orderShortNum", o.get("markCode").getAsString());
                n.addProperty("orderTypeStr", orderTypeStr(o));
                n.addProperty("amount", o.get("real_pay").getAsString());
                n.add("isNotifyUserTakeFood", o.get("isNotifyUserTakeFood"));
                n.add("notifyUserTakeFoodTime", o.get("notifyUserTakeFoodTime"));
                return n;
            });
        }
    }

    // ------------------------------------------------------------------ the home tab's agreement

    /** Keeps the filled-in agreement (phone decrypted) and stops asking the shop for it. */
    private Object aggrCommit(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        String mobile = AccountRoutes.decryptPhone(call.str("mp_encryption"));
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal("手机号码不正确");
        }
        synchronized (server.state) {
            JsonObject shop = server.accounts.shopOf(account);
            JsonObject row = new JsonObject();
            row.add("shop_id", shop.get("id"));
            for (String key : new String[]{"school_id", "school_name", "shop_name", "shop_addr", "name"}) {
                row.addProperty(key, call.str(key));
            }
            row.addProperty("mobile", mobile);
            server.table("aggr_commits").add(row);
            shop.addProperty("is_toast", 0);
            return null;
        }
    }
}
