/*
 * Part of the stand-in merchant backend (see MerchantServer): delivery. The shop's delivery ranges
 * (shop_task_complete's delivery_area, which ShopRoutes' route hands to deliveryArea; kept on the shop
 * row, which takeout_shop_info answers), skipping a new-shop task (shop_task_jump), the
 * shop's delivery persons, the hours recorded for them by day, and their fee statistics and bills,
 * computed from the orders they delivered and the hours recorded in the asked range. Seed tables in
 * seed-delivery.json; dates are yyyy-MM-dd.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class DeliveryRoutes {
    private final MerchantServer server;

    public DeliveryRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        // the seed's days from today become dates
        for (String table : new String[]{"delivery_orders", "delivery_work_times"}) {
            for (JsonElement e : server.table(table)) {
                JsonObject row = e.getAsJsonObject();
                if (row.has("day")) {
                    row.addProperty("date", LocalDate.now().plusDays(row.remove("day").getAsInt()).toString());
                }
            }
        }
        server.route("api/shop_task_jump", this::taskJump);
        server.route("api/shop_delivery_person_list", this::personList);
        server.route("api/shop_delivery_person_add", this::personAdd);
        server.route("api/shop_delivery_person_edit", this::personEdit);
        server.route("api/shop_delivery_work_time_edit", this::workTimeEdit);
        server.route("api/shop_delivery_work_time_del", this::workTimeDel);
        server.route("api/shop_delivery_fee_statistics", this::feeStatistics);
        server.route("api/shop_delivery_bill_list", this::billList);
    }

    /** The shop the request names (shopId), one of the account's commercial's shops; else the account's own. */
    private JsonObject shop(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        JsonObject shop = server.accounts.shopOf(account);
        String shopId = call.str("shopId");
        if (shopId != null && !shopId.isEmpty() && !shopId.equals(shop.get("id").getAsString())) {
            shop = server.find("shops", "id", shopId);
            if (shop == null || !shop.get("commercial_id").getAsString().equals(account.get("commercial_id").getAsString())) {
                throw new Refusal("无权操作该店铺");
            }
        }
        return shop;
    }

    // ------------------------------------------------------------------ delivery area, tasks

    /** The delivery ranges sent (each drawn with 3 points or more and with a fee), kept on the shop. */
    static void deliveryArea(Call call, JsonObject shop) throws Refusal {
        JsonElement areas = call.params.get("delivery_area");
        if (areas == null || !areas.isJsonArray()) {
            return;
        }
        if (areas.getAsJsonArray().isEmpty()) {
            throw new Refusal("请添加配送范围");
        }
        for (JsonElement e : areas.getAsJsonArray()) {
            JsonObject area = e.getAsJsonObject();
            if (!area.has("area") || area.getAsJsonArray("area").size() < 3) {
                throw new Refusal("配送范围至少需要三个定位点");
            }
            if (amount(area, "delivery_fee") == null) {
                throw new Refusal("请设置配送费");
            }
        }
        shop.add("deliveryArea", areas.deepCopy());
    }

    private Object taskJump(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject jump = new JsonObject();
            jump.add("shop_id", shop(call).get("id"));
            jump.addProperty("type", call.integer("type", -1));
            server.table("task_jumps").add(jump);
            return null;
        }
    }

    // ------------------------------------------------------------------ persons

    private List<JsonObject> persons(JsonObject shop) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.table("delivery_persons")) {
            if (e.getAsJsonObject().get("shopId").getAsString().equals(shop.get("id").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject person(Call call, JsonObject shop) throws Refusal {
        for (JsonObject person : persons(shop)) {
            if (person.get("deliveryId").getAsString().equals(call.str("deliveryId"))) {
                return person;
            }
        }
        throw new Refusal("配送人员不存在");
    }

    private Object personList(Call call) throws Refusal {
        synchronized (server.state) {
            JsonArray list = new JsonArray();
            for (JsonObject person : persons(shop(call))) {
                list.add(person.deepCopy());
            }
            return list;
        }
    }

    /** Name, phone (one person per phone in a shop), fee and how it is counted. */
    private void fill(JsonObject person, Call call, JsonObject shop) throws Refusal {
        String name = call.str("deliveryName");
        String tel = call.str("deliveryTel");
        BigDecimal fee = amount(call.params, "deliveryFee");
        int type = call.integer("calculateType", -1);
        if (name == null || name.trim().isEmpty() || tel == null || tel.trim().isEmpty()) {
            throw new Refusal("请填写配送人员姓名和手机号");
        }
        if (fee == null || fee.signum() < 0) {
            throw new Refusal("请正确填写配送费");
        }
        if (type != 0 && type != 1) {
            throw new Refusal("请选择计费方式");
        }
        for (JsonObject other : persons(shop)) {
            if (other != person && other.get("deliveryTel").getAsString().equals(tel.trim())) {
                throw new Refusal("该手机号已添加为配送人员");
            }
        }
        person.addProperty("deliveryName", name.trim());
        person.addProperty("deliveryTel", tel.trim());
        person.addProperty("deliveryFee", fee.stripTrailingZeros().toPlainString());
        person.addProperty("calculateType", type);
    }

    private Object personAdd(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject shop = shop(call);
            JsonObject person = new JsonObject();
            long id = 7000;
            for (JsonElement e : server.table("delivery_persons")) {
                id = Math.max(id, e.getAsJsonObject().get("deliveryId").getAsLong());
            }
            person.addProperty("deliveryId", id + 1);
            person.add("shopId", shop.get("id"));
            fill(person, call, shop);
            person.addProperty("cooperationStatus", 1);
            server.table("delivery_persons").add(person);
            return null;
        }
    }

    /** Saves the person as sent and sets the cooperation status (0 ended, 1 cooperating). */
    private Object personEdit(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject shop = shop(call);
            JsonObject person = person(call, shop);
            int status = call.integer("cooperationStatus", -1);
            if (status != 0 && status != 1) {
                throw new Refusal("合作状态错误");
            }
            fill(person, call, shop);
            person.addProperty("cooperationStatus", status);
            return null;
        }
    }

    // ------------------------------------------------------------------ work hours

    private JsonObject workTime(String deliveryId, String date) {
        for (JsonElement e : server.table("delivery_work_times")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("deliveryId").getAsString().equals(deliveryId) && row.get("date").getAsString().equals(date)) {
                return row;
            }
        }
        return null;
    }

    private static String date(Call call, String key) throws Refusal {
        try {
            return LocalDate.parse(call.str(key)).toString();
        } catch (RuntimeException e) {
            throw new Refusal("日期格式错误");
        }
    }

    /** The hours of one day (up to 24, not in the future) at an hour price; one record a day. */
    private Object workTimeEdit(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject person = person(call, shop(call));
            String date = date(call, "modifyDate");
            BigDecimal hours = amount(call.params, "workingHours");
            BigDecimal price = amount(call.params, "deliveryFee");
            if (hours == null || hours.signum() <= 0 || hours.compareTo(BigDecimal.valueOf(24)) > 0) {
                throw new Refusal("请正确填写工时");
            }
            if (price == null || price.signum() < 0) {
                throw new Refusal("请正确填写工时单价");
            }
            if (LocalDate.parse(date).isAfter(LocalDate.now())) {
                throw new Refusal("不能记录未来的工时");
            }
            String deliveryId = person.get("deliveryId").getAsString();
            JsonObject row = workTime(deliveryId, date);
            if (row == null) {
                row = new JsonObject();
                row.add("deliveryId", person.get("deliveryId"));
                row.addProperty("date", date);
                server.table("delivery_work_times").add(row);
            }
            row.addProperty("workingHours", hours.stripTrailingZeros().toPlainString());
            row.addProperty("deliveryFee", price.stripTrailingZeros().toPlainString());
            row.addProperty("comment", call.str("comment") == null ? "" : call.str("comment"));
            return null;
        }
    }

    private Object workTimeDel(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject person = person(call, shop(call));
            JsonObject row = workTime(person.get("deliveryId").getAsString(), date(call, "modifyDate"));
            if (row == null) {
                throw new Refusal("该日没有记录工时");
            }
            server.table("delivery_work_times").remove(row);
            return null;
        }
    }

    // ------------------------------------------------------------------ statistics and bills

    /** The person's rows of a table whose date lies in [startTime, endTime], newest first. */
    private List<JsonObject> inRange(String table, JsonObject person, Call call) throws Refusal {
        String start = date(call, "startTime");
        String end = date(call, "endTime");
        if (start.compareTo(end) > 0) {
            throw new Refusal("开始时间不能大于结束时间");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            String date = row.get("date").getAsString();
            if (row.get("deliveryId").getAsString().equals(person.get("deliveryId").getAsString())
                    && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("date").getAsString()
                + (row.has("time") ? row.get("time").getAsString() : "")).reversed());
        return rows;
    }

    private Object feeStatistics(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject person = person(call, shop(call));
            List<JsonObject> orders = inRange("delivery_orders", person, call);
            List<JsonObject> hours = inRange("delivery_work_times", person, call);
            BigDecimal orderFee = BigDecimal.ZERO;
            BigDecimal hourTotal = BigDecimal.ZERO;
            BigDecimal hourFee = BigDecimal.ZERO;
            Map<String, JsonObject> days = new TreeMap<>();
            for (JsonObject order : orders) {
                BigDecimal fee = amount(order, "deliveryFee");
                orderFee = orderFee.add(fee);
                JsonObject day = days.computeIfAbsent(order.get("date").getAsString() + "/0", k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("calculateType", 0);
                    o.add("date", order.get("date"));
                    o.addProperty("count", BigDecimal.ZERO);
                    o.addProperty("totalDeliveryFee", BigDecimal.ZERO);
                    return o;
                });
                day.addProperty("count", day.get("count").getAsBigDecimal().add(BigDecimal.ONE));
                day.addProperty("deliveryFee", fee);
                day.addProperty("totalDeliveryFee", day.get("totalDeliveryFee").getAsBigDecimal().add(fee));
            }
            for (JsonObject row : hours) {
                BigDecimal count = amount(row, "workingHours");
                BigDecimal fee = count.multiply(amount(row, "deliveryFee"));
                hourTotal = hourTotal.add(count);
                hourFee = hourFee.add(fee);
                JsonObject day = new JsonObject();
                day.addProperty("calculateType", 1);
                day.add("date", row.get("date"));
                day.addProperty("count", count);
                day.addProperty("deliveryFee", amount(row, "deliveryFee"));
                day.addProperty("totalDeliveryFee", money(fee));
                day.add("comment", row.get("comment"));
                days.put(row.get("date").getAsString() + "/1", day);
            }
            JsonArray list = new JsonArray();
            for (JsonObject day : days.values()) {
                if (day.get("calculateType").getAsInt() == 0) {
                    day.addProperty("totalDeliveryFee", money(day.get("totalDeliveryFee").getAsBigDecimal()));
                }
                list.add(day);
            }
            JsonObject o = new JsonObject();
            o.addProperty("deliveryCount", String.valueOf(orders.size()));
            o.addProperty("totalDeliveryNumFee", money(orderFee));
            o.addProperty("totalWorkingHours", hourTotal.stripTrailingZeros().toPlainString());
            o.addProperty("totalHourFee", money(hourFee));
            o.addProperty("totalDeliveryFee", money(orderFee.add(hourFee)));
            if (person.get("calculateType").getAsInt() == 1) {
                o.addProperty("originHourFee", amount(person, "deliveryFee"));
            }
            o.add("calculateList", list);
            return o;
        }
    }

    /** One page of bills: the delivered orders (calculateType 0) or the recorded days (1). */
    private Object billList(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject person = person(call, shop(call));
            int type = call.integer("calculateType", 0);
            List<JsonObject> bills = new ArrayList<>();
            if (type == 1) {
                for (JsonObject row : inRange("delivery_work_times", person, call)) {
                    JsonObject bill = new JsonObject();
                    bill.add("time", row.get("date"));
                    bill.add("workingHour", row.get("workingHours"));
                    bill.addProperty("deliveryFee", money(amount(row, "deliveryFee")));
                    bill.addProperty("totalDeliveryFee", money(amount(row, "workingHours").multiply(amount(row, "deliveryFee"))));
                    bill.addProperty("flow", 1);
                    bills.add(bill);
                }
            } else {
                for (JsonObject row : inRange("delivery_orders", person, call)) {
                    JsonObject bill = new JsonObject();
                    bill.add("orderId", row.get("orderId"));
                    bill.addProperty("description", "配送费");
                    bill.addProperty("time", row.get("date").getAsString() + " " + row.get("time").getAsString());
                    bill.addProperty("deliveryFee", money(amount(row, "deliveryFee")));
                    bill.addProperty("totalDeliveryFee", money(amount(row, "deliveryFee")));
                    bill.addProperty("flow", 1);
                    bills.add(bill);
                }
            }
            return call.page(bills);
        }
    }

    // ------------------------------------------------------------------ amounts

    /** A field as a number, or null when it is missing, empty or not a number. */
    static BigDecimal amount(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return null;
        }
        try {
            return new BigDecimal(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
