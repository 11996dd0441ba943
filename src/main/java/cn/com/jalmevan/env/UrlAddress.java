/*
 * Builds every server address from a host kept in the loaded app settings plus a fixed path.
 * setDebug records the environment and reloads the settings. Each getter then reads
 * AppSettingUtils.appSettings at call time, picks the host for its service (API, wallet, AYJ, pay,
 * upload, H5, push, advert or SMS) and appends its path, with any id added as a last path segment.
 * Nothing is cached, so addresses built after a switch use the new hosts, while strings kept from
 * earlier keep the old ones.
 */
package cn.com.jalmevan.env;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.jalmevan.model.appsettings.AppSettings;
import cn.com.jalmevan.utils.AppSettingUtils;

/**
 * 接口地址。各个服务的域名来自AppSettings：setDebug按环境加载（首次是assets里的Url.json、UrlTest.json、UrlDev.json，
 * 之后是从服务器取到并存下的），地址是域名加接口名。
 */
public class UrlAddress {
    /**
     * A compile-time constant, so classes that read it take its value when they are built.
     */
    public static final int PAGE_SIZE = 20;
    //俺有金的商户号
    public static final String AYJ_MERCHANT = "xiaocan";

    /**
     * 1 正式，2 测试，3 开发，4 预发布
     */
    public static int debugMode = 1;

    public static void setDebug(int mode) {
        // Stored before the reload, so the static field already names the new environment while
        // settings are loading.
        debugMode = mode;
        // Whatever this call leaves in AppSettingUtils.appSettings is what every getter below
        // reads.
        AppSettingUtils.loadAppSettings(mode);
    }

    /**
     * 测试页面切换的环境，没有切换过时是debugMode
     */
    public static int getDefaultDebugMode(Context context) {
        // Reads the private preference file aly_net; a stored debug_mode wins, and debugMode is
        // only the fallback when none is stored. The value is only returned: setDebug is what
        // applies a mode.
        SharedPreferences preferences = context.getSharedPreferences("aly_net", Context.MODE_PRIVATE);
        return preferences.getInt("debug_mode", debugMode);
    }

    private static AppSettings getSettings() {
        // Read on every call rather than kept, so the getters follow whichever settings were
        // stored last.
        return AppSettingUtils.appSettings;
    }

    private static String getApiHost() {
        AppSettings settings = getSettings();
        // Each host getter returns null, rather than throwing, while no settings are loaded.
        return settings == null ? null : settings.getAPIONLINEDOMAIN();
    }

    private static String getWalletHost() {
        AppSettings settings = getSettings();
        // The wallet domain; every wallet_ path below is built on it.
        return settings == null ? null : settings.getWALLETURL();
    }

    private static String getAyjHost() {
        AppSettings settings = getSettings();
        // The AYJ domain, shared by the AYJ password, credit line, pay and open-state paths.
        return settings == null ? null : settings.getHOSTAYJ();
    }

    private static String getPayHost() {
        AppSettings settings = getSettings();
        // The pay domain, used by the AYJ notify address and the PF bank addresses, which add ids
        // as path segments.
        return settings == null ? null : settings.getPAYURL();
    }

    private static String getUploadHost() {
        AppSettings settings = getSettings();
        // The upload domain; only the image upload address uses it.
        return settings == null ? null : settings.getIMAGEUPLOAD();
    }

    private static String getH5Host() {
        AppSettings settings = getSettings();
        // The H5 domain for page addresses such as agreements, protocols, privacy pages, merchant
        // rules and printer help.
        return settings == null ? null : settings.getSPECIALURL();
    }

    private static String getPushHost() {
        AppSettings settings = getSettings();
        // The push domain, used only by getBdPushUrl.
        return settings == null ? null : settings.getBDPUSHURLONLINE();
    }

    private static String getAdvHost() {
        AppSettings settings = getSettings();
        // The advert domain, shared by the banner click and community banner addresses.
        return settings == null ? null : settings.getADVURLONLINE();
    }

    private static String getSmsHost() {
        AppSettings settings = getSettings();
        // The SMS domain, shared by the code checking and code sending paths.
        return settings == null ? null : settings.getSMSURL();
    }

