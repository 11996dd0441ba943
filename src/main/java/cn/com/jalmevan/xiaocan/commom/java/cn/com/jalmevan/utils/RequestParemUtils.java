/*
 * Builds the parameter sets for the merchant app's server calls. Each static method picks a
 * builder flavour (PhpRequestParem, SignNewRequestParem, JavaRequestParem, JavaRequestLinkedParem
 * or the base RequestParem), picks GET or POST and a URL from UrlAddress, and fills named fields
 * with chained put or putBody calls. The finished builder goes back to the caller. Most methods
 * read shared global state when they run: the login token from UserInfoUtils or Constant, the
 * selected shop from Constant.currentShopId, and the cached TakeoutShopBean from UserInfoUtils.
 * Login and shop selection therefore have to be in place before building. Optional values are
 * added only when a null or emptiness check passes, and three methods return null instead of a
 * builder when building throws.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils;

import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.user.ShopDeliveryAreaFeeBean;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.JavaRequestLinkedParem;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.xiaocan.main.model.BenefitProductBean;
import cn.com.jalmevan.xiaocan.main.model.CompleteTaskShopAddressBean;
import cn.com.jalmevan.xiaocan.main.model.CompleteTaskShopBean;
import cn.com.jalmevan.xiaocan.main.model.CompleteTaskShopMinAmountBean;
import cn.com.jalmevan.xiaocan.main.model.CustomCouponBean;
import cn.com.jalmevan.xiaocan.main.model.CustomPromotionReduceBean;
import cn.com.jalmevan.xiaocan.main.model.PenddingRefundGoods;
import cn.com.jalmevan.xiaocan.main.model.PromotionCreateRequestBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionCreateWeeksBean;
import cn.com.jalmevan.xiaocan.main.model.QrCodeBean;
import cn.com.jalmevan.xiaocan.main.model.ShopBankAccountInfoBean;
import cn.com.jalmevan.xiaocan.main.model.ShopBusinessOpenInfoBean;
import cn.com.jalmevan.xiaocan.main.model.ShopDeliveryPersonBean;
import cn.com.jalmevan.xiaocan.main.model.ShopQualificationBean;
import cn.com.jalmevan.xiaocan.main.model.ShopSaasInfoBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutEditGoodsBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsMutiBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsMutiSortBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields: each method works only from its arguments and the globals it reads at call
 * time. A builder made before the token or current shop changes therefore keeps whatever values
 * were present when it was built.
 */
public class RequestParemUtils {

    /**
     * Sends no token, shop id or other parameters, only the URL from UrlAddress.getAPP_SEETING. It
     * depends on no login state.
     */
    public static RequestParem getAppSetting() {

        return PhpRequestParem.post(UrlAddress.getAPP_SEETING());
    }

