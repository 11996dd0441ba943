/*
 * Part of the stand-in merchant backend (see MerchantServer): the shop's on-time-delivery insurance
 * (准时达). Its texts come from seed-insurance.json ("insurance_desc", "insurance_zsd_config"); opening
 * it (shop_open_zsd with punctual_arrive 1 and a certificate) sets the shop's punctual_arrive and
 * writes an insurance order, closing it (punctual_arrive 0) ends the open order. The opened detail
 * is read from that order. The orders are the shop's insurance records (投保明细), each with its policy
 * PDF, made from the order, served under h5/insurance/ as is the shop's 被保险人授权书. The apply
 * screen's licence is the shop's current one (ShopRoutes' qualifications); recognising a licence image
 * (jalmevan_orc) is an outside service: its stand-in knows only the images of the qualifications and
 * answers the fields recorded with them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class InsuranceRoutes {
    private final MerchantServer server;

    public InsuranceRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.route("api/insurance_desc_list", call -> {
            synchronized (server.state) {
                server.accounts.loggedIn(call);
                return server.table("insurance_desc").deepCopy();
            }
        });
        server.route("api/shop_zsd_config", call -> {
            synchronized (server.state) {
                server.accounts.loggedIn(call);
                return server.state.get("insurance_zsd_config").deepCopy();
            }
        });
        server.route("api/insurance_opened_detail", this::openedDetail);
        server.route("api/shop_open_zsd", this::openOrClose);
        server.route("api/insurance_order_record_list", this::recordList);
        server.route("api/insurance_order_record_detail", this::recordDetail);
        server.route("api/insurance_agreement", call -> {
            synchronized (server.state) {
                return server.baseUrl() + "h5/insurance/agreement_" + shop(call).get("id").getAsString() + ".pdf";
            }
        });
        server.route("h5/insurance", this::pdf);
        server.route("api/shop_license", this::license);
        server.route("api/jalmevan_orc", this::recognise);
    }

    private JsonObject shop(Call call) throws Refusal {
        return server.accounts.shopOf(server.accounts.loggedIn(call));
    }

    private JsonObject openOrder(String shopId) {
        for (JsonElement e : server.table("insurance_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shop_id").getAsString().equals(shopId) && o.get("end_time").isJsonNull()) {
                return o;
            }
        }
        return null;
    }

    private Object openOrClose(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject shop = shop(call);
            String shopId = shop.get("id").getAsString();
            JsonObject order = openOrder(shopId);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (call.integer("punctual_arrive", 0) == 0) {
                if (order == null) {
                    throw new Refusal("准时达未开通");
                }
                order.addProperty("end_time", now);
                shop.addProperty("punctual_arrive", 0);
                return null;
            }
            if (order != null) {
                throw new Refusal("准时达已开通");
            }
            int type = call.integer("certificate_type", -1);
            String number = call.str("certificate_no");
            if (type < 1) {
                throw new Refusal("请选择证件类型");
            }
            if (number == null || number.trim().isEmpty()) {
                throw new Refusal("请输入证件号码");
            }
            JsonObject o = new JsonObject();
            o.addProperty("order_code", "ZSD" + shopId + server.table("insurance_orders").size());
            o.addProperty("shop_id", shopId);
            o.addProperty("certificate_type", type);
            o.addProperty("certificate_no", number.trim());
            o.addProperty("insurance_status", call.integer("insurance_status", 0));
            o.add("premium", server.state.get("insurance_premium"));
            o.addProperty("begin_time", now);
            o.add("end_time", null);
            server.table("insurance_orders").add(o);
            shop.addProperty("punctual_arrive", 1);
            return null;
        }
    }

    /** The open order: a status line first (specialTitle/specialContext), then its rows. */
    private Object openedDetail(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject order = openOrder(shop(call).get("id").getAsString());
            if (order == null) {
                throw new Refusal("准时达未开通");
            }
            JsonArray list = new JsonArray();
            list.add(row(null, null, "已开通准时达", "订单超时送达时由保险赔付"));
            list.add(row("证件号码", order.get("certificate_no").getAsString(), null, null));
            list.add(row("开通时间", order.get("begin_time").getAsString(), null, null));
            list.add(row("用户服务费补贴", order.get("insurance_status").getAsInt() == 1 ? "已开启" : "未开启", null, null));
            return list;
        }
    }

    private static JsonObject row(String title, String context, String specialTitle, String specialContext) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("context", context);
        o.addProperty("specialTitle", specialTitle);
        o.addProperty("specialContext", specialContext);
        return o;
    }

    // ------------------------------------------------------------------ records and their PDFs

    /** The shop's insurance orders, newest first: {list, total, pageNum, pageSize}. */
    private Object recordList(Call call) throws Refusal {
        synchronized (server.state) {
            String shopId = shop(call).get("id").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            JsonArray orders = server.table("insurance_orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                if (o.get("shop_id").getAsString().equals(shopId)) {
                    JsonObject row = new JsonObject();
                    row.add("orderCode", o.get("order_code"));
                    row.add("premium", o.get("premium"));
                    row.addProperty("inputDate", millis(o.get("begin_time").getAsString()));
                    rows.add(row);
                }
            }
            return call.page(rows);
        }
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private JsonObject order(String shopId, String orderCode) throws Refusal {
        for (JsonElement e : server.table("insurance_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shop_id").getAsString().equals(shopId) && o.get("order_code").getAsString().equals(orderCode)) {
                return o;
            }
        }
        throw new Refusal("保单不存在");
    }

    /** The address of the order's policy PDF. */
    private Object recordDetail(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject order = order(shop(call).get("id").getAsString(), call.str("orderCode"));
            return server.baseUrl() + "h5/insurance/policy_" + order.get("order_code").getAsString() + ".pdf";
        }
    }

    /** h5/insurance/agreement_SHOP.pdf (the shop's authorisation) or policy_ORDER.pdf (an order's policy). */
    private Object pdf(Call call) throws Refusal {
        String name = call.pathArg == null ? "" : call.pathArg.replaceFirst("\\.pdf$", "");
        synchronized (server.state) {
            if (name.startsWith("agreement_")) {
                JsonObject shop = server.find("shops", "id", name.substring("agreement_".length()));
                if (shop == null) {
                    throw new Refusal("文件不存在");
                }
                String[] lines = {"Insured person authorisation", "Shop " + shop.get("id").getAsString(),
                        "The shop authorises the platform to insure its on-time delivery."};
                return new MerchantServer.Page("application/pdf", TaskRoutes.pdf(lines, shop.get("shop_name").getAsString()));
            }
            if (name.startsWith("policy_")) {
                String code = name.substring("policy_".length());
                JsonObject order = server.find("insurance_orders", "order_code", code);
                if (order == null) {
                    throw new Refusal("文件不存在");
                }
                JsonElement end = order.get("end_time");
                String[] lines = {"Policy " + code, "Shop " + order.get("shop_id").getAsString() + ", certificate "
                        + order.get("certificate_type").getAsInt() + " " + order.get("certificate_no").getAsString(),
                        "From " + order.get("begin_time").getAsString() + " to "
                        + (end == null || end.isJsonNull() ? "now" : end.getAsString())};
                JsonObject shop = server.find("shops", "id", order.get("shop_id").getAsString());
                return new MerchantServer.Page("application/pdf", TaskRoutes.pdf(lines, shop.get("shop_name").getAsString()));
            }
            throw new Refusal("文件不存在");
        }
    }

    // ------------------------------------------------------------------ the licence and its recognition

    /** The shop's current licences (the qualifications' license_list) as {license: [{license}]}. */
    private Object license(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject row = server.find("qualifications", "shop_id", shop(call).get("id").getAsString());
            JsonArray list = new JsonArray();
            if (row != null && row.has("license_list")) {
                for (JsonElement e : row.getAsJsonArray("license_list")) {
                    JsonObject o = new JsonObject();
                    o.add("license", e.getAsJsonObject().get("license"));
                    list.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("license", list);
            return o;
        }
    }

    /**
     * Recognises a licence (type 1) or food licence (other types) image: one that a shop's qualifications
     * hold (by its path) answers the name, code and expiry recorded with it; any other is not recognised.
     */
    private Object recognise(Call call) throws Refusal {
        String url = call.str("url");
        boolean license = call.integer("type", 1) == 1;
        synchronized (server.state) {
            for (JsonElement q : server.table("qualifications")) {
                JsonArray list = q.getAsJsonObject().getAsJsonArray(license ? "license_list" : "food_license_list");
                for (JsonElement e : list == null ? new JsonArray() : list) {
                    JsonObject o = e.getAsJsonObject();
                    String image = text(o, license ? "license" : "food_license");
                    if (image != null && !image.isEmpty() && url != null && url.endsWith(image)) {
                        JsonObject answer = new JsonObject();
                        answer.add(license ? "companyName" : "operatorName", o.get("org_name"));
                        answer.add(license ? "creditCode" : "licenceNumber", o.get("credit_code"));
                        String expire = text(o, license ? "license_expire" : "food_license_expire");
                        answer.addProperty("formatToDate", expire == null || expire.isEmpty() ? null : expire);
                        return answer;
                    }
                }
            }
        }
        throw new Refusal("未能识别证件信息");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