    public static String geProvinceCity() {
        // No separator is inserted, so the stored domain must end with its own slash: with host H,
        // the result is H followed directly by province_city. With no settings loaded, string
        // concatenation turns the null host into the text null at the front.
        return getApiHost() + "province_city";
    }

    public static String generateShopQrCode() {
        return getApiHost() + "generate_shop_qr_code";
    }

    public static String getAPPHelp() {
        AppSettings settings = getSettings();
        // Unlike the others, this returns the configured help address itself with no path, and
        // null rather than a string when no settings are loaded.
        return settings == null ? null : settings.getAPPHELPURL();
    }

    public static String getAPP_SEETING() {
        return getApiHost() + "app_seeting";
    }

    public static String getAddShopQualification() {
        return getApiHost() + "add_shop_qualification";
    }

    public static String getAutoOutTime() {
        return getApiHost() + "auto_out_time";
    }

    public static String getAutoOutTimeSet() {
        return getApiHost() + "auto_out_time_set";
    }

    public static String getAyjAuthPassword() {
        // Built on the AYJ host, not the API host, as are the credit line, pay and set-password
        // paths below.
        return getAyjHost() + "ayj_auth_password";
    }

    public static String getAyjAvailableCreditline() {
        return getAyjHost() + "ayj_available_creditline";
    }

    public static String getAyjNotifateUrl(String tranId) {
        // Built on the pay host, not the AYJ host. The transaction id becomes the last path
        // segment, so tranId 42 yields the pay host followed by ayj_notifate_url/42.
        return getPayHost() + "ayj_notifate_url/" + tranId;
    }

    public static String getAyjPayUrl() {
        return getAyjHost() + "ayj_pay_url";
    }

    public static String getAyjSetPayPassword() {
        return getAyjHost() + "ayj_set_pay_password";
    }

    public static String getBannerClick() {
        // On the advert host; the community banner address further down uses it too.
        return getAdvHost() + "banner_click";
    }

    public static String getBdPushUrl() {
        // On the push host; it is the only address built on it.
        return getPushHost() + "bd_push_url";
    }

    public static String getCancelPromotion() {
        // The promotion paths here and further down carry no id in the URL, and all use the API
        // host.
        return getApiHost() + "cancel_promotion";
    }

    public static String getCheckSmsCode() {
        // On the SMS host; the check and send paths share it.
        return getSmsHost() + "check_sms_code";
    }

    public static String getCheckSmsCodeNew() {
        // A second check path next to check_sms_code, on the same SMS host.
        return getSmsHost() + "check_sms_code_new";
    }

    public static String getCreateCustomCoupon() {
        // The custom coupon and custom promotion paths all sit on the API host with no id in the
        // URL.
        return getApiHost() + "create_custom_coupon";
    }

    public static String getCreateCustomPromotion() {
        return getApiHost() + "create_custom_promotion";
    }

    public static String getCustomCouponDetail() {
        return getApiHost() + "custom_coupon_detail";
    }

    public static String getCustomPromotionDetail() {
        return getApiHost() + "custom_promotion_detail";
    }

    public static String getCustomPromotionDraftList() {
        return getApiHost() + "custom_promotion_draft_list";
    }

    public static String getCustomPromotionList() {
        return getApiHost() + "custom_promotion_list";
    }

    public static String getDeleteCustomPromotion() {
        return getApiHost() + "delete_custom_promotion";
    }

    public static String getDoReplyComment() {
        return getApiHost() + "do_reply_comment";
    }

    public static String getEstimateCount() {
        return getApiHost() + "estimate_count";
    }

    public static String getEvaluationList() {
        return getApiHost() + "evaluation_list";
    }

    public static String getExistCustomPromotion() {
        return getApiHost() + "exist_custom_promotion";
    }

    public static String getFreindScanFriendQrCode() {
        return getApiHost() + "freind_scan_friend_qr_code";
    }

    public static String getIncreasePurchaseList() {
        return getApiHost() + "increase_purchase_list";
    }

