/*
 * Part of the stand-in merchant backend (see MerchantServer): the shop benefits (店铺推广) a shop buys
 * for a range of days, and their orders. The benefits come from seed-benefits.json ("shop_benefits":
 * a package price for its "day" days); an order (orderType 10) is priced here by the days asked,
 * kept in "benefit_orders" and put into PayRoutes' "pay_orders" (amount in fen, status 0 unpaid),
 * where api/takeout_pay pays it. Days that an unpaid or paid order of the shop holds can't be
 * bought again, nor days before today. takeout_pay_before answers the order with the pay ways and what is left of the
 * 15 minutes to pay it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

/**
 * Prices a shop's benefit by day ranges and sells it, writing each order twice: a row in
 * benefit_orders and a pay row under the same order id. Every handler takes the server.state lock
 * and resolves the caller through server.accounts.loggedIn, so a request without a valid login is
 * refused before any table is read. The benefit order row holds no status. status() derives it on
 * each call from the pay row and the creation time. An unpaid order therefore lapses to 2 once its
 * window passes, with nothing written, and its days become free again in times and createOrder.
 */
public class BenefitRoutes {
    /**
     * 900000 ms. status() compares against it to expire unpaid orders, and payBefore uses it to
     * count down the time left.
     */
    private static final long PAY_WINDOW = 15 * 60 * 1000L;
    /**
     * Both parsing and formatting use this pattern. A parsed day is local midnight, so days
     * compare by date alone.
     */
    private static final String DAY = "yyyy-MM-dd";

    private final MerchantServer server;

