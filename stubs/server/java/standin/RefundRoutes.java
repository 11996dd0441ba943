/*
 * Part of the stand-in merchant backend (see MerchantServer): refunds (the lists of refund requests
 * to handle and of all refunds of some days, a pending refund's detail, the merchant's answer, a
 * refund's progress steps, the refund messages), the receive-order check (orders taken at the shop
 * found by pick-up code, phone or QR code, and verified), and the pick-up screen's orders. Its tables
 * are in seed-refunds.json; a refund's user, phone, address and order time, and a checked order's
 * goods, come from its order in the orders table (OrderRoutes).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class RefundRoutes {
    /** handleType of take_out_refund_dispose: agree, refuse, agree with changed goods, hand to the platform. */
    public static final int AGREE = 1;
    public static final int REFUSE = 2;
    public static final int AGREE_CHANGED = 3;
    public static final int TO_PLATFORM = 4;
    /** screen_order_add: the short number is already on the screen. */
    public static final int STATUS_SHORT_CODE_USED = 6003;

    private final MerchantServer server;

    public RefundRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.route("api/takeout_refund_order_list", this::refundList);
        server.route("api/take_out_pendding_refund_detail", this::penddingDetail);
        server.route("api/take_out_refund_dispose", this::dispose);
        server.route("api/take_out_refund_detail", this::refundSteps);
        server.route("api/refund_msg_list", this::msgList);
        server.route("api/read_refund_msg", this::readMsg);
        server.route("api/takeout_check_order_list", this::checkList);
        server.route("api/takeout_check_order_detail", this::checkDetail);
        server.route("api/takeout_check_order_confirm", this::checkConfirm);
        server.route("api/screen_order_list", this::screenList);
        server.route("api/screen_order_get_new_num", this::screenNewNum);
        server.route("api/screen_order_add", this::screenAdd);
        server.route("api/screen_order_status_edit", this::screenStatusEdit);
        server.route("api/screen_order_print", this::screenPrint);
    }

    // ------------------------------------------------------------------ the shop and its orders

    /** The shop the request names (under key), one of the account's commercial's shops; else the account's own. */
    private String shopId(Call call, String key) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        String asked = call.str(key);
        if (asked == null || asked.isEmpty()) {
            return server.accounts.shopOf(account).get("id").getAsString();
        }
        synchronized (server.state) {
            JsonObject shop = server.find("shops", "id", asked);
            if (shop == null || !shop.get("commercial_id").getAsString().equals(account.get("commercial_id").getAsString())) {
                throw new Refusal("无权操作该店铺");
            }
        }
        return asked;
    }

    private JsonObject orderOf(String shopId, String orderId) {
        JsonObject order = server.find("orders", "orderId", orderId);
        return order == null || !shopId.equals(order.get("supplierId").getAsString()) ? null : order;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    // ------------------------------------------------------------------ refunds

    /** The day (yyyyMMdd) and time (yyyy-MM-dd HH:mm:ss) of a refund, from its createDay and createAt. */
    private static String refundDay(JsonObject refund) {
        return OrderRoutes.day(refund.get("createDay").getAsInt());
    }

    private static String refundTime(JsonObject refund) {
        String day = refundDay(refund);
        return day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6) + " " + refund.get("createAt").getAsString();
    }

    private static String goodsDesc(JsonArray goods, String countKey) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            int n = g.get(countKey).getAsInt();
            if (n > 0) {
                sb.append(sb.length() == 0 ? "" : "、").append(g.get("title").getAsString()).append("x").append(n);
            }
        }
        return sb.toString();
    }

    /** The shop's refunds, newest first, each with its order. */
    private List<JsonObject[]> refundsOf(String shopId) {
        List<JsonObject[]> rows = new ArrayList<>();
        for (JsonElement e : server.table("refunds")) {
            JsonObject refund = e.getAsJsonObject();
            JsonObject order = orderOf(shopId, refund.get("orderId").getAsString());
            if (order != null) {
                rows.add(new JsonObject[]{refund, order});
            }
        }
        rows.sort((a, b) -> refundTime(b[0]).compareTo(refundTime(a[0])));
        return rows;
    }

    /** A refund as RefundOrderBean reads it. */
    private static JsonObject refundRow(JsonObject refund, JsonObject order) {
        JsonObject r = new JsonObject();
        r.add("complaintId", refund.get("complaintId"));
        r.add("orderId", refund.get("orderId"));
        r.add("orderShortNum", order.get("markCode"));
        r.add("userName", order.get("consignee"));
        r.add("linkTel", order.get("consigneeTel"));
        r.addProperty("orderCreateTime", time(order.get("createTime").getAsLong()));
        r.addProperty("createTime", refundTime(refund));
        r.add("refundAmount", refund.get("refundAmount"));
        r.add("realrefundAmount", refund.get("realrefundAmount"));
        r.addProperty("refundGoodsDetail", goodsDesc(refund.getAsJsonArray("goods"), "number"));
        r.add("finalRefundGoodsDesc", refund.get("finalRefundGoodsDesc"));
        r.add("refundReason", refund.get("refundReason"));
        r.add("refundContent", refund.get("refundContent"));
        r.add("refundStatus", refund.get("refundStatus"));
        return r;
    }

    /** isNeedHandle 1: the refunds waiting for the merchant; else all refunds made from startDate to endDate. */
    private Object refundList(Call call) throws Refusal {
        String shopId = shopId(call, "supplierId");
        boolean needHandle = call.integer("isNeedHandle", 0) == 1;
        String start = call.str("startDate");
        String end = call.str("endDate");
        synchronized (server.state) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject[] r : refundsOf(shopId)) {
                String day = refundDay(r[0]);
                if (needHandle ? r[0].get("needHandle").getAsInt() != 1
                        : (start != null && !start.isEmpty() && day.compareTo(start.replace("-", "")) < 0)
                        || (end != null && !end.isEmpty() && day.compareTo(end.replace("-", "")) > 0)) {
                    continue;
                }
                rows.add(refundRow(r[0], r[1]));
            }
            return call.page(rows);
        }
    }

    /** The refund of the request's orderId (or complaintId), with its order. */
    private JsonObject[] refund(Call call, boolean pending) throws Refusal {
        String shopId = shopId(call, "supplierId");
        String orderId = call.str("orderId");
        String complaintId = call.str("complaintId");
        for (JsonObject[] r : refundsOf(shopId)) {
            if ((complaintId != null && !complaintId.isEmpty() ? complaintId.equals(r[0].get("complaintId").getAsString())
                    : r[0].get("orderId").getAsString().equals(orderId))
                    && (!pending || r[0].get("needHandle").getAsInt() == 1)) {
                return r;
            }
        }
        throw new Refusal(pending ? "该退款申请已处理" : "退款记录不存在");
    }

    /** A pending refund as PenddingRefundBean reads it. */
    private Object penddingDetail(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject[] r = refund(call, true);
            JsonObject refund = r[0];
            JsonObject d = new JsonObject();
            for (String key : new String[]{"orderId", "complaintId", "refundType", "canRefundType", "refundAmount",
                    "realAmount", "refundReason", "refundContent"}) {
                d.add(key, refund.get(key));
            }
            d.add("userName", r[1].get("consignee"));
            d.add("userTel", r[1].get("consigneeTel"));
            d.add("address", r[1].get("adress"));
            d.addProperty("orderCreateTime", time(r[1].get("createTime").getAsLong()));
            d.addProperty("refundCreateTime", refundTime(refund));
            JsonArray pics = new JsonArray();
            for (JsonElement pic : refund.getAsJsonArray("refundPicList")) {
                pics.add(server.baseUrl() + pic.getAsString());
            }
            d.add("refundPicList", pics);
            d.add("refundGoodsList", refund.get("goods").deepCopy());
            d.add("packingGoodsList", refund.get("packingGoodsList").deepCopy());
            return d;
        }
    }

    private static void step(JsonObject refund, String title, String message, String goods) {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.addProperty("message", message == null ? "" : message);
        m.addProperty("handleDate", now());
        m.addProperty("refundGoodsStr", goods);
        refund.getAsJsonArray("messages").add(m);
    }

    /**
     * The merchant's answer to a pending refund: agree (what was asked is refunded), refuse, agree with
     * the goods counts of refundGoods (each 0..asked; the refund is their settle prices and packing fees),
     * or hand it to the platform. replyContent becomes the step's message.
     */
    private Object dispose(Call call) throws Refusal {
        int handleType = call.integer("handleType", 0);
        String reply = call.str("replyContent");
        synchronized (server.state) {
            JsonObject refund = refund(call, true)[0];
            switch (handleType) {
                case AGREE:
                    refund.addProperty("refundStatus", 2);
                    refund.addProperty("realrefundAmount", refund.get("refundAmount").getAsString());
                    refund.addProperty("finalRefundGoodsDesc", goodsDesc(refund.getAsJsonArray("goods"), "number"));
                    step(refund, "商家同意退款", reply, "");
                    break;
                case REFUSE:
                    refund.addProperty("refundStatus", 3);
                    step(refund, "商家拒绝退款", reply, "");
                    break;
                case AGREE_CHANGED:
                    agreeChanged(refund, call.params.get("refundGoods"));
                    step(refund, "商家修改退款条件并同意退款", reply, refund.get("finalRefundGoodsDesc").getAsString());
                    break;
                case TO_PLATFORM:
                    refund.addProperty("refundStatus", 1);
                    step(refund, "已移交平台审核", reply, "");
                    break;
                default:
                    throw new Refusal("处理类型有误");
            }
            refund.addProperty("needHandle", 0);
            return null;
        }
    }

    private static void agreeChanged(JsonObject refund, JsonElement sent) throws Refusal {
        if (refund.get("canRefundType").getAsInt() == 1) {
            throw new Refusal("该退款不能修改退款条件");
        }
        if (sent == null || !sent.isJsonArray()) {
            throw new Refusal("请选择退款商品");
        }
        JsonArray goods = refund.getAsJsonArray("goods");
        for (JsonElement e : goods) {
            e.getAsJsonObject().addProperty("cstNum", 0);
        }
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            JsonObject g = null;
            for (JsonElement o : goods) {
                if (o.getAsJsonObject().get("id").getAsString().equals(s.get("id").getAsString())) {
                    g = o.getAsJsonObject();
                }
            }
            int n = s.get("number").getAsInt();
            if (g == null || n < 0 || n > g.get("number").getAsInt()) {
                throw new Refusal("退款商品数量有误");
            }
            g.addProperty("cstNum", n);
        }
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            BigDecimal n = new BigDecimal(g.get("cstNum").getAsInt());
            amount = amount.add(g.get("settlePrice").getAsBigDecimal().multiply(n));
            for (JsonElement f : refund.getAsJsonArray("packingGoodsList")) {
                JsonObject fee = f.getAsJsonObject();
                if (fee.get("packingFeeRule").getAsInt() > 0 && fee.get("goodsId").getAsString().equals(g.get("goodsId").getAsString())) {
                    amount = amount.add(fee.get("settlePrice").getAsBigDecimal().multiply(n));
                }
            }
        }
        if (amount.signum() == 0) {
            throw new Refusal("请至少退一件商品");
        }
        refund.addProperty("refundStatus", 2);
        refund.addProperty("realrefundAmount", amount.stripTrailingZeros().toPlainString());
        refund.addProperty("finalRefundGoodsDesc", goodsDesc(goods, "cstNum"));
    }

    /** A refund's progress steps (TakeoutRefundDetailBean.MessageListEntity), the latest one selected. */
    private Object refundSteps(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject refund = refund(call, false)[0];
            String day = refundTime(refund).substring(0, 11);
            JsonArray steps = new JsonArray();
            JsonArray messages = refund.getAsJsonArray("messages");
            for (int i = 0; i < messages.size(); i++) {
                JsonObject m = messages.get(i).getAsJsonObject().deepCopy();
                if (m.has("handleAt")) {
                    m.addProperty("handleDate", day + m.remove("handleAt").getAsString());
                }
                m.addProperty("selected", i == messages.size() - 1 ? 1 : 0);
                steps.add(m);
            }
            return steps;
        }
    }

    /** The refund messages (RefundMsgBean), newest first. */
    private Object msgList(Call call) throws Refusal {
        String shopId = shopId(call, "supplierId");
        synchronized (server.state) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject[] r : refundsOf(shopId)) {
                for (JsonElement e : server.table("refund_msgs")) {
                    JsonObject msg = e.getAsJsonObject();
                    if (!msg.get("complaintId").getAsString().equals(r[0].get("complaintId").getAsString())) {
                        continue;
                    }
                    JsonObject m = new JsonObject();
                    m.add("id", msg.get("id"));
                    m.add("readStatus", msg.get("readStatus"));
                    m.addProperty("createTime", refundTime(r[0]));
                    m.add("userName", r[1].get("consignee"));
                    m.add("userTel", r[1].get("consigneeTel"));
                    m.add("orderId", r[1].get("orderId"));
                    m.add("orderShortNum", r[1].get("markCode"));
                    m.addProperty("orderCreateTime", time(r[1].get("createTime").getAsLong()));
                    m.addProperty("refundTypeStr", r[0].get("refundType").getAsInt() == 1 ? "全部退款" : "部分退款");
                    m.add("refundReason", r[0].get("refundReason"));
                    m.addProperty("refundGoodsStr", goodsDesc(r[0].getAsJsonArray("goods"), "number"));
                    rows.add(m);
                }
            }
            return call.page(rows);
        }
    }

    /** Marks the messages of readIdList read. */
    private Object readMsg(Call call) throws Refusal {
        shopId(call, "supplierId");
        JsonElement ids = call.params.get("readIdList");
        synchronized (server.state) {
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject msg = server.find("refund_msgs", "id", id.getAsString());
                    if (msg != null) {
                        msg.addProperty("readStatus", 1);
                    }
                }
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ receive-order check

    /** A checked order as CheckOrderBean reads it, from its check row, its order and the shop. */
    private JsonObject checkRow(JsonObject check, JsonObject order, JsonObject shop) {
        JsonObject c = new JsonObject();
        c.add("orderId", order.get("orderId"));
        c.addProperty("bookTime", time(order.get("createTime").getAsLong()));
        c.add("shopName", shop.get("shop_name"));
        c.add("shopTel", shop.get("service_tel"));
        c.add("consigneeTel", order.get("consigneeTel"));
        c.add("pickUpCode", check.get("pickUpCode"));
        c.add("comment", order.get("comment"));
        c.add("isVerification", check.get("isVerification"));
        c.add("verificationUserType", check.get("verificationUserType"));
        c.add("confirmType", check.get("confirmType"));
        String confirmed = check.get("confirmTime").getAsString();
        c.addProperty("confirmTime", confirmed.length() == 8 ? time(order.get("createTime").getAsLong()).substring(0, 11) + confirmed : confirmed);
        JsonArray goods = new JsonArray();
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("order_id", order.get("orderId"));
            o.add("good_name", g.get("goodName"));
            o.add("good_num", g.get("goodNum"));
            o.addProperty("good_price", g.get("goodPrice").getAsString());
            o.addProperty("pic_addr", "");
            goods.add(o);
            count += g.get("goodNum").getAsInt();
        }
        c.add("goodsList", goods);
        c.addProperty("goodsCategory", "共" + count + "件");
        c.addProperty("amount", order.get("real_pay").getAsString());
        return c;
    }

    /** The shop's checks with their orders that match (a field of the check or of the order equal to the value). */
    private List<JsonObject[]> checks(String shopId, String checkKey, String orderKey, String value) {
        List<JsonObject[]> rows = new ArrayList<>();
        for (JsonElement e : server.table("order_checks")) {
            JsonObject check = e.getAsJsonObject();
            JsonObject order = orderOf(shopId, check.get("orderId").getAsString());
            if (order != null && value.equals((checkKey != null ? check.get(checkKey) : order.get(orderKey)).getAsString())) {
                rows.add(new JsonObject[]{check, order});
            }
        }
        return rows;
    }

    /** The orders of a pick-up code or of a phone. */
    private Object checkList(Call call) throws Refusal {
        String shopId = shopId(call, "supplierId");
        String code = call.str("pickUpCode");
        String phone = call.str("consigneeTel");
        if ((code == null || code.isEmpty()) && (phone == null || phone.isEmpty())) {
            throw new Refusal("查询内容不能为空");
        }
        synchronized (server.state) {
            JsonObject shop = server.find("shops", "id", shopId);
            JsonArray list = new JsonArray();
            for (JsonObject[] r : code != null && !code.isEmpty() ? checks(shopId, "pickUpCode", null, code)
                    : checks(shopId, null, "consigneeTel", phone)) {
                list.add(checkRow(r[0], r[1], shop));
            }
            return list;
        }
    }

    private JsonObject[] check(Call call, String shopId) throws Refusal {
        String qrCode = call.str("qrCode");
        List<JsonObject[]> found = qrCode != null && !qrCode.isEmpty() ? checks(shopId, "qrCode", null, qrCode)
                : checks(shopId, "orderId", null, String.valueOf(call.str("orderId")));
        if (found.isEmpty()) {
            throw new Refusal("订单不存在");
        }
        return found.get(0);
    }

    /** A checked order by its QR code, or by its orderId. */
    private Object checkDetail(Call call) throws Refusal {
        String shopId = shopId(call, "supplierId");
        synchronized (server.state) {
            JsonObject[] r = check(call, shopId);
            return checkRow(r[0], r[1], server.find("shops", "id", shopId));
        }
    }

    /** The shop verifies an order (confirmType 1 by code, 0 by scan): an order waiting to be taken is taken. */
    private Object checkConfirm(Call call) throws Refusal {
        String shopId = shopId(call, "supplierId");
        synchronized (server.state) {
            JsonObject[] r = check(call, shopId);
            if (r[0].get("isVerification").getAsInt() == 1) {
                throw new Refusal("该订单已验证");
            }
            r[0].addProperty("isVerification", 1);
            r[0].addProperty("verificationUserType", 1);
            r[0].addProperty("confirmType", call.integer("confirmType", 1));
            r[0].addProperty("confirmTime", now());
            if (r[1].get("status").getAsInt() == OrderRoutes.STATUS_ON_WAY) {
                r[1].addProperty("status", OrderRoutes.STATUS_TAKEN);
                r[1].addProperty("statusStr", "已取餐");
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ the pick-up screen

    /** The screen status of an order taken at the shop: 0 making, 1 to take, 2 done; -1 not on the screen. */
    private static int screenStatus(JsonObject order) {
        if (order.get("isPickUp").getAsInt() == 0 || order.get("refundStatus").getAsInt() == 4
                || !OrderRoutes.day(0).equals(order.get("createDate").getAsString())) {
            return -1;
        }
        switch (order.get("status").getAsInt()) {
            case OrderRoutes.STATUS_TO_MAKE:
                return 0;
            case OrderRoutes.STATUS_ON_WAY:
                return 1;
            default:
                return 2;
        }
    }

    /** The screen's orders of one status: the shop's manual ones (type 1) and today's orders taken at the shop (type 0). */
    private Object screenList(Call call) throws Refusal {
        String shopId = shopId(call, "shopId");
        int status = call.integer("status", 0);
        synchronized (server.state) {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.table("screen_orders")) {
                JsonObject s = e.getAsJsonObject();
                if (shopId.equals(s.get("shopId").getAsString()) && s.get("status").getAsInt() == status) {
                    list.add(s.deepCopy());
                }
            }
            for (JsonElement e : server.table("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (shopId.equals(o.get("supplierId").getAsString()) && screenStatus(o) == status) {
                    JsonObject s = new JsonObject();
                    s.add("orderId", o.get("orderId"));
                    s.add("orderCode", o.get("markCode"));
                    s.addProperty("shopId", shopId);
                    s.addProperty("type", 0);
                    s.addProperty("status", status);
                    list.add(s);
                }
            }
            return list;
        }
    }

    private JsonObject screenOrder(String shopId, String code) {
        for (JsonElement e : server.table("screen_orders")) {
            JsonObject s = e.getAsJsonObject();
            if (shopId.equals(s.get("shopId").getAsString()) && code.equals(s.get("orderCode").getAsString())
                    && s.get("status").getAsInt() != 3) {
                return s;
            }
        }
        return null;
    }

    /** The next free short number of the shop's manual orders (one more than the highest). */
    private Object screenNewNum(Call call) throws Refusal {
        String shopId = shopId(call, "shopId");
        synchronized (server.state) {
            int max = 100;
            for (JsonElement e : server.table("screen_orders")) {
                JsonObject s = e.getAsJsonObject();
                if (shopId.equals(s.get("shopId").getAsString())) {
                    max = Math.max(max, s.get("orderCode").getAsInt());
                }
            }
            return String.valueOf(max + 1);
        }
    }

    private void print(String shopId, String code) {
        JsonObject row = new JsonObject();
        row.addProperty("shopId", shopId);
        row.addProperty("orderCode", code);
        row.addProperty("time", System.currentTimeMillis());
        server.table("screen_prints").add(row);
    }

    /** A manual order of the short number, making; printed when printShortNum is 1. */
    private Object screenAdd(Call call) throws Refusal {
        String shopId = shopId(call, "shopId");
        String code = call.str("shortCode");
        if (code == null || code.isEmpty()) {
            throw new Refusal("请重新获取短号");
        }
        synchronized (server.state) {
            if (screenOrder(shopId, code) != null) {
                throw new Refusal(0, STATUS_SHORT_CODE_USED, "该短号已在大屏上");
            }
            JsonObject s = new JsonObject();
            s.addProperty("orderCode", code);
            s.addProperty("shopId", shopId);
            s.addProperty("type", 1);
            s.addProperty("status", 0);
            server.table("screen_orders").add(s);
            if (call.integer("printShortNum", 0) == 1) {
                print(shopId, code);
            }
            return null;
        }
    }

    /** A manual order's new status (0, 1, 2; 3 deletes it). */
    private Object screenStatusEdit(Call call) throws Refusal {
        String shopId = shopId(call, "shopId");
        int status = call.integer("status", -1);
        if (status < 0 || status > 3) {
            throw new Refusal("请选择状态");
        }
        synchronized (server.state) {
            JsonObject s = screenOrder(shopId, String.valueOf(call.str("shortCode")));
            if (s == null) {
                throw new Refusal("订单不存在");
            }
            s.addProperty("status", status);
            return null;
        }
    }

    /** Prints a manual order's short number. */
    private Object screenPrint(Call call) throws Refusal {
        String shopId = shopId(call, "shopId");
        synchronized (server.state) {
            String code = String.valueOf(call.str("shortCode"));
            if (screenOrder(shopId, code) == null) {
                throw new Refusal("订单不存在");
            }
            print(shopId, code);
            return null;
        }
    }
}