    public static String getInsuranceAgreement() {
        // The insurance paths (agreement, description list, opened detail, order records) all use
        // the API host.
        return getApiHost() + "insurance_agreement";
    }

    public static String getInsuranceDescList() {
        return getApiHost() + "insurance_desc_list";
    }

    public static String getInsuranceOpenedDetail() {
        return getApiHost() + "insurance_opened_detail";
    }

    public static String getInsuranceOrderRecordDetail() {
        return getApiHost() + "insurance_order_record_detail";
    }

    public static String getInsuranceOrderRecordList() {
        return getApiHost() + "insurance_order_record_list";
    }

    public static String getIsOpenAyjPay() {
        // Back on the AYJ host, for the open state and password existence.
        return getAyjHost() + "is_open_ayj_pay";
    }

    public static String getIsPayPwdExist() {
        return getAyjHost() + "is_pay_pwd_exist";
    }

    public static String getJalmevanOrc() {
        return getApiHost() + "jalmevan_orc";
    }

    public static String getJoinPromotion() {
        return getApiHost() + "join_promotion";
    }

    public static String getManagerContact() {
        return getApiHost() + "manager_contact";
    }

    public static String getMerchantsMediaProtocol() {
        // On the H5 host: page addresses use it rather than the API host, whatever their place
        // among the getters.
        return getH5Host() + "merchants_media_protocol";
    }

    public static String getMyTaskList() {
        return getApiHost() + "my_task_list";
    }

    public static String getOrderStatus() {
        return getApiHost() + "order_status";
    }

    public static String getPFBankCheck(String userId) {
        // On the pay host, with the user id after a slash as the last segment; a null id becomes
        // the text null.
        return getPayHost() + "pf_bank_check/" + userId;
    }

    public static String getPFBankPayUrl() {
        // The same pay host, with no id segment.
        return getPayHost() + "pf_bank_pay_url";
    }

    public static String getPFBankVerifyingCode(String userId) {
        // On the pay host, with userId appended after a slash, as in getPFBankCheck.
        return getPayHost() + "pf_bank_verifying_code/" + userId;
    }

    public static String getPlayVideoUrl(String postId) {
        // The post id follows a slash, so it reaches the server as part of the path.
        return getApiHost() + "play_video_url/" + postId;
    }

    public static String getPrintDesc() {
        // Printer description and help are H5 pages, while the printer list and printer tests use
        // the API host.
        return getH5Host() + "print_desc";
    }

    public static String getPrinterHelp() {
        return getH5Host() + "printer_help";
    }

    public static String getPrinterList() {
        return getApiHost() + "printer_list";
    }

    public static String getPromotionConfig() {
        return getApiHost() + "promotion_config";
    }

    public static String getPromotionCreate() {
        return getApiHost() + "promotion_create";
    }

    public static String getPromotionDetail() {
        return getApiHost() + "promotion_detail";
    }

    public static String getPromotionDraftDetail() {
        return getApiHost() + "promotion_draft_detail";
    }

    public static String getPromotionGroupCreate() {
        return getApiHost() + "promotion_group_create";
    }

    public static String getPromotionList() {
        return getApiHost() + "promotion_list";
    }

    public static String getPromotionSaveDraft() {
        return getApiHost() + "promotion_save_draft";
    }

    public static String getPromotionUpdate() {
        return getApiHost() + "promotion_update";
    }

    public static String getProvinceCityTree() {
        return getApiHost() + "province_city_tree";
    }

    public static String getReadRefundMsg() {
        return getApiHost() + "read_refund_msg";
    }

    public static String getRefundMsgList() {
        return getApiHost() + "refund_msg_list";
    }

    public static String getRuleMerchant() {
        return getH5Host() + "rule_merchant";
    }

    public static String getScreenOrderAdd() {
        // The screen order paths (add, new count, list, print, status edit) share the API host.
        return getApiHost() + "screen_order_add";
    }

    public static String getScreenOrderGetNewNum() {
        return getApiHost() + "screen_order_get_new_num";
    }

