/*
 * Part of the stand-in merchant backend (see MerchantServer): the money (俺有金) host and the pay
 * notifications. Money requests carry openId, merchant and msgKey = MD5(openId + merchant + ...) in
 * the form field "request" and are answered as {result, message, map}; a bad msgKey is refused.
 */
package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class MoneyRoutes {
    private final MerchantServer server;

    public MoneyRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.route("ayj/is_open_ayj_pay", this::isOpen);
        server.route("ayj/is_pay_pwd_exist", this::isPasswordSet);
        server.route("ayj/ayj_set_pay_password", this::setPassword);
        server.route("ayj/ayj_auth_password", this::authPassword);
        server.route("ayj/ayj_available_creditline", this::creditline);
        server.route("ayj/ayj_pay_url", this::pay);
        server.route("pay/ayj_notifate_url", this::notifyPaid);
    }

    /** The money account of the request, after checking msgKey = MD5(openId + merchant + signedTail). */
    private JsonObject account(Call call, String signedTail) throws Refusal {
        String openId = call.str("openId");
        String expected = MerchantServer.md5(openId + call.str("merchant") + signedTail);
        if (!expected.equals(call.str("msgKey"))) {
            throw new Refusal(-1, null, "签名错误");
        }
        JsonObject row = server.find("ayj", "open_id", openId);
        if (row == null) {
            throw new Refusal(-2000, null, "没有俺有金账户");
        }
        return row;
    }

    private Object isOpen(Call call) throws Refusal {
        synchronized (server.state) {
            if (!account(call, "").get("opened").getAsBoolean()) {
                throw new Refusal(-2000, null, "未开通俺有金");
            }
            return "1";
        }
    }

    private Object isPasswordSet(Call call) throws Refusal {
        synchronized (server.state) {
            if (account(call, "").get("password_md5").getAsString().isEmpty()) {
                throw new Refusal(-3000, null, "未设置支付密码");
            }
            return "1";
        }
    }

    /** password is MD5 of the six digits, and it is part of the msgKey. */
    private Object setPassword(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject row = account(call, call.str("password"));
            row.addProperty("password_md5", call.str("password"));
            return "1";
        }
    }

    private Object authPassword(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject row = account(call, call.str("password"));
            String stored = row.get("password_md5").getAsString();
            if (stored.isEmpty() || !stored.equals(call.str("password"))) {
                throw new Refusal(-4000, null, "支付密码错误");
            }
            return "1";
        }
    }

    private Object creditline(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject map = new JsonObject();
            map.add("availableCreditLine", account(call, "").get("creditline"));
            return map;
        }
    }

    /** Pays orderNo with amount from the credit line; msgKey also covers orderNo, amount and type. */
    private Object pay(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject row = account(call, call.str("orderNo") + call.str("amount") + call.str("type"));
            BigDecimal line = new BigDecimal(row.get("creditline").getAsString());
            BigDecimal amount = new BigDecimal(call.str("amount"));
            if (amount.compareTo(line) > 0) {
                throw new Refusal(-12100, null, "信用额度不够");
            }
            row.addProperty("creditline", line.subtract(amount).toPlainString());
            JsonObject payment = new JsonObject();
            payment.addProperty("order_no", call.str("orderNo"));
            payment.addProperty("amount", call.str("amount"));
            payment.addProperty("order_time", call.str("orderTime"));
            payment.addProperty("notified", false);
            server.table("ayj_payments").add(payment);
            return "1";
        }
    }

    /** The app's notice that a money payment went through: pay/ayj_notifate_url/{tran_id}, body status. */
    private Object notifyPaid(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject payment = server.find("ayj_payments", "order_no", call.pathArg);
            if (payment == null) {
                throw new Refusal(0, 1101, "交易不存在");
            }
            payment.addProperty("notified", true);
            payment.add("status", call.params.get("status"));
            return null;
        }
    }
}
