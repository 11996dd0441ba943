/*
 * Part of the stand-in merchant backend (see MerchantServer): the wallet. The wallet token comes from
 * wallet/wallet_token for the logged-in account; the other wallet routes take it in the
 * Authorization header ("tk=<token>"). Errors the screens show carry a positive status (their
 * message is toasted); -90801 means the wallet login expired. Amounts are in fen.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class WalletRoutes {
    private final MerchantServer server;

    public WalletRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.route("wallet/wallet_token", this::token);
        server.route("wallet/wallet_account_info", this::accountInfo);
        server.route("wallet/wallet_rmb_buy", this::rmbBuy);
        server.route("wallet/wallet_bill_count", this::billCount);
        server.route("wallet/wallet_bill_detail", this::billDetail);
        server.route("wallet/wallet_my_account", this::myAccount);
        server.route("wallet/wallet_add_account", this::addAccount);
        server.route("wallet/wallet_set_pw", this::setPassword);
        server.route("wallet/wallet_find_pw", this::findPassword);
        server.route("wallet/wallet_auth_pw", this::authPassword);
    }

    private JsonObject walletOf(JsonObject account) throws Refusal {
        JsonObject wallet = server.find("wallets", "account_id", account.get("id").getAsString());
        if (wallet == null) {
            throw new Refusal(0, 1001, "钱包不存在");
        }
        return wallet;
    }

    /** The wallet whose token the request carries. */
    public JsonObject wallet(Call call) throws Refusal {
        String token = call.token();
        JsonObject wallet = token == null || token.isEmpty() ? null : server.find("wallets", "token", token);
        if (wallet == null) {
            throw new Refusal(0, AccountRoutes.STATUS_LOGIN_INVALID, "钱包登录已失效");
        }
        return wallet;
    }

    private Object token(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject wallet = walletOf(account);
            String token = "wt" + UUID.randomUUID().toString().replace("-", "");
            wallet.addProperty("token", token);
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            return o;
        }
    }

    /** status 5 (no password) until a password is set, else the stored status. */
    private Object accountInfo(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject wallet = wallet(call);
            JsonObject o = new JsonObject();
            boolean noPassword = wallet.get("password").getAsString().isEmpty();
            o.addProperty("status", noPassword ? 5 : wallet.get("status").getAsInt());
            o.add("rmb_buy_wallet_id", wallet.get("rmb_buy_wallet_id"));
            return o;
        }
    }

    private int sum(JsonObject wallet, int flow, int transType, int status) {
        return sum(wallet, flow, transType, status, 0);
    }

    /** The bills' amounts of the flow, trans_type and status (0: any) made at or after since (their create_time). */
    private int sum(JsonObject wallet, int flow, int transType, int status, long since) {
        int sum = 0;
        for (JsonElement e : wallet.getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.get("flow").getAsInt() == flow && (transType == 0 || bill.get("trans_type").getAsInt() == transType)
                    && (status == 0 || bill.get("status").getAsInt() == status)
                    && (bill.has("create_time") ? bill.get("create_time").getAsLong() : 0) >= since) {
                sum += bill.get("amount").getAsInt();
            }
        }
        return sum;
    }

    /** Balances from the bills: what came in less what went out, and what is still under way. */
    private Object rmbBuy(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject wallet = wallet(call);
            int balance = sum(wallet, 1, 0, 2) - sum(wallet, 2, 0, 2);
            JsonObject o = new JsonObject();
            o.add("wallet_id", wallet.get("rmb_buy_wallet_id"));
            o.addProperty("wallet_type", 1);
            o.addProperty("status", 1);
            o.addProperty("receiving", sum(wallet, 1, 0, 1));
            o.addProperty("paying", sum(wallet, 2, 0, 1));
            o.addProperty("withdrawable", balance);
            o.addProperty("payable", balance);
            return o;
        }
    }

    private Object billCount(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject wallet = wallet(call);
            JsonObject o = new JsonObject();
            o.add("wallet_id", wallet.get("rmb_buy_wallet_id"));
            LocalDate today = LocalDate.now();
            o.addProperty("today_income", sum(wallet, 1, 1, 2, startOf(today)));
            o.addProperty("total_income", sum(wallet, 1, 1, 2));
            o.addProperty("month_withdraw", sum(wallet, 2, 2, 2, startOf(today.withDayOfMonth(1))));
            o.addProperty("total_withdraw", sum(wallet, 2, 2, 2));
            return o;
        }
    }

    private static long startOf(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** One page of bills as the Java list services answer ({list, total, pageNum, pageSize}); no data past the end. */
    private Object billDetail(Call call) throws Refusal {
        synchronized (server.state) {
            List<JsonObject> bills = new ArrayList<>();
            wallet(call).getAsJsonArray("bills").forEach(e -> bills.add(e.getAsJsonObject()));
            JsonObject page = MerchantServer.page(bills, call.integer("page", 1), call.integer("page_size", 20));
            return page.getAsJsonArray("list").size() == 0 ? null : page.deepCopy();
        }
    }

    private Object myAccount(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject wallet = wallet(call);
            if (!wallet.has("accounts")) {
                wallet.add("accounts", new JsonArray());
            }
            // no account bound: no data, as for a bill page past the end
            JsonArray accounts = wallet.getAsJsonArray("accounts");
            return accounts.size() == 0 ? null : accounts.deepCopy();
        }
    }

    /** Takes up the api_call_token that a checked password gave for this wallet. */
    private void useCallToken(JsonObject wallet, String token) throws Refusal {
        JsonElement stored = wallet.get("api_call_token");
        if (token == null || stored == null || stored.isJsonNull() || !stored.getAsString().equals(token)) {
            throw new Refusal(0, 1003, "密码验证已失效,请重新输入");
        }
        wallet.remove("api_call_token");
    }

    private Object addAccount(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject wallet = wallet(call);
            useCallToken(wallet, call.str("api_call_token"));
            String account = call.str("third_account_id");
            if (account == null || account.isEmpty()) {
                throw new Refusal(0, 1004, "请输入账号");
            }
            if (!wallet.has("accounts")) {
                wallet.add("accounts", new JsonArray());
            }
            JsonObject row = new JsonObject();
            row.addProperty("provider", call.integer("provider", 1));
            row.addProperty("third_account_id", account);
            row.addProperty("name", call.str("name"));
            row.addProperty("mobile", call.str("mobile"));
            wallet.getAsJsonArray("accounts").add(row);
            return null;
        }
    }

    /** POST sets the first password; PUT changes it, checking the old one. */
    private Object setPassword(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject wallet = wallet(call);
            String current = wallet.get("password").getAsString();
            if ("PUT".equalsIgnoreCase(call.method)) {
                if (!current.equals(call.str("old_password"))) {
                    throw new Refusal(0, 1005, "原密码错误");
                }
                wallet.addProperty("password", newPassword(call.str("new_password")));
            } else {
                if (!current.isEmpty()) {
                    throw new Refusal(0, 1006, "已设置过密码");
                }
                wallet.addProperty("password", newPassword(call.str("password")));
            }
            return null;
        }
    }

    private static String newPassword(String password) throws Refusal {
        if (password == null || password.isEmpty()) {
            throw new Refusal(0, 1007, "请输入新密码");
        }
        return password;
    }

    /** A new password for the account's mobile, with the SMS code last sent there. */
    private Object findPassword(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject wallet = wallet(call);
            JsonObject account = server.find("accounts", "id", wallet.get("account_id").getAsString());
            String mobile = call.str("mobile");
            if (account == null || mobile == null || !mobile.equals(account.get("mp").getAsString())) {
                throw new Refusal(0, 1008, "手机号与账号不符");
            }
            if (!server.accounts.takeSmsCode(mobile, call.str("sms_code"))) {
                throw new Refusal(0, 1009, "验证码错误");
            }
            wallet.addProperty("password", newPassword(call.str("password")));
            return null;
        }
    }

    /** Checks the password; answers a one-time api_call_token for the next paying or binding call. */
    private Object authPassword(Call call) throws Refusal {
        synchronized (server.state) {
            JsonObject wallet = wallet(call);
            String password = wallet.get("password").getAsString();
            if (password.isEmpty()) {
                throw new Refusal(0, 1010, "请先设置钱包密码");
            }
            if (!password.equals(call.str("password"))) {
                throw new Refusal(0, 1011, "密码错误");
            }
            String token = "ct" + UUID.randomUUID().toString().replace("-", "");
            wallet.addProperty("api_call_token", token);
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            return o;
        }
    }
}