    /**
     * 登陆
     */
    public static RequestParem getLoginParam(String name, String psw) {

        // Any exception thrown while encrypting or building is printed and turned into a null
        // return. Callers must check for null before sending the result.
        try {
            // The raw password never goes on this request. Only the AES256Cipher.encrypt output is
            // sent, under "password", despite the variable's md5 name.
            String pwd_md5 = AES256Cipher.encrypt(psw, "YOUR_AES256_KEY");
            // client_type is fixed at 2, the same value getTakeoutLogout sends, so login and
            // logout report the same client kind.
            RequestParem put = PhpRequestParem.post(UrlAddress.getTakeoutLogin())
                    .put("password", pwd_md5)
                    .put("account", name)
                    .put("client_type", 2);
            return put;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取自动出餐时间
     */
    public static RequestParem getAutoOutTime(String shop_id, String token) {

        // Takes both the shop id and the token from the caller rather than from the globals most
        // builders here read.
        return PhpRequestParem.post(UrlAddress.getAutoOutTime())
                .put("shop_id", shop_id)
                .put("token", token);
    }

    /**
     * 设置自动出餐时间
     */
    public static RequestParem getAutoOutTimeSet(String shop_id, int isAutoMeal, int minute, String token) {

        // isAutoMeal and minute are forwarded unchanged as is_auto_meal and minutes. No range
        // check happens here, so a negative minute count reaches the server as given.
        return PhpRequestParem.post(UrlAddress.getAutoOutTimeSet())
                .put("shop_id", shop_id)
                .put("is_auto_meal", isAutoMeal)
                .put("minutes", minute)
                .put("token", token);
    }

    /**
     * 获取商家信息
     */
    public static RequestParem getShopInfo(String token, String shop_id) {
        // Unlike the shop edit builders below, the token comes from the argument rather than
        // UserInfoUtils.
        RequestParem put = PhpRequestParem.post(UrlAddress.getTakeoutShopInfo())
                .put("token", token);
        // NoNullUtils.isEmpty decides whether shop_id is added. With null or an empty string the
        // request carries only the token.
        if (!NoNullUtils.isEmpty(shop_id)) {
            put.put("shop_id", shop_id);
        }
        return put;
    }

    /**
     * This and the following edit builders all post to getTakeoutShopEdit with the global login
     * token. Each one carries a single changed field, so one call updates one shop setting. The
     * opening-time list is handed to put as a list object, not flattened into separate fields.
     */
    public static RequestParem getEditShopBusinessTime(int shopId, List<TakeoutShopBean.OpenSettingBean> time) {
        return PhpRequestParem.post(UrlAddress.getTakeoutShopEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("id", shopId)
                .put("shop_open_setting", time);
    }

    /**
     * The shop is keyed by the int "id" argument; the new name goes under shop_name.
     */
    public static RequestParem getEditShopName(int shopId, String shopName) {
        return PhpRequestParem.post(UrlAddress.getTakeoutShopEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("id", shopId)
                .put("shop_name", shopName);
    }

    /**
     * Same edit endpoint; carries only the introduction text besides token and id.
     */
    public static RequestParem getEditShopIntroduction(int shopId, String introduction) {
        return PhpRequestParem.post(UrlAddress.getTakeoutShopEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("id", shopId)
                .put("introduction", introduction);
    }

    /**
     * Same edit endpoint; the text goes under "content", a separate field from introduction.
     */
    public static RequestParem getEditShopContent(int shopId, String content) {
        return PhpRequestParem.post(UrlAddress.getTakeoutShopEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("id", shopId)
                .put("content", content);
    }

    /**
     * Unlike its neighbours, this identifies the shop through supplierId taken from
     * Constant.currentShopId rather than an "id" argument. pos is forwarded as is_notice_open
     * unchanged.
     */
    public static RequestParem getEditShopNoticeStatus(int pos) {
        return PhpRequestParem.post(UrlAddress.getTakeoutShopEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId)
                .put("is_notice_open", pos);
    }

    /**
     * Mirrors getEditShopNoticeStatus: the shop comes from the global current shop id and pos is
     * sent as is_vibration_open.
     */
    public static RequestParem getEditShopVibrationStatus(int pos) {
        return PhpRequestParem.post(UrlAddress.getTakeoutShopEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId)
                .put("is_vibration_open", pos);
    }

    /**
     * The telephone string is forwarded as service_tel without any format check.
     */
    public static RequestParem getEditShopServiceTel(int shopId, String tel) {
        return PhpRequestParem.post(UrlAddress.getTakeoutShopEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("id", shopId)
                .put("service_tel", tel);
    }

    /**
     * Expects an already uploaded image URL; only that string is sent, under pic.
     */
    public static RequestParem getEditShopPhoto(int shopId, String url) {
        return PhpRequestParem.post(UrlAddress.getTakeoutShopEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("id", shopId)
                .put("pic", url);
    }

    /**
     * shopStatus goes to is_open unchanged. No mapping happens here, so the caller must pass the
     * value the server expects.
     */
    public static RequestParem getEditShopStatus(int shopId, int shopStatus) {
        return PhpRequestParem.post(UrlAddress.getTakeoutShopEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("id", shopId)
                .put("is_open", shopStatus);
    }

    /**
     * Printer settings for brands identified by a serial number (sn). The overload below sends
     * machine_no and machine_key instead.
     */
    public static RequestParem getEditShopPrinter(int shopId, int printBrandId, String contact_number, String printerSn) {
        return PhpRequestParem.post(UrlAddress.getTakeoutShopEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("id", shopId)
                .put("contact_number", contact_number)
                .put("brand_id", printBrandId)
                .put("sn", printerSn);
    }

    /**
     * Second printer overload. It sends machine_no and remark_length, and remark_length is passed
     * through as a String, not parsed.
     */
    public static RequestParem getEditShopPrinter(int shopId, int printBrandId, String contact_number,
            String machine_no, String key, String remaksLength) {
        RequestParem put = PhpRequestParem.post(UrlAddress.getTakeoutShopEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("id", shopId)
                .put("contact_number", contact_number)
                .put("brand_id", printBrandId)
                .put("machine_no", machine_no)
                .put("remark_length", remaksLength);

        // Only null is filtered here. An empty key string is still sent as machine_key.
        if (key != null) {
            put.put("machine_key", key);
        }

        return put;
    }

    /**
     * The phone number argument goes under account_id, with client_type 2 matching the login
     * request.
     */
    public static RequestParem getTakeoutLogout(String phoneNum) {
        return PhpRequestParem.post(UrlAddress.getTakeoutLogout())
                .put("token", UserInfoUtils.getLoginToken())
                .put("client_type", 2)
                .put("account_id", phoneNum);
    }

    /**
     * 检查入驻
     */
    public static RequestParem getTakeoutAggrToast() {
        // A signed-flavour GET whose only parameter is the global login token.
        return SignNewRequestParem.get(UrlAddress.getTakeoutAggrToast())
                .put("token", UserInfoUtils.getLoginToken());
    }

    /**
     * 批量提交入驻
     */
    public static RequestParem getTakeoutAggrCommit(String shopId, String shopType, String shopName, String shopLoc,
            String userName, String userPhone) {
        // The argument names differ from the keys sent: shopId goes under school_id and shopType
        // under school_name. The phone number is sent only in AES128Utils-encrypted form, as
        // mp_encryption.
        return PhpRequestParem.post(UrlAddress.getTakeoutAggrCommit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("school_id", shopId)
                .put("school_name", shopType)
                .put("shop_name", shopName)
                .put("shop_addr", shopLoc)
                .put("name", userName)
                .put("mp_encryption", AES128Utils.encrypt(userPhone));
    }

    /**
     * 获取订单对应的商品
     */
    public static RequestParem getTakeoutOrderGoods(String orderId) {
        // The order id is placed in the URL by UrlAddress.getTakeoutOrderGoods(orderId), not added
        // as a parameter.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutOrderGoods(orderId))
                .put("token", UserInfoUtils.getLoginToken());

        // supplierId is read from Constant.currentShopId at this moment, so switching shops after
        // building does not change this request.
        put.put("supplierId", Constant.currentShopId);
        return put;
    }

    /**
     * 获取所有订单列表
     */
    public static RequestParem getSearchOrderByDelivery(String deliveryTime,int isBookOnly) {
        // deliveryDate is added only when non-empty. isBookOnly is always sent, so the caller must
        // pass a meaningful value on every call.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutOrderList())
                .put("token", UserInfoUtils.getLoginToken());

        put.put("supplierId", Constant.currentShopId);
        if (!TextUtils.isEmpty(deliveryTime)) {
            put.put("deliveryDate", deliveryTime);
        }
        put.put("isBookOnly", isBookOnly);
        return put;
    }

    /**
     * 通过订单的创建时间获取全部订单
     */
    public static RequestParem getSearchOrderByCreate(int status, String startTime, String endTime) {
        // Queries the shared order list URL by creation date. Passing -1 as status leaves the
        // status filter out, and is_pick_up is always fixed at 101.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutOrderList())
                .put("token", UserInfoUtils.getLoginToken());

        put.put("supplierId", Constant.currentShopId);
        // -1 is the "all statuses" marker: for example, status 2 adds status=2, while status -1
        // adds nothing.
        if (status != -1) {
            put.put("status", status);
        }
        put.put("is_pick_up", 101);
        // TextUtils.isEmpty treats null and "" alike, so either one drops startDate or endDate and
        // leaves that side of the range open.
        if (!TextUtils.isEmpty(startTime)) {
            put.put("startDate", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            put.put("endDate", endTime);
        }
        return put;
    }

    /**
     * 通过订单的创建时间获取全部订单
     */
    public static RequestParem getSearchOrderForHereByCreate(int status, String startTime, String endTime) {
        // Identical to getSearchOrderByCreate except that is_pick_up is fixed at 3 instead of 101.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutOrderList())
                .put("token", UserInfoUtils.getLoginToken());

        put.put("supplierId", Constant.currentShopId);
        if (status != -1) {
            put.put("status", status);
        }
        put.put("is_pick_up", 3);
        if (!TextUtils.isEmpty(startTime)) {
            put.put("startDate", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            put.put("endDate", endTime);
        }
        return put;
    }

    /**
     * 获取所有订单列表
     */
    public static RequestParem getSearchOrderByMeal(String deliveryTime) {
        // Uses the meal order list URL rather than the general order list, with an optional
        // deliveryDate filter.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutMealOrderList())
                .put("token", UserInfoUtils.getLoginToken());

        put.put("supplierId", Constant.currentShopId);
        if (!TextUtils.isEmpty(deliveryTime)) {
            put.put("deliveryDate", deliveryTime);
        }
        return put;
    }

    /**
     * 获取订单
     */
    public static RequestParem getTakeoutSearchOrder(String orderId, int type, int isPickUp, String phone,
            String date) {
        // A general order search on the shared order list URL. The status and pick-up filters are
        // optional, and the lookup mode depends on which of phone and orderId are given.
        RequestParem put = SignNewRequestParem.get(
                        UrlAddress.getTakeoutOrderList())
                .put("token", UserInfoUtils.getLoginToken());

        put.put("supplierId", Constant.currentShopId);
        // As elsewhere, -1 means the status filter is left out.
        if (type != -1) {
            put.put("status", type);
        }
        // Any negative isPickUp leaves is_pick_up out; 0 and above are sent.
        if (isPickUp >= 0) {
            put.put("is_pick_up", isPickUp);
        }
        // If both phone and orderId are empty, the search is by date: order_date is added when
        // date is non-empty. If either is present, date is ignored and each non-empty key is
        // added. For example, phone "" with orderId "A1" sends only order_id=A1. Phone "138" with
        // orderId "" and any date sends only tel=138.
        if (NoNullUtils.isEmpty(phone) && NoNullUtils.isEmpty(orderId)) {
            if (!NoNullUtils.isEmpty(date)) {
                put.put("order_date", date);
            }
        } else {
            if (!NoNullUtils.isEmpty(phone)) {
                put.put("tel", phone);
            }
            if (!NoNullUtils.isEmpty(orderId)) {
                put.put("order_id", orderId);
            }
        }

        return put;
    }

    /**
     * Lists refund orders for the current shop. isNeedHandle is always sent; the three overloads
     * below fix it to 0 or 1.
     */
    public static RequestParem getTakeoutRefundOrder(String startDate, String endDate, int isNeedHandle) {
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutRefundOrderList())
                .put("token", UserInfoUtils.getLoginToken());

        put.put("supplierId", Constant.currentShopId);
        // Only null is checked here, so an empty date string is still sent as an empty startDate
        // or endDate. This differs from the TextUtils.isEmpty checks in the order search builders.
        if (startDate != null) {
            put.put("startDate", startDate);
        }
        if (endDate != null) {
            put.put("endDate", endDate);
        }
        put.put("isNeedHandle", isNeedHandle);
        return put;
    }

    /**
     * Date-ranged variant with isNeedHandle 0.
     */
    public static RequestParem getTakeoutRefundOrder(String startDate, String endDate) {

        return getTakeoutRefundOrder(startDate, endDate, 0);
    }

    /**
     * No dates, isNeedHandle 1; this produces exactly the same request as the no-argument
     * getTakeoutRefundOrder below.
     */
    public static RequestParem getTakeoutPenddingRefundOrder() {

        return getTakeoutRefundOrder(null, null, 1);
    }

    /**
     * Same delegation as getTakeoutPenddingRefundOrder: null dates, so neither startDate nor
     * endDate is added, and isNeedHandle is 1.
     */
    public static RequestParem getTakeoutRefundOrder() {

        return getTakeoutRefundOrder(null, null, 1);
    }

    /**
     * All fields are added without checks, including a null dateTime. The last argument, named
     * page, is sent as pageSize, and pageNo is the page index.
     */
    public static RequestParem getSupplierOrderList(String dateTime, int order_type, int pageNo, int page) {
        RequestParem put = SignNewRequestParem.get(UrlAddress.getSupplierOrderList())
                .put("token", UserInfoUtils.getLoginToken());
        put.put("supplierId", Constant.currentShopId);
        put.put("order_date", dateTime);
        put.put("order_type", order_type);
        put.put("pageNo", pageNo);
        put.put("pageSize", page);
        return put;
    }

    /**
     * 统计信息
     */
    public static RequestParem getTakeoutSellStatistics(String startTime, String endTime) {
        // The date range is always sent. sysCode is added from the cached shop's business code
        // only when UserInfoUtils has a shop bean.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutSellStatistics())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId)
                .put("start_time", startTime)
                .put("end_time", endTime);
        TakeoutShopBean model = UserInfoUtils.getShopBean();
        if (model != null) {
            put.put("sysCode", model.getBusinessCode());
        }

        return put;
    }

    /**
     * Carries just the token and current shop id to the hint endpoint.
     */
    public static RequestParem getTakeoutHintAll() {
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutHintAll())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId);

        return put;
    }

    /**
     * 商品统计列表
     */
    public static RequestParem getTakeoutGoodsStatistics(String startTime, String endTime) {
        // Goods statistics for a range; start_time and end_time are sent even when null, unlike
        // the optional order filters.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutGoodsStatistics())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId)
                .put("start_time", startTime)
                .put("end_time", endTime);
        return put;
    }

    /**
     * 商品包装费明细
     */
    public static RequestParem getTakeoutGoodsPackingStatistics(String startTime, String endTime) {
        // Same shape as getTakeoutGoodsStatistics, sent to the packing fee statistics URL.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutGoodsPackingStatistics())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId)
                .put("start_time", startTime)
                .put("end_time", endTime);
        return put;
    }

    /**
     * 订单统计列表
     */
    public static RequestParem getTakeoutOrderStatistics(String startTime, String endTime) {
        // Reuses the general order list URL with only an optional date range. It sends no status
        // or is_pick_up, so no status or pick-up filter is applied.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutOrderList())
                .put("supplierId", Constant.currentShopId)
                .put("token", UserInfoUtils.getLoginToken());
        if (!TextUtils.isEmpty(startTime)) {
            put.put("startDate", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            put.put("endDate", endTime);
        }
        return put;
    }

    /**
     * 发起退款统计
     */
    public static RequestParem getTakeoutRefundStatistics(String startTime, String endTime) {
        // Refund statistics use the camel-case startDate and endDate keys, unlike the start_time
        // and end_time keys of the goods statistics builders.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutRefundStatistics())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId)
                .put("startDate", startTime)
                .put("endDate", endTime);
        return put;
    }

    /**
     * 发起退款统计详情
     */
    public static RequestParem getTakeoutRefundAmount(String startTime, String endTime) {
        // Same parameters as getTakeoutRefundStatistics, sent to the refund amount URL.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutRefundAmount())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId)
                .put("startDate", startTime)
                .put("endDate", endTime);
        return put;
    }

    /**
     * 选取大票据打印机订单打印
     */
    public static RequestParem getTakeoutOrderPrint(String orderId, ArrayList<String> printerId) {
        // The whole printer id list is handed to put as chosen_printers. How it is encoded is left
        // to the builder.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutOrderPrint())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId)
                .put("chosen_printers", printerId)
                .put("order_id", orderId);
        return put;
    }

    /**
     * 近7天销售统计
     */
    public static RequestParem getTakeoutSellLastSevenDays(int day) {
        // shopIds is added only when a shop bean is cached. getShopBean is called twice, so both
        // calls must see the same cached state.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutSellLastSevenDays());
        if (UserInfoUtils.getShopBean() != null) {
            put.put("shopIds", UserInfoUtils.getShopBean().getId());
        }
        // The int argument is sent as isStoreSummary; supplierId and token follow it on every
        // call.
        put.put("isStoreSummary", day)
                .put("supplierId", Constant.currentShopId)
                .put("token", UserInfoUtils.getLoginToken());

        return put;
    }

    /**
     * 商品类目列表
     */
    public static RequestParem getTakeoutGoodsCategoryList(String shopId, int pageSize) {
        // Asks for the first page with a fixed page size of 500, so at most 500 categories come
        // back in one call. The shop id goes under shopCodes.
        RequestParem post = SignNewRequestParem.get(UrlAddress.getTakeoutGoodsCategoryList())
                .put("supplierId", Constant.currentShopId)
                .put("token", UserInfoUtils.getLoginToken())
                .put("shopCodes", shopId)
                .put("pageNo", 1)
                .put("pageSize", 500);
        post.put("display", pageSize);

        return post;
    }

    /**
     * 新增商品类目
     */
    public static RequestParem getTakeoutGoodsCategoryAdd(String tagName, String businessType, String cityCode,
            String schoolCode) {
        // The current shop id fills both supplierId and shopCode. A new category is always created
        // with display set to 1.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsCategoryAdd())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId)
                .put("shopCode", Constant.currentShopId)
                .put("tagName", tagName)
                .put("businessType", businessType)
                .put("cityCode", cityCode)
                .put("schoolCode", schoolCode)
                .put("display", 1);
        return post;
    }

    /**
     * 编辑商品类目
     */
    public static RequestParem getTakeoutGoodsCategoryEdit(String tagCode, int display) {
        // First edit overload: changes only the display flag of the category identified by the
        // tagCode string.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsCategoryEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId)
                .put("shopCode", Constant.currentShopId)
                .put("tagCode", tagCode)
                .put("display", display);
        return post;
    }

    /**
     * 编辑商品类目 修改名字 修改排序
     */
    public static RequestParem getTakeoutGoodsCategoryEdit(Long tagCode, String tagName) {
        // Second overload: renames the category. Here tagCode is a Long, which is what tells this
        // overload apart from the others.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsCategoryEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId)
                .put("shopCode", Constant.currentShopId)
                .put("tagCode", tagCode)
                .put("tagName", tagName);
        return post;
    }

    /**
     * 编辑商品类目 修改名字 修改排序
     */
    public static RequestParem getTakeoutGoodsCategoryEdit(String cityCode, Long preTagCode, Long nextTagCode) {
        // Third overload, for reordering. The first argument, named cityCode, is sent as tagCode,
        // and the neighbouring categories are identified by preTagCode and nextTagCode.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsCategoryEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId)
                .put("shopCode", Constant.currentShopId)
                .put("tagCode", cityCode)
                .put("preTagCode", preTagCode)
                .put("nextTagCode", nextTagCode);
        return post;
    }

    /**
     * 批量修改分组和排序
     */
    public static RequestParem getTakeoutGoodsSortEdit(ArrayList<TakeoutGoodsMutiSortBean> list) {
        // Posts to the same batch URL as getTakeoutGoodsEditMuti, with the whole list under
        // "data". Only the list's element type tells the two builders apart.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsEditMuti());
        post.put("supplierId", Constant.currentShopId)
                .put("token", UserInfoUtils.getLoginToken())
                .put("data", list);

        return post;
    }

    /**
     * 删除商品类目
     */
    public static RequestParem getTakeoutGoodsCategoryDel(String tagCode) {
        // Removes one category, identified by tagCode, for the current shop.
        RequestParem put = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsCategoryDel())
                .put("supplierId", Constant.currentShopId)
                .put("token", UserInfoUtils.getLoginToken())
                .put("shopCode", Constant.currentShopId)
                .put("tagCode", tagCode);
        return put;
    }

    /**
     * 获取商品列表
     */
    public static RequestParem getTakeoutGoodsList(String shopCode) {
        // The caller supplies shopCode explicitly, while supplierId still comes from the global
        // current shop.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutGoodsList())
                .put("supplierId", Constant.currentShopId)
                .put("token", UserInfoUtils.getLoginToken())
                .put("shopCode", shopCode);
        return put;
    }

    /**
     * 新增商品
     */
    public static RequestParem getTakeoutGoodsAddOrEdit(TakeoutShopGoodsBean goodsBean) {
        // The presence of a goods code picks the endpoint: an empty gdCode means a new item and
        // posts to the add URL, otherwise the edit URL is used.
        RequestParem toutPut;
        if (NoNullUtils.isEmpty(goodsBean.getGdCode())) {
            toutPut = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsAdd());
        } else {
            toutPut = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsEdit());
        }
        toutPut.put("supplierId", Constant.currentShopId)
                .put("token", UserInfoUtils.getLoginToken());
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        // The goods fields are added only when both the goods bean and the cached shop bean exist.
        // Otherwise the request carries just supplierId and token.
        if (goodsBean != null && shopBean != null) {
            // gdCode is sent only on the edit path, matching the endpoint chosen above.
            if (!NoNullUtils.isEmpty(goodsBean.getGdCode())) {
                toutPut.put("gdCode", goodsBean.getGdCode());
            }

            // businessType, shopCode, cityCode and schoolCode come from the cached shop bean, not
            // from the goods bean.
            toutPut.put("businessType", shopBean.getBusinessCode());
            toutPut.put("name", goodsBean.getName());
            toutPut.put("thumbnail", goodsBean.getImageUrl());
            toutPut.put("detail", goodsBean.getDetail());
            toutPut.put("restrictionType", goodsBean.getRestrictionType());
            // restrictionNum is included only when restrictionType equals 1. For any other type
            // the limit count is not sent.
            if (goodsBean.getRestrictionType() == 1) {
                toutPut.put("restrictionNum", goodsBean.getRestrictionNum());
            }

            toutPut.put("shopCode", shopBean.getId());
            toutPut.put("tagCode", goodsBean.getTagCode());
            toutPut.put("cityCode", shopBean.getCityId());
            toutPut.put("schoolCode", shopBean.getSchoolId());

            // The SKU and attribute lists are handed over as objects; they are not flattened here.
            toutPut.put("goodsAddList", goodsBean.getSkuList());
            toutPut.put("attributeAddList", goodsBean.getAttributeTypeList());

            toutPut.put("packingFeeRule", goodsBean.getPackingFeeRule());
            toutPut.put("packingFee", goodsBean.getPackingFee());//包装费
            toutPut.put("additionNum", goodsBean.getAdditionNum());

        }
        return toutPut;
    }

    /**
     * 批量添加商品
     */
    public static RequestParem getTakeoutGoodsEditMuti(ArrayList<TakeoutGoodsMutiBean> mutiBeans) {
        // Batch goods edit. It shares its URL and "data" key with getTakeoutGoodsSortEdit.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsEditMuti());
        post.put("supplierId", Constant.currentShopId)
                .put("token", UserInfoUtils.getLoginToken())
                .put("data", mutiBeans);

        return post;
    }

    /**
     * 获取商品的所有数据
     */
    public static RequestParem getTakeoutGoodsData(String shopId) {
        // Fetches the full goods data for a shop using the shop_id key. The two-argument overload
        // further down adds a sale_able filter.
        RequestParem getRequest = SignNewRequestParem.get(UrlAddress.getTakeoutGoodsData())
                .put("token", UserInfoUtils.getLoginToken())
                .put("shop_id", shopId);
        return getRequest;
    }

    /**
     * Despite the variable name, this is a signed POST; the shop id goes under the plural key
     * shopCodes.
     */
    public static RequestParem getTakeoutGoodsTags(String shopId) {
        RequestParem getRequest = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsTags())
                .put("token", UserInfoUtils.getLoginToken())
                .put("shopCodes", shopId);
        return getRequest;
    }

    /**
     * Goods of a single tag, with no paging fields, so the server's default page applies.
     */
    public static RequestParem getTakeoutGoodsByTag(String shopId, long tagCode) {
        RequestParem getRequest = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsByTag())
                .put("token", UserInfoUtils.getLoginToken())
                .put("shopCode", shopId)
                .put("tagCode", tagCode);
        return getRequest;
    }

    /**
     * Same as getTakeoutGoodsByTag but asks for page 1 with a page size of 999.
     */
    public static RequestParem getTakeoutGoodsByTag999(String shopId, long tagCode) {
        RequestParem getRequest = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsByTag())
                .put("token", UserInfoUtils.getLoginToken())
                .put("shopCode", shopId)
                .put("pageNo", 1)
                .put("pageSize", 999)
                .put("tagCode", tagCode);
        return getRequest;
    }

    /**
     * Sends the goods list from the edit bean for the given shopCode, together with the global
     * supplierId.
     */
    public static RequestParem getTakeoutGoodsStatusEdit(String shopId, TakeoutEditGoodsBean editGoodsBean) {
        RequestParem put = SignNewRequestParem.post(UrlAddress.getTakeoutGoodsStatusEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplierId", Constant.currentShopId)
                .put("shopCode", shopId)
                .put("goodsList", editGoodsBean.getGoodsList())
                .put("shopCode", shopId);
        return put;
    }

    public static RequestParem getUpdate() {
        // A plain Java-flavour GET with no token or parameters.
        RequestParem put = JavaRequestParem.get(UrlAddress.getTakeoutUpdate());
        return put;
    }

    /**
     * promotion 获取档期活动
     */
    public static RequestParem getPromotionList(int shopId, int type) {
        // PHP-flavour POST listing promotions; shop_id is an int here, unlike the String shop ids
        // used by join and cancel.
        RequestParem put = PhpRequestParem.post(UrlAddress.getPromotionList())
                .put("token", UserInfoUtils.getLoginToken())
                .put("shop_id", shopId)
                .put("type", type);
        return put;
    }

    /**
     * promotion 获取档期详情
     */
    public static RequestParem getPromotionDetail(int shopId, int promotionId) {
        // Detail lookup, keyed by both shop_id and promotion_id.
        RequestParem put = PhpRequestParem.post(UrlAddress.getPromotionDetail())
                .put("token", UserInfoUtils.getLoginToken())
                .put("shop_id", shopId)
                .put("promotion_id", promotionId);
        return put;
    }

    /**
     * promotion 报名档期活动
     */
    public static RequestParem getJoinPromotion(String shopId, int promotionId) {
        // Signs the shop up for the given promotion; the shop id is taken from the argument as a
        // String.
        RequestParem put = PhpRequestParem.post(UrlAddress.getJoinPromotion())
                .put("shop_id", shopId)
                .put("token", UserInfoUtils.getLoginToken())
                .put("promotion_id", promotionId);
        return put;
    }

    /**
     * promotion 取消档期
     */
    public static RequestParem getCancelPromotion(String shopId, int promotionId) {
        // Same parameters as getJoinPromotion, sent to the cancel URL.
        RequestParem put = PhpRequestParem.post(UrlAddress.getCancelPromotion())
                .put("shop_id", shopId)
                .put("token", UserInfoUtils.getLoginToken())
                .put("promotion_id", promotionId);
        return put;
    }

    /**
     * promotion 获取档期配置信息
     */
    public static RequestParem getPromotionConfig() {
        // Configuration lookup with no token or other parameters.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getPromotionConfig());
        return put;
    }

    /**
     * promotion 获取档期草稿详情
     */
    public static RequestParem getPromotionDraftDetail(String mPromotionId, int type) {
        // Draft detail: shop_id comes from the global current shop, not from an argument.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getPromotionDraftDetail());
        put.put("promotion_id", mPromotionId);
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("shop_id", Constant.currentShopId);
        put.put("type", type);
        return put;
    }

    /**
     * promotion 创建 保存草稿
     */
    public static RequestParem getPromotionSaveDraft(PromotionCreateRequestBean bean) {
        // Saves a promotion draft from the request bean. It sends the full field set, plus
        // valid_time and an optional promotion_slot that getPromotionCreate does not send.
        RequestParem put = SignNewRequestParem.post(UrlAddress.getPromotionSaveDraft());
        // promotion_id is included only when it is non-null and NumberUtils.isInt accepts it. For
        // example, "15" is sent, while null or "abc" is left out.
        if (bean.getPromotion_id() != null && NumberUtils.isInt(bean.getPromotion_id())) {
            put.put("promotion_id", bean.getPromotion_id());
        }
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("shop_id", bean.getShop_id());
        put.put("type", bean.getType());
        put.put("promotion_name", bean.getPromotion_name());
        put.put("begin_time", bean.getBegin_time());
        put.put("end_time", bean.getEnd_time());
        put.put("open_type", bean.getOpen_type());
        put.put("time_setting", bean.getTime_setting());
        put.put("is_actived", bean.getIs_actived());
        put.put("terminal", bean.getTerminal());
        put.put("partner", bean.getPartner());
        put.put("num_per_order", bean.getNum_per_order());
        put.put("order_num_per_day", bean.getOrder_num_per_day());
        put.put("order_num_total", bean.getOrder_num_total());
        put.put("goods_list", bean.getGoods_list());
        put.put("is_auto_filter", bean.getIs_auto_filter());
        put.put("valid_time", bean.getValid_time());
        // promotion_slot is added only when present. getPromotionGroupCreate, by contrast, always
        // sends it.
        if (bean.getPromotion_slot() != null) {
            put.put("promotion_slot", bean.getPromotion_slot());
        }
        return put;
    }

    /**
     * promotion 创建 创建或更新档期
     */
    public static RequestParem getPromotionCreate(PromotionCreateRequestBean bean, boolean isCreate) {
        // isCreate picks the create URL when true and the update URL when false. The fields are
        // the same either way.
        RequestParem put = SignNewRequestParem.post(isCreate ? UrlAddress.getPromotionCreate()
                : UrlAddress.getPromotionUpdate());
        if (bean.getPromotion_id() != null && NumberUtils.isInt(bean.getPromotion_id())) {
            put.put("promotion_id", bean.getPromotion_id());
        }
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("shop_id", bean.getShop_id());
        put.put("type", bean.getType());
        put.put("promotion_name", bean.getPromotion_name());
        put.put("begin_time", bean.getBegin_time());
        put.put("end_time", bean.getEnd_time());
        put.put("open_type", bean.getOpen_type());
        put.put("time_setting", bean.getTime_setting());
        put.put("is_actived", bean.getIs_actived());
        put.put("terminal", bean.getTerminal());
        put.put("partner", bean.getPartner());
        put.put("num_per_order", bean.getNum_per_order());
        put.put("order_num_per_day", bean.getOrder_num_per_day());
        put.put("order_num_total", bean.getOrder_num_total());
        put.put("goods_list", bean.getGoods_list());
        put.put("is_auto_filter", bean.getIs_auto_filter());

        return put;
    }

    /**
     * promotion 创建 创建或更新满赠
     */
    public static RequestParem getPromotionGroupCreate(PromotionCreateRequestBean bean) {
        // Group promotion builder. It leaves out is_actived, the per-order and total limits,
        // goods_list and is_auto_filter, but always adds promotion_slot and valid_time.
        RequestParem put = SignNewRequestParem.post(UrlAddress.getPromotionGroupCreate());
        if (bean.getPromotion_id() != null && NumberUtils.isInt(bean.getPromotion_id())) {
            put.put("promotion_id", bean.getPromotion_id());
        }
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("shop_id", bean.getShop_id());
        put.put("type", bean.getType());
        put.put("promotion_name", bean.getPromotion_name());
        put.put("begin_time", bean.getBegin_time());
        put.put("end_time", bean.getEnd_time());
        put.put("open_type", bean.getOpen_type());
        put.put("time_setting", bean.getTime_setting());
        put.put("terminal", bean.getTerminal());
        put.put("partner", bean.getPartner());

        put.put("promotion_slot", bean.getPromotion_slot());
        put.put("valid_time", bean.getValid_time());
        return put;
    }

    /**
     * get evlaution list
     */
    public static RequestParem getEvaluationList(int isGoodEvaluation, int type, int page) {
        // isGoodEvaluation is sent as showContent and type as scoreLevel, both unconditionally.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getEvaluationList());
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("supplierId", Constant.currentShopId);
        put.put("showContent", isGoodEvaluation);
        put.put("scoreLevel", type);
        // A negative value for the "page" argument leaves isReply out. For example, -1 sends no
        // isReply, while 0 sends isReply=0.
        if (page >= 0) {
            put.put("isReply", page);
        }

        return put;
    }

    /**
     * get printer list
     */
    public static RequestParem getPrinterList() {
        // Lists printers using only the token.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getPrinterList());
        put.put("token", UserInfoUtils.getLoginToken());
        return put;
    }

    /**
     * Test Printer
     */
    public static RequestParem getTestPrinter(String printerSn) {
        RequestParem put = SignNewRequestParem.post(UrlAddress.getTestPrinter());
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("supplierId", Constant.currentShopId);
        put.put("supplierId", printerSn);
        return put;
    }

    /**
     * Test Printer
     */
    public static RequestParem getTestPrinterParam(int printBrandId, String contact_number, String printerSn,
            String machine_no, String key) {
        // Unlike the printer edit overload, machine_key is added here even when key is null.
        RequestParem put = SignNewRequestParem.post(UrlAddress.getTestPrinterParam());
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("supplierId", Constant.currentShopId);

        put.put("brand_id", printBrandId);
        put.put("contact_number", contact_number);
        put.put("sn", printerSn);
        put.put("machine_no", machine_no);
        put.put("machine_key", key);
        return put;
    }

    /**
     * Supplier History
     */
    public static RequestParem getSupplierHistory(String startDate, String endDate) {
        // The date range is always sent. sysCode depends on a cached shop bean, as in
        // getTakeoutSellStatistics.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getSupplierHistory());
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("supplierId", Constant.currentShopId);
        TakeoutShopBean model = UserInfoUtils.getShopBean();
        if (model != null) {
            put.put("sysCode", model.getBusinessCode());
        }
        put.put("start_date", startDate);
        put.put("end_date", endDate);
        return put;
    }

    /**
     * Get Today Amount
     */
    public static RequestParem getTodayAmount() {
        // Today's amount needs no date; it sends token, supplierId and an optional sysCode.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTodayAmount());
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("supplierId", Constant.currentShopId);
        TakeoutShopBean model = UserInfoUtils.getShopBean();
        if (model != null) {
            put.put("sysCode", model.getBusinessCode());
        }

        return put;
    }

    /**
     * Get Search Date Amount
     */
    public static RequestParem getSearchDateAmount(String date) {
        // A POST variant of the amount lookup with an explicit date. sysCode is added before
        // supplierId, with the same null guard on the shop bean.
        RequestParem put = SignNewRequestParem.post(UrlAddress.getSearchDateAmount());
        put.put("token", UserInfoUtils.getLoginToken());
        TakeoutShopBean model = UserInfoUtils.getShopBean();
        if (model != null) {
            put.put("sysCode", model.getBusinessCode());
        }
        put.put("supplierId", Constant.currentShopId);
        put.put("date", date);
        return put;
    }

    /**
     * Get Supplier Order Detail
     */
    public static RequestParem getSupplierOrderDetail(String orderId, int orderType, String complaintInfoId) {
        // complaintInfoId is sent even when null; orderType is a plain int passed through.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getSupplierOrderDetail());
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("supplierId", Constant.currentShopId);

        put.put("orderId", orderId);
        put.put("orderType", orderType);
        put.put("complaintInfoId", complaintInfoId);
        return put;
    }

    /**
     * Replies to one comment, identified by its long id, with the content under replyComment.
     */
    public static RequestParem getDoReplyComment(long id, String content) {
        RequestParem put = SignNewRequestParem.post(UrlAddress.getDoReplyComment());
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("supplierId", Constant.currentShopId);
        put.put("id", id);
        put.put("replyComment", content);
        return put;
    }

    /**
     * 评价统计
     */
    public static RequestParem getEstimateCount() {
        // Evaluation counters for the current shop.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getEstimateCount());
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("supplierId", Constant.currentShopId);
        return put;
    }


    /**
     * 订单状态
     */
    public static RequestParem getOrderStatus() {
        // Sends no token or shop id, only the URL.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getOrderStatus());
        return put;
    }

    /**
     * 获取商家消息数量
     */
    public static RequestParem getRefundMsgList() {
        // Refund message list for the current shop.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getRefundMsgList());
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("supplierId", Constant.currentShopId);
        return put;
    }

    /**
     * 标记已读
     */
    public static RequestParem getReadRefundMsg(List<Long> ids) {
        // The id list is sent whole as readIdList; an empty list is still sent.
        RequestParem put = SignNewRequestParem.post(UrlAddress.getReadRefundMsg());
        put.put("token", UserInfoUtils.getLoginToken());
        put.put("supplierId", Constant.currentShopId);
        put.put("readIdList", ids);
        return put;
    }

    /**
     * 商家加购模板管理
     */
    public static RequestParem getIncreasePurchaseList(String shopId) {
        // Sends only shop_id, with no token.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getIncreasePurchaseList());
        get.put("shop_id", shopId);
        return get;
    }

    /**
     * 商家申请
     */
    public static RequestParem getShopApply(int cityId, String cityName,
            String address, String name, String mp,
            String schoolName) {
        // Merchant application form. It carries no token, and the phone number goes out as plain
        // mp, not encrypted.
        RequestParem get = SignNewRequestParem.post(UrlAddress.getShopApply());
        get.put("city_id", cityId);
        get.put("city_name", cityName);
        get.put("school_name", schoolName);
        get.put("address", address);
        get.put("contact_name", name);
        get.put("mp", mp);
        return get;
    }

    public static RequestParem getAreaList(int parentId) {
        // A Java-flavour GET. The parentId selects which level of the area tree comes back, and it
        // needs no login state.
        JavaRequestParem get = JavaRequestParem.get(UrlAddress.geProvinceCity());
        get.put("parentId", parentId);
        return get;
    }

    /**
     * 获取商家的证件信息
     */
    public static RequestParem getShopQualificationInfo(long shopId) {
        // The shop id is a long here. The token is added after it, and the order of puts has no
        // dependency.
        RequestParem get = PhpRequestParem.post(UrlAddress.getShopQualificationInfo());
        get.put("shop_id", shopId);
        get.put("token", UserInfoUtils.getLoginToken());
        return get;
    }

    /**
     * 获取商家的证件正在审核中
     */
    public static RequestParem getShopLicense() {
        // License review state for the logged-in account.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getShopLicense());
        get.put("token", UserInfoUtils.getLoginToken());
        return get;
    }

    public static RequestParem getShopOpenZSD(int ispunctual, int licenseType,
            String licenseNo, int isAbroad) {
        // The argument names differ from the keys sent: ispunctual goes under punctual_arrive,
        // licenseType under certificate_type and isAbroad under insurance_status. shop_id comes
        // from the global current shop.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopOpenZSD());
        post.put("token", UserInfoUtils.getLoginToken());

        post.put("punctual_arrive", ispunctual);
        post.put("certificate_type", licenseType);
        post.put("certificate_no", licenseNo);
        post.put("insurance_status", isAbroad);
        post.put("shop_id", Constant.currentShopId);
        return post;
    }

    /**
     * 获取开通和自送达的文案设置
     */
    public static RequestParem getShopZSDConfig() {
        // Fetches the self-delivery configuration for the current shop.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopZSDConfig());
        post.put("token", UserInfoUtils.getLoginToken());
        post.put("shop_id", Constant.currentShopId);
        return post;
    }

    public static RequestParem getAddShopQualification(long shopId, int type,
                                                       List<ShopQualificationBean.LicenseBean> licenseList,
                                                       List<ShopQualificationBean.FoodLicenseBean> foodLicenseList) {

        // Both license lists are sent whole under their own keys, together with coop_type and the
        // long shop_id.
        RequestParem put = SignNewRequestParem.post(UrlAddress.getAddShopQualification());
        put.put("shop_id", shopId);
        put.put("coop_type", type);
        put.put("food_license_list", foodLicenseList);
        put.put("license_list", licenseList);
        put.put("token", UserInfoUtils.getLoginToken());
        return put;
    }

    public static RequestParem getTakeOutRefundDetail(String id) {
        // Token comes from Constant.getLoginToken() rather than UserInfoUtils, and the refund is
        // identified by complaintId.
        SignNewRequestParem get = SignNewRequestParem.get(UrlAddress.getTakeOutRefundDetail());
        get.put("token", Constant.getLoginToken());
        get.put("supplierId", Constant.currentShopId);
        get.put("complaintId", id);
        return get;
    }

    public static RequestParem getTakeOutPenddingRefundDetail(String id) {
        // Same shape as getTakeOutRefundDetail, but keyed by orderId on the pending-refund URL.
        SignNewRequestParem get = SignNewRequestParem.get(UrlAddress.getTakeOutPenddingRefundDetail());
        get.put("token", Constant.getLoginToken());
        get.put("supplierId", Constant.currentShopId);
        get.put("orderId", id);
        return get;
    }

    public static RequestParem getTakeOutRefundDispose(String order_id, String compain_id, String content,
            int status, List<PenddingRefundGoods> goodsList) {
        // Handles a refund. handleType carries the caller's status code and replyContent the
        // merchant's text.
        SignNewRequestParem get = SignNewRequestParem.post(UrlAddress.getTakeOutRefundDispose());
        get.put("token", Constant.getLoginToken());
        get.put("supplierId", Constant.currentShopId);
        get.put("orderId", order_id);
        get.put("complaintId", compain_id);
        get.put("handleType", status);
        get.put("replyContent", content);

        // refundGoods is added only for a non-null list. It is converted with Constant.gson into a
        // JsonArray first, and if that conversion throws, the error is printed and the request
        // goes out without refundGoods.
        if (goodsList != null) {
            try {
                get.put("refundGoods", Constant.gson.toJsonTree(goodsList).getAsJsonArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return get;
    }

    /**
     * 自定义优惠列表
     */
    public static RequestParem getCustomPromotionList(String shopId, int status) {
        // status is always sent; there is no sentinel to drop it.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getCustomPromotionList());
        get.put("token", Constant.getLoginToken());
        get.put("shop_id", shopId);
        get.put("status", status);
        return get;
    }

    /**
     * 自定义优惠草稿数量
     */
    public static RequestParem getCustomPromotionDraftList(String shopId, int type) {
        // promotion_type is added only when type is above 0, so 0 or a negative value counts
        // drafts of every type.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getCustomPromotionDraftList());
        get.put("token", Constant.getLoginToken());
        get.put("shop_id", shopId);
        if (type > 0) {
            get.put("promotion_type", type);
        }
        return get;
    }

    /**
     * 自定义优惠详情
     */
    public static RequestParem getCustomPromotionDetail(String shopId, String promotionId) {
        // Promotion detail; it shares its parameter shape with getCustomCouponDetail and
        // getDeleteCustomPromotion.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getCustomPromotionDetail());
        get.put("token", Constant.getLoginToken());
        get.put("shop_id", shopId);
        get.put("promotion_id", promotionId);
        return get;
    }

    /**
     * 自定义优惠详情
     */
    public static RequestParem getCustomCouponDetail(String shopId, String promotionId) {
        // Same parameters as getCustomPromotionDetail, sent to the coupon detail URL.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getCustomCouponDetail());
        get.put("token", Constant.getLoginToken());
        get.put("shop_id", shopId);
        get.put("promotion_id", promotionId);
        return get;
    }

    /**
     * 自定义优惠删除
     */
    public static RequestParem getDeleteCustomPromotion(String shopId, String promotionId) {
        // Deletion goes through a GET carrying shop_id and promotion_id.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getDeleteCustomPromotion());
        get.put("token", Constant.getLoginToken());
        get.put("shop_id", shopId);
        get.put("promotion_id", promotionId);
        return get;
    }

    /**
     * 创建自定义优惠 满减
     */
    public static RequestParem getCreateCustomPromotion(List<CustomPromotionReduceBean> reduceList,
                                                        String startTime, String endTime, String shopId, String shopName, int openType,
                                                        PromotionCreateWeeksBean timeBean) {
        // The shop id is sent twice, as operator and as shop_id. The shopName argument becomes
        // promotion_name.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getCreateCustomPromotion());
        post.put("token", Constant.getLoginToken());
        post.put("reduce_info", reduceList);
        post.put("begin_time", startTime);
        post.put("end_time", endTime);
        post.put("operator", shopId);
        post.put("shop_id", shopId);
        post.put("promotion_name", shopName);
        post.put("open_type", openType);
        // time_setting is added only when a weeks bean is given. Without one, only open_type
        // describes the schedule.
        if (timeBean != null) {
            post.put("time_setting", timeBean);
        }
        return post;
    }

    /**
     * 创建自定义优惠 折扣券
     */
    public static RequestParem getCreateCustomCoupon(List<CustomCouponBean> couponBeanList,
            String beginTime, String endTime,
            String shopId, String shopName, String schoolId, String schoolName) {
        // business_code is always 10001 here. The coupon list is sent whole under coupon_list.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getCreateCustomCoupon());
        post.put("token", Constant.getLoginToken());
        post.put("coupon_list", couponBeanList);
        post.put("business_code", 10001);
        post.put("begin_time", beginTime);
        post.put("end_time", endTime);
        post.put("shop_id", shopId);
        post.put("shop_name", shopName);
        post.put("school_id", schoolId);
        post.put("school_name", schoolName);
        return post;
    }

    /**
     * 已存在的自定义优惠
     */
    public static RequestParem getExistCustomPromotion(String shopId) {
        // Posts to the same URL as getExistCustomCoupon; only the fixed promotion_type differs, 4
        // here.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getExistCustomPromotion());
        post.put("token", Constant.getLoginToken());
        post.put("shop_id", shopId);
        post.put("promotion_type", 4);
        return post;
    }

    /**
     * 已存在的自定义优惠券
     */
    public static RequestParem getExistCustomCoupon(String shopId) {
        // Same endpoint as getExistCustomPromotion, with promotion_type fixed at 6.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getExistCustomPromotion());
        post.put("token", Constant.getLoginToken());
        post.put("shop_id", shopId);
        post.put("promotion_type", 6);
        return post;
    }

    /**
     * 客户经理联系方式
     */
    public static RequestParem getManagerContact(String schoolId) {
        // School id from the argument, shop from the global current shop.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getManagerContact());
        post.put("token", Constant.getLoginToken());
        post.put("supplierId", Constant.currentShopId);
        post.put("school_id", schoolId);
        return post;
    }

    /**
     * 完成订单
     */

    public static RequestParem getSupplierOrderEndMeal(String orderId) {
        // A GET despite the variable name, keyed by orderId for the current shop.
        RequestParem post = SignNewRequestParem.get(UrlAddress.getSupplierOrderEndMeal());
        post.put("token", Constant.getLoginToken());
        post.put("supplierId", Constant.currentShopId);
        post.put("orderId", orderId);
        return post;
    }

    /**
     * saas地推订单审核
     */

    public static RequestParem getSupplierOrderEndEarth(String orderId) {
        // status is fixed at 2002, and no supplierId is sent, unlike the other order actions.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getSupplierOrderEndEarth());
        post.put("token", Constant.getLoginToken());
        post.put("status", 2002);
        post.put("orderId", orderId);
        return post;
    }

    /**
     * 标记已取餐
     */

    public static RequestParem getSupplierOrderMarkTake(String orderId) {
        // Same shape as getSupplierOrderEndMeal, sent to the mark-taken URL.
        RequestParem post = SignNewRequestParem.get(UrlAddress.getSupplierOrderMarkTake());
        post.put("token", Constant.getLoginToken());
        post.put("supplierId", Constant.currentShopId);
        post.put("orderId", orderId);
        return post;
    }

    public static RequestParem getSupplierOrderCancel(String orderId) {
        // A POST carrying token, current shop and orderId.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getSupplierOrderCancel());
        post.put("token", Constant.getLoginToken());
        post.put("supplierId", Constant.currentShopId);
        post.put("orderId", orderId);
        return post;
    }

    /**
     * 获取核销码订单列表
     */
    public static RequestParem getTakeoutCheckOrderList(String code, String phone) {
        // Reads the token field Constant.loginToken directly. userType is fixed at 0, and
        // pickUpCode and consigneeTel are added only when non-empty, so both can be combined or
        // both left out.
        RequestParem post = SignNewRequestParem.get(UrlAddress.getTakeoutCheckOrderList());
        post.put("token", Constant.loginToken);
        post.put("supplierId", Constant.currentShopId);
        post.put("userType", 0);
        if (!NoNullUtils.isEmpty(code)) {
            post.put("pickUpCode", code);
        }
        if (!NoNullUtils.isEmpty(phone)) {
            post.put("consigneeTel", phone);
        }
        return post;
    }

    /**
     * 确认订单/二期：完成订单
     */
    public static RequestParem getTakeoutCheckOrderConfirm(String orderId, int type) {
        // confirmType carries the caller's type unchanged, next to a fixed userType of 0.
        RequestParem post = SignNewRequestParem.get(UrlAddress.getTakeoutCheckOrderConfirm());
        post.put("token", Constant.loginToken);
        post.put("supplierId", Constant.currentShopId);
        post.put("userType", 0);
        post.put("confirmType", type);
        post.put("orderId", orderId);
        return post;
    }


    /**
     * 核销码订单详情
     */
    public static RequestParem getTakeoutCheckOrderDetail(String code, String orderId) {
        // The scanned code goes under qrCode, and orderId is sent even when null.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getTakeoutCheckOrderDetail());
        post.put("token", Constant.loginToken);
        post.put("supplierId", Constant.currentShopId);
        post.put("orderId", orderId);
        post.put("qrCode", code);
        return post;
    }

    /**
     * 提货码规则
     */
    public static RequestParem getTakeoutOrderNotify(String shopId, String takeCode, String orderId) {
        // shopId is always sent, while takeCode and orderId are each added only when non-null, so
        // an empty string still goes out.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getTakeoutOrderNotify());
        post.put("token", Constant.loginToken);
        post.put("supplierId", Constant.currentShopId);

        post.put("shopId", shopId);
        if (takeCode != null) {
            post.put("takeCode", takeCode);
        }
        if (orderId != null) {
            post.put("orderId", orderId);
        }
        return post;
    }

    /**
     * 获取当前提货码规则
     */
    public static RequestParem getTakeoutOrderNotifyToday() {
        // Fetches today's pick-up code rule for the current shop.
        RequestParem post = SignNewRequestParem.get(UrlAddress.getTakeoutOrderNotifyToday());
        post.put("token", Constant.loginToken);
        post.put("supplierId", Constant.currentShopId);

        return post;
    }

    /**
     * 选取合作门店
     */
    public static RequestParem getTakeoutShopChoose(String supplierId) {
        // The supplier id argument goes under "id".
        SignNewRequestParem post = SignNewRequestParem.get(UrlAddress.getTakeoutShopChoose());
        post.put("token", Constant.loginToken);
        post.put("id", supplierId);
        return post;
    }

    /**
     * 获取订单可用的打印机列表
     */
    public static RequestParem getTakeoutPrinterList(String orderId) {
        // Lists the printers usable for one order.
        SignNewRequestParem post = SignNewRequestParem.get(UrlAddress.getTakeoutPrinterList());
        post.put("token", Constant.loginToken);
        post.put("orderId", orderId);
        return post;
    }

    public static RequestParem getOrderDone(String url) {
        // The caller supplies the complete URL. The builder adds from="android", the token and the
        // current shop id.
        RequestParem post = JavaRequestParem.get(url);
        post.put("from", "android");
        post.put("token", Constant.loginToken);
        post.put("supplierId", Constant.currentShopId);
        return post;
    }

    /**
     * ----------------------------------------------------------------------------
     * 商家注销
     */

    public static RequestParem getUnregisterStatus() {
        // uid is the account id of the cached user bean, or null when no user bean is cached.
        // login_token comes from Constant.loginTokenSecret rather than the usual token, and type
        // is fixed at 3.
        SignNewRequestParem get = SignNewRequestParem.get(UrlAddress.getUnregisterStatus());
        get.put("uid", UserInfoUtils.getUserBean() == null ? null : UserInfoUtils.getUserBean().getAccountId());
        get.put("login_token", Constant.loginTokenSecret);
        get.put("type", 3);
        return get;
    }

    public static RequestParem getUnregisterApply() {
        // Same parameters as getUnregisterStatus, sent to the apply URL.
        SignNewRequestParem get = SignNewRequestParem.get(UrlAddress.getUnregisterApply());
        get.put("uid", UserInfoUtils.getUserBean() == null ? null : UserInfoUtils.getUserBean().getAccountId());
        get.put("login_token", Constant.loginTokenSecret);
        get.put("type", 3);
        return get;
    }

    public static RequestParem getUnregisterCancel() {
        // Same parameters again, sent to the cancel URL, so all three unregister calls share uid,
        // login_token and type 3.
        SignNewRequestParem get = SignNewRequestParem.get(UrlAddress.getUnregisterCancel());
        get.put("uid", UserInfoUtils.getUserBean() == null ? null : UserInfoUtils.getUserBean().getAccountId());
        get.put("login_token", Constant.loginTokenSecret);
        get.put("type", 3);
        return get;
    }

    /**
     * ----------------------------------------------------------------------------
     * 完善信息相关
     */
    public static RequestParem getMyTaskList() {
        // Profile-completion task list; only the token is sent.
        SignNewRequestParem get = SignNewRequestParem.get(UrlAddress.getMyTaskList());
        get.put("token", Constant.loginToken);
        return get;
    }

    public static RequestParem getTaskCompleteAll() {
        // A POST that carries just the token.
        SignNewRequestParem post = SignNewRequestParem.post(UrlAddress.getTaskCompleteAll());
        post.put("token", Constant.loginToken);
        return post;
    }

    public static RequestParem getShopSaasInfo() {
        // SaaS shop information for the logged-in merchant.
        SignNewRequestParem get = SignNewRequestParem.get(UrlAddress.getShopSaasInfo());
        get.put("token", Constant.loginToken);
        return get;
    }

    public static RequestParem getShopManageCategoryTypeList() {
        // config_key is fixed to the manage-category key, so this always returns that one
        // configuration list.
        SignNewRequestParem get = SignNewRequestParem.get(UrlAddress.getShopManageCategoryTypeList());
        get.put("token", Constant.loginToken);
        get.put("config_key", "commercial_manage_category");
        return get;
    }

    public static RequestParem getProvinceCityTree() {
        SignNewRequestParem get = SignNewRequestParem.get(UrlAddress.getProvinceCityTree());
        // The area tree is requested with type 1 and no token.
        get.put("type", 1);
        return get;
    }

    public static RequestParem getShopAgreementSignPre(ShopSaasInfoBean infoBean, String imgJosnStr) {
        // Agreement preview. partyBSignature is added only when the image JSON string is
        // non-empty, so a preview can be built before signing.
        SignNewRequestParem post = SignNewRequestParem.post(UrlAddress.getShopAgreementSignPre());
        post.put("token", Constant.loginToken);
        post.put("name", infoBean.getCommercialName());

        post.put("address", infoBean.getAddress());
        post.put("start_time", infoBean.getStartTime());
        post.put("end_time", infoBean.getEndTime());
        post.put("manage_category_id", infoBean.getManageCategoryId());
        post.put("manage_category_name", infoBean.getManageCategoryName());
        post.put("commission_rate_params", infoBean.getCommissionRateParams());
        if (!NoNullUtils.isEmpty(imgJosnStr)) {
            post.put("partyBSignature", imgJosnStr);
        }
        return post;
    }

    public static RequestParem getShopAgreementSign(ShopSaasInfoBean infoBean, String imgJosnStr) {
        // The final signing request sends the same fields as the preview. Unlike the preview, it
        // always adds partyBSignature, even when it is null or empty.
        SignNewRequestParem post = SignNewRequestParem.post(UrlAddress.getShopAgreementSign());
        post.put("token", Constant.loginToken);
        post.put("name", infoBean.getCommercialName());


        post.put("address", infoBean.getAddress());
        post.put("start_time", infoBean.getStartTime());
        post.put("end_time", infoBean.getEndTime());
        post.put("manage_category_id", infoBean.getManageCategoryId());
        post.put("manage_category_name", infoBean.getManageCategoryName());
        post.put("commission_rate_params", infoBean.getCommissionRateParams());
        post.put("partyBSignature", imgJosnStr);
        return post;
    }

    public static RequestParem getShopAgreementView() {
        // Agreement view; only the token is sent.
        SignNewRequestParem get = SignNewRequestParem.get(UrlAddress.getShopAgreementView());
        get.put("token", Constant.loginToken);
        return get;
    }

    /**
     * 完善信息--
     */
    public static RequestParem getShopTaskCompleteShopinfo(CompleteTaskShopBean shopBean) {
        // This and the three builders below post to the same task-complete URL. Each one sends
        // only the section it updates; this overload sends the basic shop bean under shop_base.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopTaskComplete());
        post.put("token", Constant.loginToken);
        post.put("shop_base", shopBean);
        return post;
    }

    /**
     * The overload for the address bean; it uses the same shop_base key as the basic-info
     * overload.
     */
    public static RequestParem getShopTaskCompleteShopinfo(CompleteTaskShopAddressBean shopBean) {
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopTaskComplete());
        post.put("token", Constant.loginToken);
        post.put("shop_base", shopBean);
        return post;
    }

    /**
     * Sends the business-hours list under weeks_no, with no shop_base section.
     */
    public static RequestParem getShopTaskCompleteBusinessTime(ArrayList<ShopBusinessOpenInfoBean> timeBeans) {
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopTaskComplete());
        post.put("token", Constant.loginToken);
        post.put("weeks_no", timeBeans);
        return post;
    }

    public static RequestParem getShopTaskCompleteDeliveryArea(ArrayList<ShopDeliveryAreaFeeBean> areaFeeBean,
            String minAmount) {
        // Sends the delivery areas together with a shop_base that carries only the minimum amount,
        // wrapped in CompleteTaskShopMinAmountBean.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopTaskComplete());
        post.put("token", Constant.loginToken);
        post.put("delivery_area", areaFeeBean);
        post.put("shop_base", new CompleteTaskShopMinAmountBean(minAmount));
        return post;
    }

    /**
     * 商家的配送人员列表
     */
    public static RequestParem getShopDeliveryPersonList(String id) {
        // Delivery staff list for the shop identified by the id argument.
        RequestParem post = SignNewRequestParem.get(UrlAddress.getShopDeliveryPersonList());
        post.put("token", Constant.loginToken);
        post.put("shopId", id);
        return post;
    }

    public static RequestParem getShopQrCodeList() {
        // QR code list, token only.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopQrcodeList());
        post.put("token", Constant.loginToken);
        return post;
    }

    public static RequestParem generateShopQrCode() {
        // Generating a shop QR code needs only the token.
        RequestParem post = SignNewRequestParem.post(UrlAddress.generateShopQrCode());
        post.put("token", Constant.loginToken);
        return post;
    }

    public static RequestParem downloadTableQrCode(String table_id) {
        // Download for one table, identified by table_id.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopQrcodeDownload());
        post.put("token", Constant.loginToken);
        post.put("table_id", table_id);
        return post;
    }

    /**
     * 编辑商家的配送人员
     */

    public static RequestParem getShopDeliveryPersonEdit(String id, ShopDeliveryPersonBean bean, int sourceBean) {
        // Edits a delivery person. Besides the bean's fields, it adds cooperationStatus from the
        // int argument and deliveryId from the bean; the add builder below sends neither.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopDeliveryPersonEdit());
        post.put("token", Constant.loginToken);
        post.put("shopId", id);
        post.put("deliveryTel", bean.getDeliveryTel());
        post.put("deliveryFee", bean.getDeliveryFee());
        post.put("deliveryName", bean.getDeliveryName());
        post.put("calculateType", bean.getCalculateType());
        post.put("cooperationStatus", sourceBean);
        post.put("deliveryId", bean.getDeliveryId());
        return post;
    }

    /**
     * 编辑修改指定日期工时
     */

    public static RequestParem getShopDeliveryWorkTimeEdit(String id, String deliveryId, String workingHousrs,
            String deliveryFee, String modifyDate, String comment) {
        // The working hours and fee are forwarded as Strings for one modifyDate, with an optional
        // comment that is sent even when null.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopDeliveryWorkTimeEdit());
        post.put("token", Constant.loginToken);
        post.put("shopId", id);
        post.put("deliveryId", deliveryId);
        post.put("workingHours", workingHousrs);
        post.put("modifyDate", modifyDate);
        post.put("deliveryFee", deliveryFee);
        post.put("comment", comment);
        return post;
    }

    /**
     * 删除指定日期的工时
     */

    public static RequestParem getShopDeliveryWorkTimeDel(String id, String deliveryId, String modifyDate) {
        // Removes the hours recorded for one delivery person on modifyDate.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopDeliveryWorkTimeDel());
        post.put("token", Constant.loginToken);
        post.put("shopId", id);
        post.put("deliveryId", deliveryId);
        post.put("modifyDate", modifyDate);
        return post;
    }

    /**
     * 配送人员添加
     */
    public static RequestParem getShopDeliveryPersonAdd(String id, ShopDeliveryPersonBean bean) {
        // Adds a delivery person with the same four bean fields as the edit builder, but no
        // deliveryId or cooperationStatus.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopDeliveryPersonAdd());
        post.put("token", Constant.loginToken);
        post.put("shopId", id);
        post.put("deliveryTel", bean.getDeliveryTel());
        post.put("deliveryFee", bean.getDeliveryFee());
        post.put("deliveryName", bean.getDeliveryName());
        post.put("calculateType", bean.getCalculateType());
        return post;
    }

    /**
     * 调取小程序编辑
     */
    public static RequestParem getShopQrcodeModify(String id, String shopName, QrCodeBean bean) {
        // Edits a table QR code identified by the bean's id sent as table_id. Batch and single
        // mode each send a full set of table fields.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopQrcodeModify());
        post.put("token", Constant.loginToken);
        post.put("shop_id", id);
        post.put("shop_name", shopName);
        post.put("table_id", bean.getId());

        // In batch mode the prefix and range are sent and table_no is blanked. In single mode the
        // batch fields are blanked and only table_no carries a value, so leftover values from the
        // other mode are cleared. is_batch is sent as the string "1" or "0".
        if (bean.getIs_batch() == 1) {
            post.put("is_batch", "1");
            post.put("table_prefix", bean.getTable_prefix());
            post.put("min_table", bean.getMin_table());
            post.put("max_table", bean.getMax_table());
            post.put("table_no", "");
        } else {
            post.put("is_batch", "0");
            post.put("table_prefix", "");
            post.put("min_table", "");
            post.put("max_table", "");
            post.put("table_no", bean.getTable_no());
        }

        return post;
    }

    /**
     * 调取小程序添加
     */
    public static RequestParem getShopQrcodeAdd(String id, String shopName, QrCodeBean bean) {
        // Same split as the edit builder, but the single-table branch does not send blank prefix
        // or range fields.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopQrcodeAdd());
        post.put("token", Constant.loginToken);
        post.put("shop_id", id);
        post.put("shop_name", shopName);
        if (bean.getIs_batch() == 1) {
            post.put("is_batch", "1");
            post.put("table_prefix", bean.getTable_prefix());
            post.put("min_table", bean.getMin_table());
            post.put("max_table", bean.getMax_table());
            post.put("table_no", "");
        } else {
            post.put("is_batch", "0");
            post.put("table_no", bean.getTable_no());
        }

        // Logs the bean's toString through LogUtils.d on every add.
        LogUtils.d("222222222" + bean.toString());
        return post;
    }

    /**
     * 完善信息任务
     */
    public static RequestParem getShopTaskJump(int taskType) {
        // Sends the task type as "type".
        RequestParem post = SignNewRequestParem.post(UrlAddress.getShopTaskJump());
        post.put("token", Constant.loginToken);
        post.put("type", taskType);
        return post;
    }

    /**
     * 获取配送费统计折线图数据
     */
    public static RequestParem getShopDeliveryFeeStatistics(String startTime,
            String endTime,
            long deliveryId,
            long shopId) {

        // Chart data for one delivery person over a time range; deliveryId and shopId are longs.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getShopDeliveryFeeStatistics());
        get.put("token", Constant.loginToken);
        get.put("startTime", startTime);
        get.put("endTime", endTime);
        get.put("deliveryId", deliveryId);
        get.put("shopId", shopId);
        return get;
    }

    /**
     * 某期配送账单统计的账单接口
     */
    public static RequestParem getShopDeliveryBillList(long id,
            long shopId,
            Integer status,
            String startTime,
            String endTime) {

        // Bill list for a delivery person. status is a boxed Integer so that null can mean "no
        // filter".
        RequestParem get = SignNewRequestParem.get(UrlAddress.getShopDeliveryBillList());
        get.put("token", Constant.loginToken);
        get.put("deliveryId", id);
        get.put("startTime", startTime);
        get.put("endTime", endTime);
        // A null status leaves calculateType out; for example, status 1 sends calculateType=1.
        if (status != null) {
            get.put("calculateType", status);
        }
        get.put("shopId", shopId);
        return get;
    }

    /**
     * 获取地推的商品列表
     */
    public static RequestParem getTakeoutGoodsData(String shopId, int type) {
        // The overload of getTakeoutGoodsData that adds a sale_able filter from the int argument.
        RequestParem getRequest = SignNewRequestParem.get(UrlAddress.getTakeoutGoodsData())
                .put("token", UserInfoUtils.getLoginToken())
                .put("sale_able", type)
                .put("shop_id", shopId);
        return getRequest;
    }

    /**
     * 申请合作信息-门店合作列表
     */
    public static RequestParem getRequestCostShareList() {
        // A POST that carries only the token.
        RequestParem getRequest = SignNewRequestParem.post(UrlAddress.getShopCostShareList())
                .put("token", Constant.loginToken);
        return getRequest;
    }

    /**
     * 申请合作信息-申请合作门店
     */
    public static RequestParem getRequestShopShare(String shopId, String cityId) {
        // The login token goes under merchantToken rather than token, and the cityId argument is
        // sent as schoolId.
        RequestParem getRequest = SignNewRequestParem.get(UrlAddress.getShopShare())
                .put("merchantToken", Constant.loginToken)
                .put("shopId", shopId)
                .put("schoolId", cityId);
        return getRequest;
    }

    /**
     * 获取销售记录
     */
    public static RequestParem getTakeoutEarthPurchaseRecords(String shopId, String id) {
        // Sales records for one item: the id argument is sent as gdCode and shopId as shopCode.
        RequestParem getRequest = SignNewRequestParem.post(UrlAddress.getTakeoutEarthPurchaseRecords())
                .put("token", UserInfoUtils.getLoginToken())
                .put("gdCode", id)
                .put("shopCode", shopId);
        return getRequest;
    }

    /**
     * 获取账单列表
     */
    public static RequestParem getTakeoutEarthBillRecords(String shopId) {
        // billStatus is fixed at 2 and source at 1.
        RequestParem getRequest = SignNewRequestParem.post(UrlAddress.getTakeoutEarthBillRecords())
                .put("token", UserInfoUtils.getLoginToken())
                .put("billStatus", 2)
                .put("source", 1);
        return getRequest;
    }

    /**
     * 获取商家的支付宝
     */
    public static RequestParem getTakeoutEarthAlipayInfo() {
        // Payout account lookup; only the token is sent.
        RequestParem getRequest = SignNewRequestParem.get(UrlAddress.getTakeoutEarthAlipayInfo())
                .put("token", UserInfoUtils.getLoginToken());
        return getRequest;
    }

    /**
     * 获取商家的银行卡
     */
    public static RequestParem getTakeoutSaasBankInfo() {
        // Bank card lookup; only the token is sent.
        RequestParem getRequest = SignNewRequestParem.get(UrlAddress.getTakeoutSaasBankInfo())
                .put("token", UserInfoUtils.getLoginToken());
        return getRequest;
    }

    /**
     * 编辑商家的银行卡信息
     */
    public static RequestParem getTakeoutSaasBankInfoEdit(ShopBankAccountInfoBean info) {

        // Every field is copied from the bean. The bank account goes under bank_account_encryption
        // exactly as the bean holds it, and no encryption happens here.
        RequestParem getRequest = SignNewRequestParem.post(UrlAddress.getTakeoutSaasBankInfoEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("account_type", info.getAccountType())
                .put("pay_name", info.getPayName())
                .put("bank_account_encryption", info.getBankAccountEncryption())
                .put("bank_name", info.getBankName())
                .put("bank_id", info.getBankId())
                .put("bank_branch_id", info.getBankBranchId())
                .put("bank_branch_name", info.getBankBranchName())
                .put("bank_no", info.getBankNo())
                .put("bank_province_code", info.getBankProvinceCode())
                .put("bank_province_name", info.getBankProvinceName())
                .put("bank_city_code", info.getBankCityCode())
                .put("bank_city_name", info.getBankCityName())
                .put("bank_area_code", info.getBankAreaCode())
                .put("bank_area_name", info.getBankAreaName());

        return getRequest;
    }

    /**
     * 编辑商家的支付宝信息
     */
    public static RequestParem getTakeoutEarthAlipayInfoEdit(String payName, String alipayNo, String oldCount,
            String verCode) {
        // The new account is sent only in AES128Utils-encrypted form. The SMS captcha goes with
        // captcha_type 101, the same type getCheckSmsCode sends.
        RequestParem getRequest = SignNewRequestParem.post(UrlAddress.getTakeoutEarthAlipayInfoEdit())
                .put("token", UserInfoUtils.getLoginToken())
                .put("name", payName)
                .put("account", AES128Utils.encrypt(alipayNo))
                .put("captcha", verCode)
                .put("captcha_type", 101);
        // old_account is added, also encrypted, only when the old account string is non-empty, so
        // first-time binding sends no old_account.
        if (!NoNullUtils.isEmpty(oldCount)) {
            getRequest.put("old_account", AES128Utils.encrypt(oldCount));
        }
        return getRequest;
    }

    public static RequestParem getTakeoutGoodsDetail(String id, String shopCode) {
        // Item detail keyed by gdCode and shopCode.
        RequestParem getRequest = SignNewRequestParem.get(UrlAddress.getTakeoutGoodsDetail())
                .put("token", UserInfoUtils.getLoginToken())
                .put("gdCode", id)
                .put("shopCode", shopCode);
        return getRequest;
    }

    /**
     * 获取商家的支付宝信息
     */
    public static RequestParem getShopAcountBindInfo() {
        // Account binding info; only the token is sent.
        RequestParem getRequest = SignNewRequestParem.get(UrlAddress.getShopAcountBindInfo())
                .put("token", UserInfoUtils.getLoginToken());
        return getRequest;
    }

    /**
     * 获取验证码
     */
    public static RequestParem getSendCheckCode(String phone, int type, String sign) {
        // Uses the linked builder: the form fields go through putBody, while sign is added with
        // put. The phone number is sent only encrypted, and type is converted to a String, so 3
        // becomes "3".
        RequestParem getRequest = JavaRequestLinkedParem.post(UrlAddress.getSendCheckCode())
                .putBody("code_type", 1)
                .putBody("mobile_encryption", AES128Utils.encrypt(phone))
                .putBody("type", String.valueOf(type))
                .put("sign", sign);
        return getRequest;
    }

    /**
     * 获取验证码
     */
    public static RequestParem getSendCheckCode(String phone, int type, String token, String sign) {
        // Same as the three-argument overload plus graph_token, placed before the encrypted phone
        // number.
        RequestParem getRequest = JavaRequestLinkedParem.post(UrlAddress.getSendCheckCode())
                .putBody("code_type", 1)
                .putBody("graph_token", token)
                .putBody("mobile_encryption", AES128Utils.encrypt(phone))
                .putBody("type", String.valueOf(type))
                .put("sign", sign);
        return getRequest;
    }

    /**
     * 验证验证码
     */
    public static RequestParem getCheckSmsCode(String phoneNum, String verCode) {

        // Any exception while encrypting or building is printed and yields null, which callers
        // must handle.
        try {
            RequestParem post = PhpRequestParem.post(UrlAddress.getCheckSmsCode())
                    .put("mp_encryption", AES128Utils.encrypt(phoneNum))
                    .put("captcha", verCode)
                    .put("captcha_type", 101);
            return post;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 验证验证码
     */
    public static RequestParem getCheckSmsCodeNew(String phone, int type, String code, String sign) {
        // Linked-builder verification. The code goes under checkCode in the body, and sign is
        // added with put. Like getCheckSmsCode, it returns null on any exception.
        try {
            RequestParem post = JavaRequestLinkedParem.post(UrlAddress.getCheckSmsCodeNew())
                    .putBody("code_type", 1)
                    .putBody("mobile_encryption", AES128Utils.encrypt(phone))
                    .putBody("checkCode", code)
                    .putBody("type", String.valueOf(type))
                    .put("sign", sign);
            return post;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取银行列表
     */
    public static RequestParem getWalletBankList() {
        // Identifies the user by Constant.userId instead of a login token.
        SignNewRequestParem put = SignNewRequestParem.get(UrlAddress.getWalletBankList());
        put.put("user_id", Constant.userId);
        return put;
    }

    /**
     * 查询支行
     */
    public static RequestParem getWalletBankBranchSearchList(String parentId, String keyword) {
        // Searches branches of one bank, whose id is passed as parentId and sent as bank_id, by
        // keyword.
        SignNewRequestParem put = SignNewRequestParem.get(UrlAddress.getWalletBankBranchSearchList());
        put.put("user_id", Constant.userId);
        put.put("bank_id", parentId);
        put.put("bank_branch_name", keyword);

        return put;
    }

    /**
     * 搜索店铺所有商品 供商家手动选中 配送需商家准备好的商品
     */
    public static RequestParem getTakeoutShopGoodsSearch(String keyword, String shopId, String schoolId) {
        // Uses the base RequestParem with no token or supplierId. saleStatus and display are both
        // fixed at 2.
        RequestParem put = RequestParem.post(UrlAddress.getTakeoutShopGoodsSearch())
                .put("keyword", keyword)
                .put("schoolId", schoolId)
                .put("shopCode", shopId)
                .put("saleStatus", 2)
                .put("display", 2);

        return put;
    }

    /**
     * 通过gdCode获取商品信息
     */
    public static RequestParem getTakeoutShopGoodsSearchByCode(List<String> codeList, String shopId, String schoolId) {
        // The whole code list is sent as gdCodes in one request.
        RequestParem put = SignNewRequestParem.post(UrlAddress.getTakeoutShopGoodsSearchByCode())
                .put("token", UserInfoUtils.getLoginToken())
                .put("gdCodes", codeList)
                .put("schoolId", schoolId)
                .put("shopCode", shopId);

        return put;
    }

    /**
     * 通过gdCode获取商品信息
     */
    public static RequestParem getTakeoutGoodsItemDetail(String shopId, String orderCode) {
        // The orderCode argument is sent as gdCode.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutGoodsItemDetail())
                .put("token", UserInfoUtils.getLoginToken())
                .put("gdCode", orderCode)
                .put("shopCode", shopId);

        TakeoutShopBean mBean = UserInfoUtils.getShopBean();

        // source is added only when a shop bean is cached, and the first matching branch wins. For
        // example, a SaaS or big-B merchant gets 1 even if it is also an earth merchant.
        if (mBean != null) {
            if (mBean.isSaasMerchant() || mBean.isSaasBigBMerchant()) {
                put.put("source", 1);//1:saas(包括大b)  0:普通合作商家      2:地推
            } else if (mBean.isEarthMerchant()) {
                put.put("source", 2);//1:saas(包括大b)  0:普通合作商家      2:地推
            } else {
                put.put("source", 0);//1:saas(包括大b)  0:普通合作商家      2:地推
            }
        }
        return put;
    }

    /**
     * 获取商家福利的文案
     */
    public static RequestParem getTakeoutShopBenefitDesc() {
        // Benefit description text; only the token is sent.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutShopBenefitDesc())
                .put("token", UserInfoUtils.getLoginToken());
        return put;
    }

    /**
     * 获取商品订单次数
     */
    public static RequestParem getTakeoutShopBenefitTimes(int type) {
        // type selects which counter is returned.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutShopBenefitTimes())
                .put("type", type)
                .put("token", UserInfoUtils.getLoginToken());
        return put;
    }

    /**
     * 获取商品订单次数
     */
    public static RequestParem getTakeoutShopBenefitPriceAmount(int type, String startTime, String endTime) {
        // The date range is sent under start_date and end_date, unconditionally.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutShopBenefitPriceAmount())
                .put("type", type)
                .put("start_date", startTime)
                .put("end_date", endTime)
                .put("token", UserInfoUtils.getLoginToken());
        return put;
    }

    /**
     * 商家福利订单列表
     */
    public static RequestParem getTakeoutShopBenefitOrderList() {
        // Benefit order list; only the token is sent.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeoutShopBenefitOrderList())
                .put("token", UserInfoUtils.getLoginToken());
        return put;
    }

    /**
     * 商家福利提交订单
     */
    public static RequestParem getTakeoutCreateOrder(BenefitProductBean bean) {
        // orderType is fixed at 10, and the benefit product bean is sent whole as
        // supplierRightsVO. The supplier id uses the snake-case key supplier_id here.
        RequestParem put = SignNewRequestParem.post(UrlAddress.getTakeoutCreateOrder())
                .put("token", UserInfoUtils.getLoginToken())
                .put("supplier_id", Constant.currentShopId)
                .put("orderType", 10)
                .put("supplierRightsVO", bean);
        return put;
    }

    public static RequestParem getTakeOutOrderDetail(String orderid) {
        // Order detail keyed by order_id.
        RequestParem put = SignNewRequestParem.get(UrlAddress.getTakeOutOrderDetail())
                .put("token", Constant.getLoginToken());

        put.put("order_id", orderid);
        return put;
    }

    /**
     * 支付网络数据
     */
    public static RequestParem getTakeoutPay(String orderId, int pay, int bankId) {
        // payType is always sent. The extra pay-source fields are added only when pay equals 30.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getTakeoutPay())
                .put("token", Constant.getLoginToken());
        get.put("order_id", orderId);
        get.put("payType", pay);


        if (pay == 30) {
            // With pay 30, bank ids from 3000 to 3999 give paySourceType 1 and paySourceDesc equal
            // to the last two digits. For example, 3045 gives 45. Any other id, such as 4000,
            // gives paySourceType 0 with no desc.
            if (bankId >= 3000 && bankId < 4000) {
                get.put("paySourceType", 1);
                get.put("paySourceDesc", bankId % 100);
            } else {
                get.put("paySourceType", 0);
            }
        }

        return get;
    }

    /**
     * 支付网络数据
     */
    public static RequestParem getTakeoutPayBefore(String orderId) {
        // The order id is placed in the URL by UrlAddress.getTakeoutPayBefore(orderId); only the
        // token is added as a parameter.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getTakeoutPayBefore(orderId))
                .put("token", Constant.getLoginToken());
        return get;
    }

    public static RequestParem getJalmevanOrc(int type, String url) {

        // Uses the base builder and sets the Content-Type header to form-urlencoded explicitly.
        // sysCode and mobile are fixed values.
        RequestParem post = RequestParem.post(UrlAddress.getJalmevanOrc());
        post.putHeader("Content-Type", "application/x-www-form-urlencoded");
        post.put("url", url);
        post.put("type", type);
        post.put("sysCode", 1);
        post.put("mobile", 999);
        return post;
    }

    /**
     * 保险描述
     */
    public static RequestParem getInsuranceDescList() {
        // Insurance description list; only the token is sent.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getInsuranceDescList())
                .put("token", Constant.getLoginToken());
        return get;
    }

    /**
     * 获取保险的开通状态
     */
    public static RequestParem getInsuranceOpenedDetail() {
        // Opening status of the current shop's insurance.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getInsuranceOpenedDetail())
                .put("supplierId", Constant.currentShopId)
                .put("token", Constant.getLoginToken());
        return get;
    }

    /**
     * 获取保险的协议状态
     */
    public static RequestParem getInsuranceAgreement() {
        // supplierName is added only when a shop bean is cached.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getInsuranceAgreement())
                .put("token", Constant.getLoginToken())
                .put("supplierId", Constant.currentShopId);
        TakeoutShopBean model = UserInfoUtils.getShopBean();
        if (model != null) {
            get.put("supplierName", model.getShopName());
        }

        return get;
    }

    /**
     * 获取商家保险开通记录的列表
     */
    public static RequestParem getInsuranceOrderRecordList() {
        // Insurance order records for the current shop.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getInsuranceOrderRecordList())
                .put("token", Constant.getLoginToken())
                .put("supplierId", Constant.currentShopId);
        return get;
    }

    /**
     * 获取商家保险开通记录的详情
     */
    public static RequestParem getInsuranceOrderRecordDetail(String orderCode) {
        // Detail of one record, keyed by orderCode.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getInsuranceOrderRecordDetail())
                .put("token", Constant.getLoginToken())
                .put("orderCode", orderCode);
        return get;
    }

    /**
     * 小程序点单  获取订单列表
     */
    public static RequestParem getScreenOrderList(int type) {
        // The current shop goes under shopId, not supplierId. type filters the list by status.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getScreenOrderList())
                .put("token", Constant.getLoginToken())
                .put("shopId", Constant.currentShopId)
                .put("status", type);
        return get;
    }

    /**
     * 小程序点单  标记已读
     */
    public static RequestParem getScreenOrderStatusEdit(int type, String no, String shopId) {
        // The shop comes from the argument, and the order is identified by its shortCode.
        RequestParem get = SignNewRequestParem.post(UrlAddress.getScreenOrderStatusEdit())
                .put("token", Constant.getLoginToken())
                .put("shopId", shopId)
                .put("status", type)
                .put("shortCode", no);
        return get;
    }

    /**
     * 小程序点单  获取新订单数量
     */
    public static RequestParem getScreenOrderGetNewNum() {
        // New-order count for the current shop.
        RequestParem get = SignNewRequestParem.get(UrlAddress.getScreenOrderGetNewNum())
                .put("token", Constant.getLoginToken())
                .put("shopId", Constant.currentShopId);
        return get;
    }

    /**
     * 小程序点单  添加订单
     */
    public static RequestParem getScreenOrderAdd(String no, int isPrint) {
        // isPrint is forwarded as printShortNum.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getScreenOrderAdd())
                .put("token", Constant.getLoginToken())
                .put("shopId", Constant.currentShopId)
                .put("shortCode", no)
                .put("printShortNum", isPrint);
        return post;
    }

    /**
     * 小程序点单  打印订单
     */
    public static RequestParem getScreenOrderPrint(String no, String id) {
        // The shop id comes from the argument here, not from the global current shop.
        RequestParem post = SignNewRequestParem.post(UrlAddress.getScreenOrderPrint())
                .put("token", Constant.getLoginToken())
                .put("shopId", id)
                .put("shortCode", no);
        return post;
    }

    /**
     * 首页banner
     */
    public static RequestParem getBanner(int id) {
        // Dividing milliseconds by 1000 gives whole seconds, so 12,345,678 ms becomes "12345".
        // This value is then sent as a string under "time".
        long l = System.currentTimeMillis() / 1000;
        // All body fields are strings. When Constant.schoolId is null or empty, the school falls
        // back to the fixed "822". The location id is stringified.
        RequestParem post = JavaRequestParem.post(UrlAddress.getURL_COMMUNITY_BANNER())
                .putBody("client_type", "2")
                .putBody("app_version", Constant.VERSION_NAME)
                .putBody("device_id", Constant.getDeviceId())
                .putBody("time", l + "")
                .putBody("schoolId", TextUtils.isEmpty(Constant.schoolId) ? "822" : Constant.schoolId)
                .putBody("locationId", String.valueOf(id));
        return post;
    }

    /**
     * 首页banner 点击
     */
    public static RequestParem getBannerClick(int id) {
        // Seconds timestamp computed the same way as in getBanner. adId is handed to putBody as an
        // int, unlike the stringified locationId in getBanner.
        long l = System.currentTimeMillis() / 1000;
        RequestParem post = JavaRequestParem.post(UrlAddress.getBannerClick())
                .putBody("client_type", "2")
                .putBody("app_version", Constant.VERSION_NAME)
                .putBody("device_id", Constant.getDeviceId())
                .putBody("time", l + "")
                .putBody("adId", id);
        return post;
    }

}
