/*
 * Part of the stand-in merchant backend (see MerchantServer): the new shop's task flow. The groups and
 * their tasks are seed-task.json's "task_groups"; whether a task is done is read off the shop's state
 * as the other routes leave it (the agreement signed, the shop's logo and address, business hours, a
 * delivery area, a printer, goods). When every task is done the shop's finishTaskStatus becomes 2, and
 * task_complete_all (进入店铺) ends the flow (0). Also the shop's bank account (task 10003 and the SaaS
 * shop's 去绑定), kept on its shop row as "bank_account", with the banks, branches and the province,
 * city and district tree its form picks from (seed-task.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.MerchantServer.Call;
import standin.MerchantServer.Refusal;

public class TaskRoutes {
    private final MerchantServer server;

    public TaskRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.route("api/my_task_list", this::taskList);
        server.route("api/task_complete_all", this::completeAll);
        server.route("api/takeout_saas_bank_info", this::bankInfo);
        server.route("api/shop_acount_bind_info", this::bankInfo);
        server.route("api/takeout_saas_bank_info_edit", this::bankInfoEdit);
        server.route("api/province_city_tree", call -> {
            synchronized (server.state) {
                return server.table("bank_areas").deepCopy();
            }
        });
        server.route("wallet/wallet_bank_list", call -> {
            synchronized (server.state) {
                return server.table("banks").deepCopy();
            }
        });
        server.route("wallet/wallet_bank_branch_search_list", this::branches);
    }

    /** What the bank account form sends and keeps; the shop's bank account answers the same fields. */
    private static final String[] BANK_FIELDS = {"account_type", "pay_name", "bank_account_encryption", "bank_name",
            "bank_id", "bank_branch_id", "bank_branch_name", "bank_no", "bank_province_code", "bank_province_name",
            "bank_city_code", "bank_city_name", "bank_area_code", "bank_area_name"};

    private Object bankInfo(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject shop = server.accounts.shopOf(account);
            return shop.has("bank_account") ? shop.getAsJsonObject("bank_account").deepCopy() : new JsonObject();
        }
    }

    private Object bankInfoEdit(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        JsonObject bank = new JsonObject();
        for (String field : BANK_FIELDS) {
            String value = call.str(field);
            if (value == null || value.isEmpty() || value.equals("0")) {
                throw new Refusal("请填写完整的银行卡信息");
            }
            bank.add(field, call.params.get(field));
        }
        if (AccountRoutes.decryptPhone(call.str("bank_account_encryption")).isEmpty()) {
            throw new Refusal("银行卡号不正确");
        }
        synchronized (server.state) {
            JsonObject branch = server.find("bank_branches", "bank_branch_id", call.str("bank_branch_id"));
            if (branch == null || !branch.get("bank_id").getAsString().equals(call.str("bank_id"))) {
                throw new Refusal("开户支行不属于所选银行");
            }
            JsonObject shop = server.accounts.shopOf(account);
            shop.add("bank_account", bank);
            shop.addProperty("saas_bank_status", 1);
            return null;
        }
    }

    /** The branches of the bank whose names hold the keyword (all of them without one). */
    private Object branches(Call call) {
        String bankId = String.valueOf(call.str("bank_id"));
        String keyword = call.str("bank_branch_name");
        JsonArray list = new JsonArray();
        synchronized (server.state) {
            for (JsonElement e : server.table("bank_branches")) {
                JsonObject branch = e.getAsJsonObject();
                if (branch.get("bank_id").getAsString().equals(bankId)
                        && (keyword == null || branch.get("bank_branch_name").getAsString().contains(keyword))) {
                    list.add(branch.deepCopy());
                }
            }
        }
        return list;
    }

    private static boolean filled(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return false;
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray().size() > 0;
        }
        return !e.isJsonPrimitive() || !e.getAsString().isEmpty();
    }

    private boolean has(String table, String field, String shopId) {
        for (JsonElement e : server.table(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(shopId)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the shop has done the task with this jump code. */
    boolean done(JsonObject shop, String code) {
        String id = shop.get("id").getAsString();
        switch (code) {
            case "10001":
                return filled(shop, "agreement_pdf");
            case "10003":
                return filled(shop, "bank_account");
            case "10005":
                return filled(shop, "pic") && filled(shop, "address");
            case "10007":
                return filled(shop, "open_setting");
            case "10009":
                return filled(shop, "deliveryArea");
            case "10010":
                return has("printers", "shop_id", id);
            case "10011":
                return has("goods", "shopCode", id);
            default:
                return false;
        }
    }

    /** The groups with each task's status (1 done, 0 to do) and the count done; all done moves the shop to 2. */
    private Object taskList(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject shop = server.accounts.shopOf(account);
            JsonArray groups = new JsonArray();
            boolean allDone = true;
            for (JsonElement e : server.table("task_groups")) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                int finished = 0;
                for (JsonElement t : group.getAsJsonArray("list")) {
                    JsonObject task = t.getAsJsonObject();
                    boolean done = done(shop, task.get("jumpType").getAsString());
                    task.addProperty("status", done ? 1 : 0);
                    task.addProperty("statusTips", done ? "已完成" : "去完成");
                    finished += done ? 1 : 0;
                }
                group.addProperty("taskNum", group.getAsJsonArray("list").size());
                group.addProperty("finishTask", finished);
                allDone &= finished == group.getAsJsonArray("list").size();
                groups.add(group);
            }
            if (allDone && shop.has("finishTaskStatus") && shop.get("finishTaskStatus").getAsInt() == 1) {
                shop.addProperty("finishTaskStatus", 2);
            }
            return groups;
        }
    }

    private Object completeAll(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject shop = server.accounts.shopOf(account);
            if (!shop.has("finishTaskStatus") || shop.get("finishTaskStatus").getAsInt() != 2) {
                throw new Refusal("您还有未完成的开店任务");
            }
            shop.addProperty("finishTaskStatus", 0);
            return null;
        }
    }
}