    public static String getScreenOrderList() {
        return getApiHost() + "screen_order_list";
    }

    public static String getScreenOrderPrint() {
        return getApiHost() + "screen_order_print";
    }

    public static String getScreenOrderStatusEdit() {
        return getApiHost() + "screen_order_status_edit";
    }

    public static String getSearchDateAmount() {
        return getApiHost() + "search_date_amount";
    }

    public static String getSendCheckCode() {
        // On the SMS host again; sending a code and checking it use the same domain.
        return getSmsHost() + "send_check_code";
    }

    public static String getSettingAPi() {
        return getApiHost() + "setting_api";
    }

    public static String getShopAcountBindInfo() {
        return getApiHost() + "shop_acount_bind_info";
    }

    public static String getShopAgreementSign() {
        return getApiHost() + "shop_agreement_sign";
    }

    public static String getShopAgreementSignPre() {
        return getApiHost() + "shop_agreement_sign_pre";
    }

    public static String getShopAgreementView() {
        return getApiHost() + "shop_agreement_view";
    }

    public static String getShopApply() {
        // The API path for the shop application; getShopApplyH5Url below builds its page
        // counterpart on the H5 host.
        return getApiHost() + "shop_apply";
    }

    /**
     * 店铺业务条款页，带登录token
     */
    public static String getShopAgreementH5(String token) {
        // The token goes into the query string as the token parameter, appended as given; a null
        // token becomes the text null.
        return getH5Host() + "shop_agreement?token=" + token;
    }

    public static String getShopApplyH5Url() {
        return getH5Host() + "shop_apply_h5_url";
    }

    public static String getShopCostShareList() {
        // The shop cost, delivery, license, category, QR code, qualification and task paths that
        // follow all use the API host.
        return getApiHost() + "shop_cost_share_list";
    }

    public static String getShopDeliveryBillList() {
        return getApiHost() + "shop_delivery_bill_list";
    }

    public static String getShopDeliveryFeeStatistics() {
        return getApiHost() + "shop_delivery_fee_statistics";
    }

    public static String getShopDeliveryPersonAdd() {
        return getApiHost() + "shop_delivery_person_add";
    }

    public static String getShopDeliveryPersonEdit() {
        return getApiHost() + "shop_delivery_person_edit";
    }

    public static String getShopDeliveryPersonList() {
        return getApiHost() + "shop_delivery_person_list";
    }

    public static String getShopDeliveryWorkTimeDel() {
        return getApiHost() + "shop_delivery_work_time_del";
    }

    public static String getShopDeliveryWorkTimeEdit() {
        return getApiHost() + "shop_delivery_work_time_edit";
    }

    public static String getShopLicense() {
        return getApiHost() + "shop_license";
    }

    public static String getShopManageCategoryTypeList() {
        return getApiHost() + "shop_manage_category_type_list";
    }

    public static String getShopOpenZSD() {
        return getApiHost() + "shop_open_zsd";
    }

    public static String getShopQrcodeAdd() {
        return getApiHost() + "shop_qrcode_add";
    }

    public static String getShopQrcodeDownload() {
        return getApiHost() + "shop_qrcode_download";
    }

    public static String getShopQrcodeList() {
        return getApiHost() + "shop_qrcode_list";
    }

    public static String getShopQrcodeModify() {
        return getApiHost() + "shop_qrcode_modify";
    }

    public static String getShopQualificationInfo() {
        return getApiHost() + "shop_qualification_info";
    }

    public static String getShopSaasInfo() {
        return getApiHost() + "shop_saas_info";
    }

    public static String getShopSelfCouponProtocol() {
        // An H5 page address among API paths; its host, not its place in the list, decides the
        // domain.
        return getH5Host() + "shop_self_coupon_protocol";
    }

    public static String getShopShare() {
        return getApiHost() + "shop_share";
    }

    public static String getShopTaskComplete() {
        return getApiHost() + "shop_task_complete";
    }

    public static String getShopTaskJump() {
        return getApiHost() + "shop_task_jump";
    }

    public static String getShopZSDConfig() {
        return getApiHost() + "shop_zsd_config";
    }

