/*
 * Part of the stand-in merchant backend (see MerchantServer): the shop's on-time-delivery insurance
 * (准时达). Its texts come from seed-insurance.json ("insurance_desc", "insurance_zsd_config"); opening
 * it (shop_open_zsd with punctual_arrive 1 and a certificate) sets the shop's punctual_arrive and
 * writes an insurance order, closing it (punctual_arrive 0) ends the open order. The opened detail
 * is read from that order.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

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
}