    public BenefitRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        // The loggedIn call only refuses callers without a valid login. The deep copy keeps the
        // caller from changing the seeded table.
        server.route("api/takeout_shop_benefit_desc", call -> {
            synchronized (server.state) {
                server.accounts.loggedIn(call);
                return server.table("shop_benefits").deepCopy();
            }
        });
        server.route("api/takeout_shop_benefit_times", this::times);
        server.route("api/takeout_shop_benefit_price_amount", this::priceAmount);
        server.route("api/takeout_create_order", this::createOrder);
        server.route("api/takeout_pay_before", this::payBefore);
        server.route("api/takeout_shop_benefit_order_list", this::orderList);
        server.route("api/take_out_order_detail", this::orderDetail);
    }

    private JsonObject benefit(int type) throws Refusal {
        // The type is matched as a string. Any unknown type is refused, and times relies on that
        // to reject a bad type before building its map.
        JsonObject benefit = server.find("shop_benefits", "type", String.valueOf(type));
        if (benefit == null) {
            throw new Refusal("推广套餐不存在");
        }
        return benefit;
    }

    private static Date day(String text) throws Refusal {
        try {
            SimpleDateFormat f = new SimpleDateFormat(DAY);
            // Strict parsing refuses an impossible day, such as month 13, instead of rolling it
            // over into the next year.
            f.setLenient(false);
            return f.parse(text);
        } catch (Exception e) {
            throw new Refusal("日期格式不正确: " + text);
        }
    }

    private static int days(Date from, Date to) {
        // Counts both ends of the range, so a start equal to the end gives 1 and an end one day
        // before the start gives 0, which callers refuse. Rounding absorbs a 23- or 25-hour day
        // across a daylight-saving change.
        return (int) Math.round((to.getTime() - from.getTime()) / 86400000.0) + 1;
    }

    /** The price of the days: the package price for its days, by day, to the fen. */
    private static BigDecimal price(JsonObject benefit, int days) {
        // Multiplies before dividing so only one rounding happens. For example, price 30 for day 7
        // over 3 days gives 90 / 7 = 12.857, which becomes 12.86. A day of 0 makes the divide
        // throw ArithmeticException.
        return new BigDecimal(benefit.get("price").getAsString()).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(benefit.get("day").getAsInt()), 2, RoundingMode.HALF_UP);
    }

    /** Status of a shop's benefit order: that of its pay order (0 unpaid, 1 paid), 2 once its time to pay ran out. */
    private int status(JsonObject order) {
        // createOrder adds a pay row with the same order_id for every benefit order. The pay row's
        // status can change when the order is paid, while the benefit row never does.
        JsonObject pay = server.find("pay_orders", "order_id", order.get("order_id").getAsString());
        int status = pay.get("status").getAsInt();
        // The comparison is strict, so at exactly created + 900000 ms the order still counts as
        // unpaid (0).
        if (status == 0 && System.currentTimeMillis() > order.get("created").getAsLong() + PAY_WINDOW) {
            return 2;
        }
        return status;
    }

    /** The days (yyyy-MM-dd) that the shop's unpaid or paid orders of this benefit hold, as status 1. */
    private Object times(Call call) throws Refusal {
        int type = call.integer("type", 0);
        synchronized (server.state) {
            String shopId = server.accounts.shopOf(server.accounts.loggedIn(call)).get("id").getAsString();
            benefit(type);
            JsonObject map = new JsonObject();
            SimpleDateFormat f = new SimpleDateFormat(DAY);
            // the days of this month before today are past
            Calendar past = Calendar.getInstance();
            // Only the current month's earlier days are marked past. On the 1st nothing is marked,
            // and earlier months are not listed at all.
            int today = past.get(Calendar.DAY_OF_MONTH);
            for (int d = 1; d < today; d++) {
                past.set(Calendar.DAY_OF_MONTH, d);
                JsonObject gone = new JsonObject();
                gone.addProperty("status", 2);
                gone.addProperty("price", "0");
                gone.addProperty("desc", "已过期");
                map.add(f.format(past.getTime()), gone);
            }
            // Held days are added after the past days, and add replaces an existing key. A held
            // day that is also past therefore shows status 1.
            for (JsonElement e : server.table("benefit_orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("shop_id").getAsString().equals(shopId) && order.get("type").getAsInt() == type
                        && status(order) != 2) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(day(order.get("start_date").getAsString()));
                    Date end = day(order.get("end_date").getAsString());
                    // Walks one day at a time up to and including end_date.
                    while (!c.getTime().after(end)) {
                        JsonObject held = new JsonObject();
                        held.addProperty("status", 1);
                        held.addProperty("price", "0");
                        held.addProperty("desc", "已购买");
                        map.add(f.format(c.getTime()), held);
                        c.add(Calendar.DATE, 1);
                    }
                }
            }
            return map;
        }
    }

    private Object priceAmount(Call call) throws Refusal {
        synchronized (server.state) {
            server.accounts.loggedIn(call);
            JsonObject benefit = benefit(call.integer("type", 0));
            // Unlike createOrder, this accepts a start day in the past, so a quote is not a
            // promise that the order will be accepted.
            int days = days(day(call.str("start_date")), day(call.str("end_date")));
            if (days < 1) {
                throw new Refusal("结束日期不能早于开始日期");
            }
            BigDecimal price = price(benefit, days);
            JsonObject o = new JsonObject();
            // Passing the BigDecimal directly makes this a JSON number with two decimals, for
            // example 12.86.
            o.addProperty("original_price", price);
            o.addProperty("original_desc", "¥" + price.toPlainString() + "/" + days + "天");
            o.add("source_list", benefit.get("source_list").deepCopy());
            o.addProperty("purchase_day", days);
            o.addProperty("day", benefit.get("day").getAsInt());
            o.addProperty("is_join_activity", false);
            return o;
        }
    }

    private Object createOrder(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject account = server.accounts.loggedIn(call);
            String shopId = server.accounts.shopOf(account).get("id").getAsString();
            if (call.integer("orderType", 0) != 10 || !call.params.has("supplierRightsVO")) {
                throw new Refusal("不支持的订单类型");
            }
            JsonObject vo = call.params.getAsJsonObject("supplierRightsVO");
            // The benefit is chosen by benefitId but matched against the seed's "type" field. The
            // stored order carries that type, and the overlap check and times compare it.
            JsonObject benefit = benefit(vo.get("benefitId").getAsInt());
            String start = vo.get("startDate").getAsString();
            String end = vo.get("endDate").getAsString();
            Date from = day(start);
            Date to = day(end);
            int days = days(from, to);
            if (days < 1) {
                throw new Refusal("结束日期不能早于开始日期");
            }
            // Formatting now and parsing it back gives today's midnight. A start of today passes
            // and yesterday is refused.
            if (from.before(day(new SimpleDateFormat(DAY).format(new Date())))) {
                throw new Refusal("开始日期不能早于今天");
            }
            for (JsonElement e : server.table("benefit_orders")) {
                JsonObject held = e.getAsJsonObject();
                // Two ranges overlap when the new start is not after the held end and the new end
                // is not before the held start. For example, held days 3–5 against asked days 5–7
                // share day 5 and are refused. Lapsed orders are ignored.
                if (held.get("shop_id").getAsString().equals(shopId) && held.get("type").getAsInt() == benefit.get("type").getAsInt()
                        && status(held) != 2 && !from.after(day(held.get("end_date").getAsString()))
                        && !to.before(day(held.get("start_date").getAsString()))) {
                    throw new Refusal("所选日期已购买");
                }
            }
            BigDecimal price = price(benefit, days);
            // The number counts orders of every shop, not just this one. For example, shop 7 with
            // two orders already in the table gets B71002.
            String orderId = "B" + shopId + (1000 + server.table("benefit_orders").size());
            JsonObject order = new JsonObject();
            order.addProperty("order_id", orderId);
            order.addProperty("shop_id", shopId);
            order.add("type", benefit.get("type"));
            order.add("benefit_name", benefit.get("title"));
            order.addProperty("benefit_icon", "");
            order.addProperty("price", price.toPlainString());
            order.addProperty("start_date", start);
            order.addProperty("end_date", end);
            // created (ms) drives status() and the pay countdown. created_at is the display form,
            // and shown() drops created.
            order.addProperty("created", System.currentTimeMillis());
            order.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.add("source_list", benefit.get("source_list").deepCopy());
            server.table("benefit_orders").add(order);
            JsonObject pay = new JsonObject();
            pay.addProperty("order_id", orderId);
            pay.add("account_id", account.get("id"));
            pay.add("subject", benefit.get("title"));
            // The price has scale 2, so moving the point gives whole fen: 12.86 becomes 1286.
            // intValueExact throws if the amount exceeds an int.
            pay.addProperty("amount", price.movePointRight(2).intValueExact());
            pay.addProperty("status", 0);
            server.table("pay_orders").add(pay);
            JsonObject o = new JsonObject();
            o.addProperty("orderId", orderId);
            return o;
        }
    }

    private JsonObject order(Call call, String orderId) throws Refusal {
        String shopId = server.accounts.shopOf(server.accounts.loggedIn(call)).get("id").getAsString();
        JsonObject order = orderId == null ? null : server.find("benefit_orders", "order_id", orderId);
        // A missing order and another shop's order get the same refusal. Callers hold the state
        // lock when they call this.
        if (order == null || !order.get("shop_id").getAsString().equals(shopId)) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    private Object payBefore(Call call) throws Refusal {
        synchronized (server.state) {
            // The order id comes from the path here, while orderDetail reads it from the order_id
            // parameter.
            JsonObject order = order(call, call.pathArg);
            int status = status(order);
            if (status != 0) {
                throw new Refusal(status == 1 ? "订单已支付" : "订单已超时，请重新下单");
            }
            JsonObject o = new JsonObject();
            o.add("orderId", order.get("order_id"));
            o.addProperty("amount", new BigDecimal(order.get("price").getAsString()));
            // The time left in ms, for example 300000 for an order created 10 minutes ago. Because
            // status is 0 here, the value is not negative.
            o.addProperty("dateLineOfPayment", order.get("created").getAsLong() + PAY_WINDOW - System.currentTimeMillis());
            o.add("shopName", server.accounts.shopOf(server.accounts.loggedIn(call)).get("shop_name"));
            o.add("paywayList", server.table("pay_ways").deepCopy());
            return o;
        }
    }

    private JsonObject shown(JsonObject order) {
        // Works on a copy, so the computed status and message never reach the stored row.
        JsonObject o = order.deepCopy();
        int status = status(order);
        o.addProperty("status", status);
        o.addProperty("msg", status == 0 ? "待支付" : status == 1 ? "已支付" : "已取消");
        o.remove("created");
        return o;
    }

    /** The shop's benefit orders, newest first. */
    private Object orderList(Call call) throws Refusal {
        synchronized (server.state) {
            String shopId = server.accounts.shopOf(server.accounts.loggedIn(call)).get("id").getAsString();
            List<JsonObject> list = new ArrayList<>();
            JsonArray rows = server.table("benefit_orders");
            // Orders are only appended, so walking backwards lists the newest first.
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (rows.get(i).getAsJsonObject().get("shop_id").getAsString().equals(shopId)) {
                    list.add(shown(rows.get(i).getAsJsonObject()));
                }
            }
            return call.list(list);
        }
    }

    private Object orderDetail(Call call) throws Refusal {
        synchronized (server.state) {
            return shown(order(call, call.str("order_id")));
        }
    }
}