    public static String getSuggestUrlForUser() {
        // On the H5 host, like the other page addresses.
        return getH5Host() + "suggest_url_for_user";
    }

    public static String getSupplierHistory() {
        // The supplier order paths (history, cancel, detail, end, list, mark take) use the API
        // host with no id in the URL.
        return getApiHost() + "supplier_history";
    }

    public static String getSupplierOrderCancel() {
        return getApiHost() + "supplier_order_cancel";
    }

    public static String getSupplierOrderDetail() {
        return getApiHost() + "supplier_order_detail";
    }

    public static String getSupplierOrderEndEarth() {
        return getApiHost() + "supplier_order_end_earth";
    }

    public static String getSupplierOrderEndMeal() {
        return getApiHost() + "supplier_order_end_meal";
    }

    public static String getSupplierOrderList() {
        return getApiHost() + "supplier_order_list";
    }

    public static String getSupplierOrderMarkTake() {
        return getApiHost() + "supplier_order_mark_take";
    }

    public static String getTakeOutOrderDetail() {
        // The takeout paths start here and all use the API host; only getTakeoutOrderGoods and
        // getTakeoutPayBefore put an id in the path.
        return getApiHost() + "take_out_order_detail";
    }

    public static String getTakeOutPenddingRefundDetail() {
        return getApiHost() + "take_out_pendding_refund_detail";
    }

    public static String getTakeOutRefundDetail() {
        return getApiHost() + "take_out_refund_detail";
    }

    public static String getTakeOutRefundDispose() {
        return getApiHost() + "take_out_refund_dispose";
    }

    public static String getTakeoutAggrCommit() {
        return getApiHost() + "takeout_aggr_commit";
    }

    public static String getTakeoutAggrToast() {
        return getApiHost() + "takeout_aggr_toast";
    }

    public static String getTakeoutCheckOrderConfirm() {
        return getApiHost() + "takeout_check_order_confirm";
    }

    public static String getTakeoutCheckOrderDetail() {
        return getApiHost() + "takeout_check_order_detail";
    }

    public static String getTakeoutCheckOrderList() {
        return getApiHost() + "takeout_check_order_list";
    }

    public static String getTakeoutCreateOrder() {
        return getApiHost() + "takeout_create_order";
    }

    public static String getTakeoutEarthAlipayInfo() {
        return getApiHost() + "takeout_earth_alipay_info";
    }

    public static String getTakeoutEarthAlipayInfoEdit() {
        return getApiHost() + "takeout_earth_alipay_info_edit";
    }

    public static String getTakeoutEarthBillRecords() {
        return getApiHost() + "takeout_earth_bill_records";
    }

    public static String getTakeoutEarthPurchaseRecords() {
        return getApiHost() + "takeout_earth_purchase_records";
    }

    public static String getTakeoutGoodsAdd() {
        // The goods paths (adding, tag lookup, categories, data, detail, edits, lists, statistics,
        // tags) share the API host.
        return getApiHost() + "takeout_goods_add";
    }

    public static String getTakeoutGoodsByTag() {
        return getApiHost() + "takeout_goods_by_tag";
    }

    public static String getTakeoutGoodsCategoryAdd() {
        return getApiHost() + "takeout_goods_category_add";
    }

    public static String getTakeoutGoodsCategoryDel() {
        return getApiHost() + "takeout_goods_category_del";
    }

    public static String getTakeoutGoodsCategoryEdit() {
        return getApiHost() + "takeout_goods_category_edit";
    }

    public static String getTakeoutGoodsCategoryList() {
        return getApiHost() + "takeout_goods_category_list";
    }

    public static String getTakeoutGoodsData() {
        return getApiHost() + "takeout_goods_data";
    }

    public static String getTakeoutGoodsDetail() {
        return getApiHost() + "takeout_goods_detail";
    }

    public static String getTakeoutGoodsEdit() {
        return getApiHost() + "takeout_goods_edit";
    }

    public static String getTakeoutGoodsEditMuti() {
        return getApiHost() + "takeout_goods_edit_muti";
    }

