/*
 * Part of the stand-in merchant backend (see MerchantServer): the shop's settings - editing the shop
 * (name, notice, intro, phone, logo, open state, business hours, printer; shop_task_complete's weekly
 * hours and base info), the qualifications (an upload waits for audit as the license_pending_list),
 * the printer brands and
 * their test print, the account's shops to switch between, the auto meal-out setting, and the table
 * QR codes (each table's code a real QR picture, PNG, drawn by zxing from the table's order address). The shops are seed.json's "shops" (every shop of
 * the account's commercial_id is the account's); the other tables are in seed-shop.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import standin.MerchantServer.Call;
import standin.MerchantServer.Page;
import standin.MerchantServer.Refusal;

public class ShopRoutes {
    /** What takeout_shop_edit takes, as the app sends it, and the shop's field it sets. */
    private static final String[][] EDITS = {
            {"shop_name", "shop_name"}, {"introduction", "introduction"}, {"content", "announcement"},
            {"service_tel", "service_tel"}, {"pic", "pic"}, {"is_open", "is_open"},
            {"is_notice_open", "is_notice_open"}, {"is_vibration_open", "is_vibration_open"}};

    private final MerchantServer server;

    public ShopRoutes(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.route("api/takeout_shop_edit", this::edit);
        server.route("api/takeout_shop_choose", this::choose);
        server.route("api/auto_out_time", this::autoOutTime);
        server.route("api/auto_out_time_set", this::autoOutTimeSet);
        server.route("api/printer_list", this::printerList);
        server.route("api/test_printer_param", this::testPrinter);
        server.route("api/shop_task_complete", this::taskComplete);
        server.route("api/shop_qualification_info", this::qualificationInfo);
        server.route("api/add_shop_qualification", this::addQualification);
        server.route("api/shop_qrcode_list", this::qrcodeList);
        server.route("api/shop_qrcode_add", call -> qrcodeSave(call, false));
        server.route("api/shop_qrcode_modify", call -> qrcodeSave(call, true));
        server.route("api/shop_qrcode_download", this::qrcodeDownload);
        server.route("api/generate_shop_qr_code", this::shopQrcode);
        server.route("api/qrcode_image", this::qrcodeImage);
    }

    /** The account's shop that the request names (id, shop_id or supplierId), else the account's own. */
    JsonObject shop(Call call, JsonObject account) throws Refusal {
        String id = call.str("id");
        for (String key : new String[]{"shop_id", "supplierId"}) {
            if (id == null || id.isEmpty()) {
                id = call.str(key);
            }
        }
        if (id == null || id.isEmpty()) {
            return server.accounts.shopOf(account);
        }
        JsonObject shop = server.find("shops", "id", id);
        if (shop == null) {
            throw new Refusal("店铺不存在");
        }
        if (!shop.get("commercial_id").getAsString().equals(account.get("commercial_id").getAsString())) {
            throw new Refusal("无权操作该店铺");
        }
        return shop;
    }

    private Object edit(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject shop = shop(call, account);
            String name = call.str("shop_name");
            if (name != null && name.trim().isEmpty()) {
                throw new Refusal("店铺名称不能为空");
            }
            for (String[] edit : EDITS) {
                if (call.params.has(edit[0])) {
                    shop.add(edit[1], call.params.get(edit[0]));
                }
            }
            if (call.params.has("shop_open_setting")) {
                shop.add("open_setting", call.params.get("shop_open_setting"));
            }
            if (call.params.has("brand_id")) {
                JsonObject printer = new JsonObject();
                for (String key : new String[]{"brand_id", "contact_number", "sn", "machine_no", "machine_key", "remark_length"}) {
                    if (call.params.has(key)) {
                        printer.add(key, call.params.get(key));
                    }
                }
                shop.add("printer", printer);
            }
        }
        return null;
    }

    /** The account's shops, the one the request names selected, each with its whole detail. */
    private Object choose(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        JsonArray list = new JsonArray();
        synchronized (server.state) {
            String selected = shop(call, account).get("id").getAsString();
            for (JsonElement e : server.table("shops")) {
                JsonObject shop = e.getAsJsonObject();
                if (!shop.get("commercial_id").getAsString().equals(account.get("commercial_id").getAsString())) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "shop_name", "mp", "is_open", "account", "pic"}) {
                    row.add(key, shop.get(key));
                }
                row.addProperty("is_selected", shop.get("id").getAsString().equals(selected) ? 1 : 0);
                row.addProperty("wait_deal_num", waitDeal(shop.get("id").getAsString()));
                row.add("shop_detail", shop.deepCopy());
                list.add(row);
            }
        }
        return list;
    }

    /** The shop's 待处理 items, as its 待处理 tab lists them: refunds to answer and orders to make. */
    private int waitDeal(String shopId) {
        int count = 0;
        for (JsonElement e : server.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (shopId.equals(order.get("supplierId").getAsString())) {
                JsonObject refund = server.find("refunds", "orderId", order.get("orderId").getAsString());
                count += refund != null && refund.get("needHandle").getAsInt() == 1 ? 1 : 0;
                count += order.get("status").getAsInt() == 1001 && order.get("refundStatus").getAsInt() != 4 ? 1 : 0;
            }
        }
        return count;
    }

    private JsonObject autoOut(JsonObject shop) {
        JsonObject setting = server.find("auto_out_times", "shop_id", shop.get("id").getAsString());
        if (setting == null) {
            setting = new JsonObject();
            setting.add("shop_id", shop.get("id"));
            setting.addProperty("is_auto_meal", 0);
            setting.addProperty("minutes", 0);
            server.table("auto_out_times").add(setting);
        }
        return setting;
    }

    private Object autoOutTime(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject answer = autoOut(shop(call, account)).deepCopy();
            answer.addProperty("notice", "开启后，商家接单" + answer.get("minutes").getAsInt() + "分钟后自动出餐并通知用户");
            return answer;
        }
    }

    private Object autoOutTimeSet(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        int minutes = call.integer("minutes", -1);
        int on = call.integer("is_auto_meal", 0);
        synchronized (server.state) {
            JsonObject setting = autoOut(shop(call, account));
            setting.addProperty("is_auto_meal", on);
            if (minutes >= 0) {
                setting.addProperty("minutes", minutes);
            }
        }
        return null;
    }

    private Object printerList(Call call) throws Refusal {
        server.accounts.loggedIn(call);
        JsonObject answer = new JsonObject();
        synchronized (server.state) {
            answer.add("brandList", server.table("printer_brands").deepCopy());
        }
        return answer;
    }

    /** Prints a test page on the described printer: kept in printer_tests, its result answered. */
    private Object testPrinter(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject shop = shop(call, account);
            JsonObject brand = server.find("printer_brands", "brandId", call.str("brand_id"));
            if (brand == null) {
                throw new Refusal("打印机品牌不存在");
            }
            String machine = call.str("machine_no");
            if (machine == null || machine.isEmpty()) {
                machine = call.str("sn");
            }
            String key = call.str("machine_key");
            if (machine == null || machine.isEmpty()) {
                throw new Refusal("请输入机器码");
            }
            if (brand.get("needKey").getAsInt() == 1 && (key == null || key.isEmpty())) {
                throw new Refusal("该品牌打印机需要秘钥");
            }
            JsonArray tests = server.table("printer_tests");
            JsonObject test = new JsonObject();
            test.addProperty("id", tests.size() + 1);
            test.add("shop_id", shop.get("id"));
            test.addProperty("printerParam", brand.get("brandName").getAsString() + " " + machine);
            test.addProperty("printResult", "测试页已发送到" + brand.get("brandName").getAsString() + "(" + machine + ")，共"
                    + call.integer("contact_number", 1) + "联");
            test.addProperty("isHandPrint", true);
            test.addProperty("printTime", System.currentTimeMillis());
            tests.add(test);
            return test;
        }
    }

    // ------------------------------------------------------------------ table QR codes

    private Object qrcodeList(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        JsonArray list = new JsonArray();
        synchronized (server.state) {
            String shopId = server.accounts.shopOf(account).get("id").getAsString();
            for (JsonElement e : server.table("table_qrcodes")) {
                if (e.getAsJsonObject().get("shop_id").getAsString().equals(shopId)) {
                    list.add(e.deepCopy());
                }
            }
        }
        if (list.size() == 0) {
            throw new Refusal(0, -10005, "暂无桌贴");
        }
        return list;
    }

    /** The tables a sticker row covers: prefix + each number of its range, or its one table. */
    private static JsonArray tables(JsonObject row) {
        JsonArray tables = new JsonArray();
        if (row.get("is_batch").getAsInt() == 1) {
            int min = Integer.parseInt(row.get("min_table").getAsString());
            int max = Integer.parseInt(row.get("max_table").getAsString());
            for (int i = min; i <= max; i++) {
                tables.add(row.get("table_prefix").getAsString() + i);
            }
        } else {
            tables.add(row.get("table_no").getAsString());
        }
        return tables;
    }

    private Object qrcodeSave(Call call, boolean modify) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject shop = shop(call, account);
            JsonObject row;
            if (modify) {
                row = server.find("table_qrcodes", "id", call.str("table_id"));
                if (row == null || !row.get("shop_id").getAsString().equals(shop.get("id").getAsString())) {
                    throw new Refusal("桌贴不存在");
                }
            } else {
                row = new JsonObject();
            }
            JsonObject edited = row.deepCopy();
            edited.addProperty("is_batch", call.integer("is_batch", 0));
            for (String key : new String[]{"table_prefix", "min_table", "max_table", "table_no"}) {
                edited.addProperty(key, call.str(key) == null ? "" : call.str(key));
            }
            try {
                if (edited.get("is_batch").getAsInt() == 1
                        && Integer.parseInt(edited.get("min_table").getAsString()) >= Integer.parseInt(edited.get("max_table").getAsString())) {
                    throw new Refusal("最小桌号不能大于最大桌号");
                }
            } catch (NumberFormatException e) {
                throw new Refusal("桌号区间须为数字");
            }
            if (edited.get("is_batch").getAsInt() != 1 && edited.get("table_no").getAsString().isEmpty()) {
                throw new Refusal("请输入桌号");
            }
            JsonArray tables = tables(edited);
            for (JsonElement e : server.table("table_qrcodes")) {
                JsonObject other = e.getAsJsonObject();
                if (other == row || !other.get("shop_id").getAsString().equals(shop.get("id").getAsString())) {
                    continue;
                }
                for (JsonElement table : tables(other)) {
                    if (tables.contains(table)) {
                        throw new Refusal("桌号" + table.getAsString() + "已有桌贴");
                    }
                }
            }
            if (!modify) {
                JsonArray all = server.table("table_qrcodes");
                row.addProperty("id", String.valueOf(all.size() + 1 + 9000));
                row.add("shop_id", shop.get("id"));
                row.addProperty("create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                all.add(row);
            }
            for (String key : edited.keySet()) {
                row.add(key, edited.get(key));
            }
            row.addProperty("table_number", tables.size());
        }
        return null;
    }

    /** One picture address per table of the sticker row. */
    private Object qrcodeDownload(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        JsonArray pics = new JsonArray();
        synchronized (server.state) {
            String shopId = server.accounts.shopOf(account).get("id").getAsString();
            JsonObject row = server.find("table_qrcodes", "id", call.str("table_id"));
            if (row == null || !row.get("shop_id").getAsString().equals(shopId)) {
                throw new Refusal("桌贴不存在");
            }
            for (JsonElement table : tables(row)) {
                JsonObject pic = new JsonObject();
                pic.addProperty("pic", server.baseUrl() + "api/qrcode_image/" + shopId + "_"
                        + URLEncoder.encode(table.getAsString(), StandardCharsets.UTF_8));
                pics.add(pic);
            }
        }
        return pics;
    }

    /** The shop's own code: the address of its picture. */
    private Object shopQrcode(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            return server.baseUrl() + "api/qrcode_image/" + server.accounts.shopOf(account).get("id").getAsString();
        }
    }

    /** The QR picture (PNG) of "shop" or "shop_table": the shop's order page, for that table. */
    private Object qrcodeImage(Call call) throws Refusal {
        String arg = call.pathArg == null ? "" : call.pathArg;
        int split = arg.indexOf('_');
        String shopId = split < 0 ? arg : arg.substring(0, split);
        synchronized (server.state) {
            if (server.find("shops", "id", shopId) == null) {
                throw new Refusal("店铺不存在");
            }
        }
        String content = server.baseUrl() + "h5/scan_order?shop_id=" + shopId
                + (split < 0 ? "" : "&table=" + URLEncoder.encode(arg.substring(split + 1), StandardCharsets.UTF_8));
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Page("image/png", new String(png.toByteArray(), StandardCharsets.ISO_8859_1));
        } catch (WriterException | IOException e) {
            throw new Refusal("二维码生成失败: " + e.getMessage());
        }
    }

    // ------------------------------------------------------------------ the shop's task steps

    private static final String[] WEEKDAYS = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * weeks_no: the weekly hours (each {weeks "1,2", shop_open_setting [{begin_time, end_time}]}),
     * kept as the shop's weeks_no with open_rules 1; shop_base: fields of the shop set as sent.
     */
    private Object taskComplete(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            JsonObject shop = server.accounts.shopOf(account);
            JsonElement weeksNo = call.params.get("weeks_no");
            if (weeksNo != null && weeksNo.isJsonArray()) {
                JsonArray days = new JsonArray();
                for (JsonElement e : weeksNo.getAsJsonArray()) {
                    JsonObject sent = e.getAsJsonObject();
                    String weeks = sent.has("weeks") ? sent.get("weeks").getAsString() : "";
                    JsonArray slots = sent.has("shop_open_setting") ? sent.getAsJsonArray("shop_open_setting") : new JsonArray();
                    if (weeks.isEmpty() || slots.size() == 0) {
                        throw new Refusal("营业日和营业时段不能为空");
                    }
                    StringBuilder weekstr = new StringBuilder();
                    for (String day : weeks.split(",")) {
                        int d = Integer.parseInt(day.trim());
                        if (d < 1 || d > 7) {
                            throw new Refusal("营业日不正确");
                        }
                        weekstr.append(weekstr.length() == 0 ? "" : "、").append(WEEKDAYS[d]);
                    }
                    JsonArray openSetting = new JsonArray();
                    for (JsonElement slot : slots) {
                        JsonObject o = new JsonObject();
                        o.add("begin_time", slot.getAsJsonObject().get("begin_time"));
                        o.add("end_time", slot.getAsJsonObject().get("end_time"));
                        openSetting.add(o);
                    }
                    JsonObject day = new JsonObject();
                    day.addProperty("weeks", weeks);
                    day.addProperty("weekstr", weekstr.toString());
                    day.add("open_setting", openSetting);
                    days.add(day);
                }
                shop.add("weeks_no", days);
                shop.addProperty("open_rules", 1);
            }
            DeliveryRoutes.deliveryArea(call, shop);
            JsonElement base = call.params.get("shop_base");
            if (base != null && base.isJsonObject()) {
                for (String key : base.getAsJsonObject().keySet()) {
                    shop.add(key, base.getAsJsonObject().get(key));
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ qualifications

    private JsonObject qualification(JsonObject shop) {
        JsonObject row = server.find("qualifications", "shop_id", shop.get("id").getAsString());
        if (row == null) {
            row = new JsonObject();
            row.add("shop_id", shop.get("id"));
            row.addProperty("audit_status", 4);
            row.addProperty("coop_type", 1);
            row.add("license_list", new JsonArray());
            row.add("food_license_list", new JsonArray());
            server.table("qualifications").add(row);
        }
        return row;
    }

    private Object qualificationInfo(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        synchronized (server.state) {
            return qualification(shop(call, account)).deepCopy();
        }
    }

    /** The sent licences wait for audit (status 0) as the license_pending_list; the current ones stay. */
    private Object addQualification(Call call) throws Refusal {
        JsonObject account = server.accounts.loggedIn(call);
        JsonArray licenses = call.params.has("license_list") ? call.params.getAsJsonArray("license_list") : new JsonArray();
        JsonArray foodLicenses = call.params.has("food_license_list") ? call.params.getAsJsonArray("food_license_list") : new JsonArray();
        if (licenses.size() == 0 || foodLicenses.size() == 0) {
            throw new Refusal("请上传营业执照和食品经营许可证");
        }
        for (JsonElement e : licenses) {
            if (!e.getAsJsonObject().has("license") || e.getAsJsonObject().get("license").getAsString().isEmpty()) {
                throw new Refusal("营业执照图片不能为空");
            }
        }
        for (JsonElement e : foodLicenses) {
            if (!e.getAsJsonObject().has("food_license") || e.getAsJsonObject().get("food_license").getAsString().isEmpty()) {
                throw new Refusal("许可证图片不能为空");
            }
        }
        synchronized (server.state) {
            JsonObject row = qualification(shop(call, account));
            JsonObject pending = new JsonObject();
            pending.addProperty("audit_status", 0);
            pending.addProperty("coop_type", call.integer("coop_type", 1));
            pending.add("license_list", licenses);
            pending.add("food_license_list", foodLicenses);
            row.add("license_pending_list", pending);
        }
        return null;
    }
}
