/*
 * Part of the stand-in merchant backend (see MerchantServer): the new shop's task flow. The groups and
 * their tasks are seed-task.json's "task_groups"; whether a task is done is read off the shop's state
 * as the other routes leave it (the agreement signed, the shop's logo and address, business hours, a
 * delivery area, a printer, goods; the area and printer tasks also when skipped, shop_task_jump). When
 * every task is done the shop's finishTaskStatus becomes 2, and task_complete_all (进入店铺) ends the
 * flow (0). Also the shop's bank account (task 10003 and the SaaS
 * shop's 去绑定), kept on its shop row as "bank_account", with the banks, branches and the province,
 * city and district tree its form picks from (seed-task.json).
 * The cooperation agreement (task 10001, the SaaS shop's 我的合作协议): the form's shop info and categories,
 * each pre-sign or sign kept as a row of "agreements" (the form's fields, the signature's uploaded URL)
 * whose PDF, made from the row, is served under h5/agreement/; signing sets the shop's agreement_pdf.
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
        server.route("api/shop_saas_info", this::saasInfo);
        server.route("api/shop_manage_category_type_list", call -> {
            synchronized (server.state) {
                return server.table("manage_categories").deepCopy();
            }
        });
        server.route("api/shop_agreement_sign_pre", call -> agreement(call, false));
        server.route("api/shop_agreement_sign", call -> agreement(call, true));
        server.route("api/shop_agreement_view", this::agreementView);
        server.route("h5/agreement", this::agreementPdf);
    }

    // ------------------------------------------------------------------ the cooperation agreement

    /** The latest agreement row of the shop (signed ones only, or any), or null. */
    private JsonObject latestAgreement(String shopId, boolean signedOnly) {
        JsonObject latest = null;
        for (JsonElement e : server.table("agreements")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("shop_id").getAsString().equals(shopId) && (!signedOnly || row.get("signed").getAsBoolean())) {
                latest = row;
            }
        }
        return latest;
    }

    private static String text(JsonObject o, String key) {
        return filled(o, key) ? o.get(key).getAsString() : "";
    }

    /** The form's start: the shop's name and address, the last agreement's category and term, the rates. */
    private Object saasInfo(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject shop = server.accounts.shopOf(account);
            JsonObject last = latestAgreement(shop.get("id").getAsString(), false);
            JsonObject info = new JsonObject();
            info.addProperty("commercialName", last != null ? text(last, "name") : text(shop, "shop_name"));
            info.addProperty("provinceCityDistrict", text(shop, "province") + text(shop, "city") + text(shop, "district"));
            info.addProperty("address", last != null ? text(last, "address") : text(shop, "address"));
            if (last != null) {
                info.add("manageCategoryId", last.get("manage_category_id"));
                info.add("manageCategoryName", last.get("manage_category_name"));
                info.add("startTime", last.get("start_time"));
                info.add("endTime", last.get("end_time"));
            }
            JsonArray rates = server.table("commission_rates");
            info.add("commissionRate", rates.deepCopy());
            info.addProperty("commissionRateParams", server.gson.toJson(rates));
            return info;
        }
    }

    private static final String[] AGREEMENT_FIELDS = {"name", "address", "start_time", "end_time", "manage_category_id",
            "manage_category_name", "commission_rate_params", "partyBSignature"};

    /** Keeps the form (with the signature, when sent) as a new row; signing needs an uploaded signature. */
    private Object agreement(Call call, boolean sign) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        if (call.str("name") == null || call.str("name").isEmpty() || call.str("address") == null
                || call.str("address").isEmpty() || call.integer("manage_category_id", 0) == 0
                || call.str("start_time") == null || call.str("start_time").isEmpty()) {
            throw new Refusal("请填写完整的协议信息");
        }
        String signature = call.str("partyBSignature");
        synchronized (server.state) {
            if ((sign || signature != null) && server.find("uploads", "url", String.valueOf(signature)) == null) {
                throw new Refusal("请先签名");
            }
            JsonObject shop = server.accounts.shopOf(account);
            JsonObject row = new JsonObject();
            row.add("shop_id", shop.get("id"));
            for (String field : AGREEMENT_FIELDS) {
                row.add(field, call.params.get(field));
            }
            row.addProperty("signed", sign);
            JsonArray agreements = server.table("agreements");
            row.addProperty("file", shop.get("id").getAsString() + "_" + (agreements.size() + 1) + ".pdf");
            agreements.add(row);
            String url = server.baseUrl() + "h5/agreement/" + row.get("file").getAsString();
            if (sign) {
                shop.addProperty("agreement_pdf", url);
                return null;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("auditStatus", 0);
            answer.addProperty("signFile", url);
            return answer;
        }
    }

    private Object agreementView(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject signed = latestAgreement(server.accounts.shopOf(account).get("id").getAsString(), true);
            if (signed == null) {
                throw new Refusal("协议还未生成哦");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("auditStatus", 1);
            answer.addProperty("signFile", server.baseUrl() + "h5/agreement/" + signed.get("file").getAsString());
            return answer;
        }
    }

    /** The PDF of one agreement row: a page with its terms and who signed it. */
    private Object agreementPdf(Call call) throws Refusal {
        JsonObject row;
        synchronized (server.state) {
            row = server.find("agreements", "file", call.pathArg);
            if (row == null) {
                throw new Refusal("文件不存在");
            }
            row = row.deepCopy();
        }
        String signature = text(row, "partyBSignature");
        String[] lines = {"Cooperation agreement of shop " + row.get("shop_id").getAsString(),
                "Category " + text(row, "manage_category_id") + ", term " + text(row, "start_time") + " to " + text(row, "end_time"),
                "Party B signature: " + (signature.isEmpty() ? "none" : signature.substring(signature.lastIndexOf('/') + 1)),
                row.get("signed").getAsBoolean() ? "Signed" : "Draft"};
        return new MerchantServer.Page("application/pdf", pdf(lines, text(row, "name") + " " + text(row, "address")));
    }

    /** A one-page PDF showing the ASCII lines, the Chinese names in its title (UTF-16 as PDF text strings take it). */
    static String pdf(String[] lines, String title) {
        StringBuilder content = new StringBuilder("BT /F1 14 Tf 50 780 Td\n");
        for (String line : lines) {
            content.append('(').append(line.replaceAll("[()\\\\]", "")).append(") Tj 0 -24 Td\n");
        }
        content.append("ET\n");
        StringBuilder hex = new StringBuilder("FEFF");
        for (char c : title.toCharArray()) {
            hex.append(String.format("%04X", (int) c));
        }
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Title <" + hex + "> >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
                .append(" /Root 1 0 R /Info 6 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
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

    /** Whether the shop skipped the task (shop_task_jump's type: 0 the delivery area, 1 the printer). */
    private boolean skipped(String shopId, int type) {
        for (JsonElement e : server.table("task_jumps")) {
            JsonObject jump = e.getAsJsonObject();
            if (jump.get("shop_id").getAsString().equals(shopId) && jump.get("type").getAsInt() == type) {
                return true;
            }
        }
        return false;
    }

    /** Whether the shop has done (or skipped) the task with this jump code. */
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
                return filled(shop, "deliveryArea") || skipped(id, 0);
            case "10010":
                return has("printers", "shop_id", id) || skipped(id, 1);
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