    public static String getTakeoutGoodsItemDetail() {
        return getApiHost() + "takeout_goods_item_detail";
    }

    public static String getTakeoutGoodsList() {
        return getApiHost() + "takeout_goods_list";
    }

    public static String getTakeoutGoodsPackingStatistics() {
        return getApiHost() + "takeout_goods_packing_statistics";
    }

    public static String getTakeoutGoodsStatistics() {
        return getApiHost() + "takeout_goods_statistics";
    }

    public static String getTakeoutGoodsStatusEdit() {
        return getApiHost() + "takeout_goods_status_edit";
    }

    public static String getTakeoutGoodsTags() {
        return getApiHost() + "takeout_goods_tags";
    }

    public static String getTakeoutHintAll() {
        return getApiHost() + "takeout_hint_all";
    }

    public static String getTakeoutLogin() {
        return getApiHost() + "takeout_login";
    }

    public static String getTakeoutLogout() {
        return getApiHost() + "takeout_logout";
    }

    public static String getTakeoutMealOrderList() {
        return getApiHost() + "takeout_meal_order_list";
    }

    public static String getTakeoutOrderGoods(String orderId) {
        // The order id is the last path segment: orderId 1001 gives the API host followed by
        // takeout_order_goods/1001.
        return getApiHost() + "takeout_order_goods/" + orderId;
    }

    public static String getTakeoutOrderList() {
        return getApiHost() + "takeout_order_list";
    }

    public static String getTakeoutOrderNotify() {
        return getApiHost() + "takeout_order_notify";
    }

    public static String getTakeoutOrderNotifyToday() {
        return getApiHost() + "takeout_order_notify_today";
    }

    public static String getTakeoutOrderPrint() {
        return getApiHost() + "takeout_order_print";
    }

    public static String getTakeoutPay() {
        return getApiHost() + "takeout_pay";
    }

    public static String getTakeoutPayBefore(String orderId) {
        // Follows the same pattern, with the order id after takeout_pay_before/.
        return getApiHost() + "takeout_pay_before/" + orderId;
    }

    public static String getTakeoutPrinterList() {
        return getApiHost() + "takeout_printer_list";
    }

    public static String getTakeoutRefundAmount() {
        return getApiHost() + "takeout_refund_amount";
    }

    public static String getTakeoutRefundOrderList() {
        // The refund paths (order list, statistics and, above, amount, detail and dispose) use the
        // API host.
        return getApiHost() + "takeout_refund_order_list";
    }

    public static String getTakeoutRefundStatistics() {
        return getApiHost() + "takeout_refund_statistics";
    }

    public static String getTakeoutSaasBankInfo() {
        return getApiHost() + "takeout_saas_bank_info";
    }

    public static String getTakeoutSaasBankInfoEdit() {
        return getApiHost() + "takeout_saas_bank_info_edit";
    }

    public static String getTakeoutSellLastSevenDays() {
        return getApiHost() + "takeout_sell_last_seven_days";
    }

    public static String getTakeoutSellStatistics() {
        return getApiHost() + "takeout_sell_statistics";
    }

    public static String getTakeoutShopBenefitDesc() {
        return getApiHost() + "takeout_shop_benefit_desc";
    }

    public static String getTakeoutShopBenefitOrderList() {
        return getApiHost() + "takeout_shop_benefit_order_list";
    }

    public static String getTakeoutShopBenefitPriceAmount() {
        return getApiHost() + "takeout_shop_benefit_price_amount";
    }

    public static String getTakeoutShopBenefitTimes() {
        return getApiHost() + "takeout_shop_benefit_times";
    }

    public static String getTakeoutShopChoose() {
        return getApiHost() + "takeout_shop_choose";
    }

    public static String getTakeoutShopEdit() {
        return getApiHost() + "takeout_shop_edit";
    }

    public static String getTakeoutShopGoodsSearch() {
        return getApiHost() + "takeout_shop_goods_search";
    }

    public static String getTakeoutShopGoodsSearchByCode() {
        return getApiHost() + "takeout_shop_goods_search_by_code";
    }

