/*
 * Part of the stand-in merchant backend (see MerchantServer): paying an order (api/takeout_pay). For
 * a pay way that a pay app finishes (WeChat 3, Alipay 5, Best Pay 40, UnionPay 30) it answers the
 * order data that app takes and leaves the order unpaid - no pay app is here. The wallet (8) pays at
 * once, with the api_call_token a password check gave, from what the wallet's bills leave.
 * An order whose "pay_source" is 1 (only a test's own change sets it; the seed has none) is paid
 * through the KuaiQian fused pay: for WeChat, Alipay and UnionPay it answers paySource 1 and the
 * mpayInfo that SDK takes, and the order stays unpaid all the same.
 * The bank's card check (pay/pf_bank_check) lists the cards the account bound for a provider.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class PayRoutes {
    private final MerchantServer server;
    private final AccountRoutes accounts;

    public PayRoutes(MerchantServer server) {
        this.server = server;
        this.accounts = server.accounts;
    }

    public void register() {
        server.route("api/takeout_pay", this::pay);
        server.route("pay/pf_bank_check", this::bankCheck);
    }

    private Object pay(Call call) throws Refusal {
        int payType = call.integer("payType", 0);
        synchronized (server.state) {
            // the wallet way carries the wallet's token in place of the login token
            JsonObject wallet = payType == 8 ? server.find("wallets", "token", call.token()) : null;
            String accountId = payType == 8 ? (wallet == null ? null : wallet.get("account_id").getAsString())
                    : accounts.loggedIn(call).get("id").getAsString();
            if (accountId == null) {
                throw new Refusal(0, AccountRoutes.STATUS_LOGIN_INVALID, "钱包登录已失效");
            }
            String orderId = call.str("order_id");
            JsonObject order = orderId == null ? null : server.find("pay_orders", "order_id", orderId);
            if (order == null || !accountId.equals(order.get("account_id").getAsString())) {
                throw new Refusal(0, 10020, "订单不存在");
            }
            if (order.get("status").getAsInt() == 1) {
                throw new Refusal(0, 10021, "订单已支付");
            }
            int amount = order.get("amount").getAsInt();
            JsonObject o = new JsonObject();
            int paySource = order.has("pay_source") ? order.get("pay_source").getAsInt() : 0;
            if (paySource == 1 && (payType == 3 || payType == 5 || payType == 30)) {
                JsonObject mpayInfo = new JsonObject();
                mpayInfo.addProperty("orderId", orderId);
                mpayInfo.addProperty("amount", amount);
                mpayInfo.addProperty("payType", payType);
                mpayInfo.addProperty("sign", MerchantServer.md5("kq" + orderId + amount + payType));
                o.addProperty("paySource", 1);
                o.add("mpayInfo", mpayInfo);
                return o;
            }
            o.addProperty("paySource", 0);
            switch (payType) {
                case 3:
                    // partnerid is left empty and prepayid is built from the order id, whereas
                    // WeChat's APP pay takes a merchant id and a prepay id issued by WeChat. The
                    // sign below is an md5 of the order id and amount, not WeChat's signature over
                    // these fields.
                    o.addProperty("partnerid", "");
                    o.addProperty("prepayid", "wx" + orderId);
                    o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                    o.addProperty("timestamp", System.currentTimeMillis() / 1000);
                    o.addProperty("package", "Sign=WXPay");
                    o.addProperty("sign", MerchantServer.md5("wx" + orderId + amount));
                    return o;
                case 5:
                case 40:
                    // Alipay's app pay takes an order string signed with the merchant's key and
                    // carrying more parameters. This one holds only the trade number, the amount
                    // in yuan and an md5.
                    o.addProperty("sign", "out_trade_no=" + orderId + "&total_amount=" + amount / 100.0
                            + "&sign=" + MerchantServer.md5(orderId + amount));
                    return o;
                case 30:
                    // The tn here is built from the order id, whereas UnionPay's app pay takes a
                    // transaction number issued by UnionPay.
                    o.addProperty("tn", "tn" + orderId);
                    return o;
                case 8:
                    walletPay(call, wallet, order, amount);
                    return null;
                default:
                    throw new Refusal(0, 10022, "不支持的支付方式");
            }
        }
    }

    /** Takes the checked password's api_call_token and pays from what the bills leave in the wallet. */
    private void walletPay(Call call, JsonObject wallet, JsonObject order, int amount) throws Refusal {
        String callToken = call.str("api_call_token");
        if (callToken == null || !callToken.equals(text(wallet, "api_call_token"))) {
            throw new Refusal(0, 1003, "密码验证已失效,请重新输入");
        }
        wallet.remove("api_call_token");
        int balance = 0;
        for (JsonElement e : wallet.getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.get("status").getAsInt() == 2) {
                balance += (bill.get("flow").getAsInt() == 1 ? 1 : -1) * bill.get("amount").getAsInt();
            }
        }
        if (balance < amount) {
            throw new Refusal(0, 10023, "钱包余额不足");
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("subject", text(order, "subject"));
        bill.addProperty("remark", "钱包支付");
        bill.addProperty("amount", amount);
        bill.addProperty("trans_type", 1);
        bill.addProperty("status", 2);
        bill.addProperty("order_id", text(order, "order_id"));
        bill.addProperty("buss_type", 302);
        bill.addProperty("flow", 2);
        bill.addProperty("create_time", System.currentTimeMillis());
        wallet.getAsJsonArray("bills").add(bill);
        order.addProperty("status", 1);
        order.addProperty("pay_type", 8);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The account's bound cards of the provider in the body (15 FutureCard, 16 credit card). */
    private Object bankCheck(Call call) {
        int provider = call.integer("provider", 0);
        JsonArray cards = new JsonArray();
        synchronized (server.state) {
            for (JsonElement e : server.table("pf_cards")) {
                JsonObject card = e.getAsJsonObject();
                if (text(card, "account_id").equals(call.pathArg) && card.get("provider").getAsInt() == provider) {
                    cards.add(card.deepCopy());
                }
            }
        }
        return cards;
    }
}