    public static String getTakeoutShopInfo() {
        return getApiHost() + "takeout_shop_info";
    }

    public static String getTakeoutUpdate() {
        return getApiHost() + "takeout_update";
    }

    public static String getTaskCompleteAll() {
        return getApiHost() + "task_complete_all";
    }

    public static String getTestPrinter() {
        // Printer test paths on the API host; getPrinterList and getTakeoutPrinterList list the
        // printers.
        return getApiHost() + "test_printer";
    }

    public static String getTestPrinterParam() {
        return getApiHost() + "test_printer_param";
    }

    public static String getTodayAmount() {
        return getApiHost() + "today_amount";
    }

    public static String getURL_ALL_MANUAL() {
        return getApiHost() + "url_all_manual";
    }

    public static String getURL_COMMUNITY_BANNER() {
        // On the advert host, like getBannerClick.
        return getAdvHost() + "url_community_banner";
    }

    public static String getUcPrivacy() {
        // H5 privacy and protocol pages, built without a token, unlike getShopAgreementH5.
        return getH5Host() + "uc_privacy";
    }

    public static String getUcPrivacyLogout() {
        return getH5Host() + "uc_privacy_logout";
    }

    public static String getUcProtocol() {
        return getH5Host() + "uc_protocol";
    }

    public static String getUnregisterApply() {
        // The account unregister paths (apply, cancel, status) use the API host.
        return getApiHost() + "unregister_apply";
    }

    public static String getUnregisterCancel() {
        return getApiHost() + "unregister_cancel";
    }

    public static String getUnregisterStatus() {
        return getApiHost() + "unregister_status";
    }

    public static String getUploadEvent() {
        return getApiHost() + "upload_event";
    }

    public static String getUploadImgUrl() {
        // The only path on the upload host.
        return getUploadHost() + "upload_img_url";
    }

    public static String getWalletAccountInfo() {
        // The wallet paths begin here; every wallet_ address below shares this host.
        return getWalletHost() + "wallet_account_info";
    }

    public static String getWalletAddAccount() {
        return getWalletHost() + "wallet_add_account";
    }

    public static String getWalletAuth() {
        return getWalletHost() + "wallet_auth";
    }

    public static String getWalletAuthInfo() {
        return getWalletHost() + "wallet_auth_info";
    }

    public static String getWalletAuthPw(String type) {
        // The type becomes a path segment after wallet_auth_pw/; a null type becomes the text
        // null.
        return getWalletHost() + "wallet_auth_pw/" + type;
    }

    public static String getWalletBankBranchSearchList() {
        return getWalletHost() + "wallet_bank_branch_search_list";
    }

    public static String getWalletBankList() {
        return getWalletHost() + "wallet_bank_list";
    }

    public static String getWalletBillCount() {
        return getWalletHost() + "wallet_bill_count";
    }

    public static String getWalletBillDetail() {
        return getWalletHost() + "wallet_bill_detail";
    }

    public static String getWalletBuyPay() {
        return getWalletHost() + "wallet_buy_pay";
    }

    public static String getWalletFindPw() {
        return getWalletHost() + "wallet_find_pw";
    }

    public static String getWalletMoonPay() {
        return getWalletHost() + "wallet_moon_pay";
    }

    public static String getWalletMyAccount() {
        return getWalletHost() + "wallet_my_account";
    }

    public static String getWalletRmbBuy() {
        return getWalletHost() + "wallet_rmb_buy";
    }

    public static String getWalletRule() {
        return getWalletHost() + "wallet_rule";
    }

    public static String getWalletSetPw() {
        return getWalletHost() + "wallet_set_pw";
    }

    public static String getWalletToken() {
        // Like every wallet path, this reads the host at call time, so it follows an environment
        // switch.
        return getWalletHost() + "wallet_token";
    }

    public static String getWalletUploadImageCard() {
        return getWalletHost() + "wallet_upload_image_card";
    }

    public static String getWalletWithdrawals() {
        // The last wallet address; like the rest, it gives a usable host only once settings have
        // been loaded.
        return getWalletHost() + "wallet_withdrawals";
    }
}
