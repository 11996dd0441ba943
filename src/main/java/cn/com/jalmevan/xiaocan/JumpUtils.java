/*
 * Central navigation helper: each static method packs its arguments into Intent or Bundle extras
 * and hands them, with a target activity class, to JumpBaseUtils. Most screens are fragments shown
 * inside the shared XiaoCanCommomActivity host, a few use the landscape or task hosts, and the
 * fragment is chosen only by the class-name string stored under KEY_FRAGMENT_NAME. Screens that
 * return an answer go through toActivityForResult with one of the request-code constants declared
 * here, so a caller's result handling must switch on those codes. Many methods first read the
 * static Constant.isLogin flag and send the user to the login screen instead. A few branch on the
 * merchant flags of the cached shop bean from UserInfoUtils.
 */
package cn.com.jalmevan.xiaocan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.model.user.EarthAlipayAccountInfo;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.utils.JumpBaseUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.photos.SimplePhotosActivity;
import cn.com.jalmevan.xiaocan.address.BrandChooseCityActivity;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.base.WebViewActivity;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.earth.EarthAlipayAccountEditFragment;
import cn.com.jalmevan.xiaocan.earth.EarthBillListFragment;
import cn.com.jalmevan.xiaocan.earth.EarthGoodsEditFragment;
import cn.com.jalmevan.xiaocan.earth.EarthJinHuoDetailListFragment;
import cn.com.jalmevan.xiaocan.evaluate.EvaluationHomeFragment;
import cn.com.jalmevan.xiaocan.evaluate.EvaluationListFragment;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.ShopScanQrCodeActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomLandscapeActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanLoginActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanTaskActivity;
import cn.com.jalmevan.xiaocan.main.model.AddressBean;
import cn.com.jalmevan.xiaocan.main.model.ChooseSkuBean;
import cn.com.jalmevan.xiaocan.main.model.PenddingRefundBean;
import cn.com.jalmevan.xiaocan.main.model.QrCodeBean;
import cn.com.jalmevan.xiaocan.main.model.SearchRootData;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitBean;
import cn.com.jalmevan.xiaocan.main.model.ShopDeliveryPersonBean;
import cn.com.jalmevan.xiaocan.main.model.ShopQualificationBean;
import cn.com.jalmevan.xiaocan.main.model.ShopSaasInfoBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;
import cn.com.jalmevan.xiaocan.manage.GoodsManageFragment;
import cn.com.jalmevan.xiaocan.manage.GoodsManageV2Fragment;
import cn.com.jalmevan.xiaocan.manage.GoodsSpecificationFragment;
import cn.com.jalmevan.xiaocan.manage.ShopAddessFragment;
import cn.com.jalmevan.xiaocan.manage.ShopBussinessTimeFragment;
import cn.com.jalmevan.xiaocan.manage.ShopInfoEditFragment;
import cn.com.jalmevan.xiaocan.manage.ShopQualificationFragment;
import cn.com.jalmevan.xiaocan.manage.ShopSettingFragment;
import cn.com.jalmevan.xiaocan.manage.TakeoutShopSearchProductFragment;
import cn.com.jalmevan.xiaocan.newmerchants.AddQrCodeFragment;
import cn.com.jalmevan.xiaocan.newmerchants.GoodsSaasSpecificationFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ScanToOrderSettingFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopAddressInfoManageFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopAgreementSignFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopAgreementViewFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopBankCardEditFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopBenefitCreateFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopBenefitIndexFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopBenefitOrderDetailFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopBenefitOrderListFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopBenefitTabFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopBindBankAccountFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteAgreementFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteBusinessTimeFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteDeliveryAreaFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteDeliveryInfoFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteGoodsManageFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteInfoManageFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompletePrinterFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopDeliveryFeeBillListFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopDeliveryFeeStatisticsMainFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopDeliveryMapDrawFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopDeliveryPersonEditFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopDeliveryPersonManageFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopDeliveryPersonWorkTimeEditFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopGoodsCategoryEditFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopGoodsCategoryManageFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopGoodsChooseFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopGoodsChooseSearchFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopGoodsEditFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopGoodsSortFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopGoodsSpecificationEditFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopSaasInfoManageFragment;
import cn.com.jalmevan.xiaocan.newmerchants.SignatureBoardFragment;
import cn.com.jalmevan.xiaocan.newmerchants.TakeoutPayFragment;
import cn.com.jalmevan.xiaocan.newmerchants.WalletSelectBankBranchSearchFragment;
import cn.com.jalmevan.xiaocan.newmerchants.WalletSelectBankFragment;
import cn.com.jalmevan.xiaocan.orders.AdvanceOrderRootFragment;
import cn.com.jalmevan.xiaocan.orders.OrderNotificationFragment;
import cn.com.jalmevan.xiaocan.orders.OrderNotifyTodayListFragment;
import cn.com.jalmevan.xiaocan.orders.OrderSearchFragment;
import cn.com.jalmevan.xiaocan.orders.OrderSearchResultFragment;
import cn.com.jalmevan.xiaocan.orders.PenddingRefundDetailFragment;
import cn.com.jalmevan.xiaocan.orders.PenddingRefundEditFragment;
import cn.com.jalmevan.xiaocan.orders.ReceiveOrderCheckDetailFragment;
import cn.com.jalmevan.xiaocan.orders.ReceiveOrderCheckFragment;
import cn.com.jalmevan.xiaocan.orders.ReceiveOrderCheckListFragment;
import cn.com.jalmevan.xiaocan.orders.RefundMessageFragment;
import cn.com.jalmevan.xiaocan.orders.ScreenManagerFragment;
import cn.com.jalmevan.xiaocan.orders.StarScanQrCodeActivity;
import cn.com.jalmevan.xiaocan.promotion.CustomCouponDetailFragment;
import cn.com.jalmevan.xiaocan.promotion.CustomCreatePintuanFragment;
import cn.com.jalmevan.xiaocan.promotion.CustomCreatePromotionFragment;
import cn.com.jalmevan.xiaocan.promotion.CustomCreateShopCouponFragment;
import cn.com.jalmevan.xiaocan.promotion.CustomCreateSpecialDiscountFragment;
import cn.com.jalmevan.xiaocan.promotion.CustomNewPromotionIntroFragment;
import cn.com.jalmevan.xiaocan.promotion.CustomPintuanDetailFragment;
import cn.com.jalmevan.xiaocan.promotion.CustomPromotionDetailFragment;
import cn.com.jalmevan.xiaocan.promotion.CustomPromotionFragment;
import cn.com.jalmevan.xiaocan.promotion.CustomShopCouponIntroFragment;
import cn.com.jalmevan.xiaocan.promotion.CustomShopPinTuanIntroFragment;
import cn.com.jalmevan.xiaocan.promotion.CustomShopSpecialDiscountIntroFragment;
import cn.com.jalmevan.xiaocan.promotion.CustomSpecialDiscountDetailFragment;
import cn.com.jalmevan.xiaocan.promotion.CustomSpecialDiscountDraftListFragment;
import cn.com.jalmevan.xiaocan.promotion.IncreasePurchaseFragment;
import cn.com.jalmevan.xiaocan.promotion.PromotionDetailFragment;
import cn.com.jalmevan.xiaocan.promotion.PromotionMainFragment;
import cn.com.jalmevan.xiaocan.promotion.ShopInsuranceAgreementViewFragment;
import cn.com.jalmevan.xiaocan.promotion.ShopInsuranceApplyFragment;
import cn.com.jalmevan.xiaocan.promotion.ShopInsuranceFragment;
import cn.com.jalmevan.xiaocan.promotion.ShopInsuranceOrderListFragment;
import cn.com.jalmevan.xiaocan.promotion.ShopInsuranceOrderRecordDetailFragment;
import cn.com.jalmevan.xiaocan.refund.TakeoutRefundStatusFragment;
import cn.com.jalmevan.xiaocan.setting.AboutFragment;
import cn.com.jalmevan.xiaocan.setting.AccountSafeFragment;
import cn.com.jalmevan.xiaocan.setting.AccountUnregisterFragment;
import cn.com.jalmevan.xiaocan.setting.CooperateFeeAndSpreadFragment;
import cn.com.jalmevan.xiaocan.setting.MyManagerFragment;
import cn.com.jalmevan.xiaocan.setting.NotificationStatusFragment;
import cn.com.jalmevan.xiaocan.setting.OrderAutoOutSettingFragment;
import cn.com.jalmevan.xiaocan.setting.PrinterSettingFragment;
import cn.com.jalmevan.xiaocan.setting.SettingFragment;
import cn.com.jalmevan.xiaocan.setting.ShopApplyFragment;
import cn.com.jalmevan.xiaocan.statistics.DataStatisticsFragment;
import cn.com.jalmevan.xiaocan.statistics.GoodsStatisticsFragment;
import cn.com.jalmevan.xiaocan.statistics.HistoryDayStatisticsFragment;
import cn.com.jalmevan.xiaocan.statistics.HistoryMonthStatisticsFragment;
import cn.com.jalmevan.xiaocan.statistics.OrderStatisticsFragment;
import cn.com.jalmevan.xiaocan.statistics.RefundStatisticsFragment;
import cn.com.jalmevan.xiaocan.statistics.SellStatisticsFragment;
import cn.com.jalmevan.xiaocan.statistics.SellStatisticsSaasFragment;
import cn.com.jalmevan.xiaocan.statistics.StatisticsFragment;
import cn.com.jalmevan.xiaocan.statistics.SupplierOrderDetailFragment;
import cn.com.jalmevan.xiaocan.statistics.TestFragment;
import cn.com.jalmevan.xiaocan.task.MyTaskMainFragment;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Key and IBeanTypes so the KEY_* extra names can be used unqualified. It has no
 * instance state. The shared state it touches lives in Constant, in UserInfoUtils and in one
 * static field of TakeoutShopSearchProductFragment. Generic keys such as KEY_INT, KEY_ID,
 * KEY_STRING and KEY_OTHER mean different things per screen, so each sender and its receiving
 * fragment must agree key by key.
 */
public class JumpUtils implements Key, IBeanTypes {

    /**
     * Shortest overload. It keeps the top banner shown and refresh enabled by delegating with
     * false and true.
     */
    public static void toWebViewActivity(Activity context, String url, String title) {
        toWebViewActivity(context, url, title, false, true);
    }

    /**
     * Keeps refresh enabled and only lets the caller decide whether the top banner is hidden.
     */
    public static void toWebViewActivity(Activity context, String url, String title, boolean isHideTopBanner) {
        toWebViewActivity(context, url, title, isHideTopBanner, true);
    }

    /**
     * The overload that does the work; the two shorter ones only fill in defaults. A null context
     * returns silently. The banner flag is stored as an int under KEY_INT (true becomes 1, false
     * becomes 0), while the refresh flag goes in as a real boolean under KEY_BOOLEAN, so
     * WebViewActivity must read each with the matching type. There is no login check, so pages
     * open for logged-out users too.
     */
    public static void toWebViewActivity(Activity context, String url, String title, boolean isHideTopBanner, boolean isCanRefresh) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(KEY_INT, isHideTopBanner ? 1 : 0);
        bundle.putBoolean(Key.KEY_BOOLEAN, isCanRefresh);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JumpBaseUtils.toActivity(context, intent, WebViewActivity.class);
    }

    /**
     * Opens MainActivity at a given position. Out-of-range input is dropped silently, not clamped.
     * position must be 0 to 3, and id must be exactly 0 because id >= 1 is rejected. For example,
     * (a, 2, 0) launches with KEY_INT=2 and KEY_ID=0, while (a, 4, 0) or (a, 2, 1) does nothing. A
     * null context also returns early, before any Intent is built.
     */
    public static void toMainFragment(Activity context, int position, int id) {
        if (context == null || position < 0 || position >= 4 || id < 0 || id >= 1) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INT, position);
        bundle.putInt(KEY_ID, id);
        intent.putExtras(bundle);
        JumpBaseUtils.toActivity(context, intent, MainActivity.class);
    }

    /**
     * Uses position 0 and id 0, and 0 is the only id the three-argument form accepts.
     */
    public static void toMainFragment(Activity context) {
        toMainFragment(context ,0, 0);
    }
    /**
     * No login guard, so the settings screen opens for logged-out users as well.
     */
    public static void toSettingFrament(Activity activity) {
        Intent intent = new Intent();
        // getName() yields the fully qualified class name. Renaming or moving SettingFragment
        // therefore changes the string sent, and the same holds for every fragment launched this
        // way in the class.
        intent.putExtra(KEY_FRAGMENT_NAME, SettingFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * When Constant.isLogin is false at call time, the user gets the login screen instead and the
     * printer settings never open. The flag is read fresh on each call.
     */
    public static void toPrinterSettingFrament(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, PrinterSettingFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated launch with only the fragment name as an extra.
     */
    public static void toAboutFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, AboutFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras besides the fragment name.
     */
    public static void toAccountSafeFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, AccountSafeFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras besides the fragment name.
     */
    public static void toAccountUnregisterFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, AccountUnregisterFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras besides the fragment name.
     */
    public static void toNotificationStatusFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, NotificationStatusFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Login-guarded launch of the statistics overview with no extra data.
     */
    public static void toStatisticsFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, StatisticsFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * beginDate goes under KEY_STRING and endDate under KEY_OTHER. Both strings pass through
     * unchanged; nothing here checks their format, nulls or that begin precedes end.
     */
    public static void toGoodsStatisticsFragment(Activity activity, String beginDate, String endDate) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, GoodsStatisticsFragment.class.getName());
        intent.putExtra(KEY_STRING, beginDate);
        intent.putExtra(KEY_OTHER, endDate);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Uses the same date-range layout as toGoodsStatisticsFragment: KEY_STRING holds the start and
     * KEY_OTHER the end. A caller can hand both screens the same pair of strings.
     */
    public static void toOrderStatisticsFragment(Activity activity, String beginDate, String endDate) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, OrderStatisticsFragment.class.getName());
        intent.putExtra(KEY_STRING, beginDate);
        intent.putExtra(KEY_OTHER, endDate);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toSellStatisticsFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, SellStatisticsFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Login-guarded, no extras, targeting the Saas variant of the sales statistics screen.
     */
    public static void toSellStatisticsSaaSFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, SellStatisticsSaasFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toRefundStatisticsFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, RefundStatisticsFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated launch of TestFragment, reachable whatever the login state.
     */
    public static void toTestFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, TestFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * The target of every failed login guard in this class, so any change here affects all of
     * them. setFlags replaces any flags on the fresh Intent with FLAG_ACTIVITY_CLEAR_TASK, and no
     * extras are added. It does not check Constant.isLogin itself, so calling it while logged in
     * still opens XiaoCanLoginActivity. A null activity is passed straight to JumpBaseUtils.
     */
    public static void toLoginFragment(Activity activity) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanLoginActivity.class);
    }

    /**
     * Builds the same flagged Intent and target as toLoginFragment, so either name reaches the
     * login activity the same way.
     */
    public static void toLoginFragmentClearTask(Activity activity) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanLoginActivity.class);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toOrderSearchFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, OrderSearchFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Chooses the shop settings screen by merchant kind. If the cached shop bean exists and is a
     * Saas or Earth merchant, control passes to toShopSaasInfoManageFragment, which has no guard
     * of its own, so the login check here covers it. Otherwise, including when getShopBean returns
     * null, ShopSettingFragment opens.
     */
    public static void toShopSettingFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        if (shopBean != null && (shopBean.isSaasMerchant() || shopBean.isEarthMerchant())) {
            toShopSaasInfoManageFragment(activity);
        } else {
            Intent intent = new Intent();
            intent.putExtra(KEY_FRAGMENT_NAME, ShopSettingFragment.class.getName());
            JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
        }
    }

    /**
     * index and value are forwarded unchanged under KEY_INT and KEY_STRING for the edit screen to
     * interpret. Neither is range- or null-checked here.
     */
    public static void toShopInfoEditFragment(Activity activity, int index, String value) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopInfoEditFragment.class.getName());
        intent.putExtra(KEY_INT, index);
        intent.putExtra(KEY_STRING, value);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toShopAddessFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopAddessFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Three-way choice of the goods management screen. Saas, Earth or SaasBigB merchants go to
     * toShopCompleteGoodsManageFragment. Other shops with getReqType() == 1 get
     * GoodsManageV2Fragment. Any other reqType, or a null shop bean, gets GoodsManageFragment.
     * Example: a plain shop with reqType 1 lands on the V2 screen, while the same shop with
     * reqType 0 lands on GoodsManageFragment.
     */
    public static void toGoodsManageFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();

        if (shopBean != null && (shopBean.isSaasMerchant() || shopBean.isEarthMerchant() || shopBean.isSaasBigBMerchant())) {
            toShopCompleteGoodsManageFragment(activity);
        } else {
            // The null check is repeated because the outer else branch is also reached when
            // shopBean is null.
            if (shopBean != null && shopBean.getReqType() == 1) {
                Intent intent = new Intent();
                intent.putExtra(KEY_FRAGMENT_NAME, GoodsManageV2Fragment.class.getName());
                JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
            } else {
                Intent intent = new Intent();
                intent.putExtra(KEY_FRAGMENT_NAME, GoodsManageFragment.class.getName());
                JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
            }
        }
    }

    /**
     * Login-guarded product search that returns its result under REQUEST_CODE_GOODS_SEARCH. The
     * search data does not travel in the bundle; only the fragment name does.
     */
    public static void toGoodsSearchFragment(Activity activity, SearchRootData searchRootData) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        Bundle bundle = new Bundle();
        // The search data goes into a static field before the launch, so it is already in place
        // when the fragment reads it. It stays set after this call until the next call replaces
        // it, and it is shared by every instance of that fragment class.
        TakeoutShopSearchProductFragment.searchRootData = searchRootData;
        if (shopBean != null && (shopBean.isSaasMerchant() || shopBean.isEarthMerchant() || shopBean.isSaasBigBMerchant())) {
            bundle.putString(KEY_FRAGMENT_NAME, TakeoutShopSearchProductFragment.class.getName());
        } else {
            bundle.putString(KEY_FRAGMENT_NAME, TakeoutShopSearchProductFragment.class.getName());
        }
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_GOODS_SEARCH, true);
    }

    /**
     * Login-guarded. Opened through a Bundle so the caller gets the outcome back under
     * REQUEST_AUTO_MEAL_SETTING.
     */
    public static void toOrderAutoOutSettingFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, OrderAutoOutSettingFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_AUTO_MEAL_SETTING, true);
    }

    /**
     * Carries five search parameters on generic keys: status in KEY_INT, isFee in KEY_FUCK,
     * phoneNumber in KEY_STRING, orderId in KEY_ID and sum in KEY_OTHER. KEY_ID therefore holds a
     * String here, and sum travels as text, so the result fragment must read both as strings.
     */
    public static void toOrderSearchResultFragment(Activity activity, int status, int isFee, String phoneNumber, String orderId, String sum) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_INT, status);
        intent.putExtra(KEY_FUCK, isFee);
        intent.putExtra(KEY_STRING, phoneNumber);
        intent.putExtra(KEY_ID, orderId);
        intent.putExtra(KEY_OTHER, sum);
        intent.putExtra(KEY_FRAGMENT_NAME, OrderSearchResultFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toShopBussinessTimeFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopBussinessTimeFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toPromotionMainFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, PromotionMainFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * The keys do not follow the parameter names: type goes under KEY_ID, id under KEY_INT and
     * onsaleState under KEY_LIST_TAB, all as ints. For example, type 3, id 42 and state 1 arrive
     * as KEY_ID=3, KEY_INT=42 and KEY_LIST_TAB=1. The result returns under PROMOTION_DETAIL, a
     * code several other detail screens share.
     */
    public static void toPromotionDetailFragment(Activity activity, int type, int id, int onsaleState) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, PromotionDetailFragment.class.getName());
        bundle.putInt(KEY_ID, type);
        bundle.putInt(KEY_INT, id);
        bundle.putInt(KEY_LIST_TAB, onsaleState);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, PROMOTION_DETAIL, true);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toEvaluationHomeFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, EvaluationHomeFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }


    /**
     * Login-guarded, no extras.
     */
    public static void toEvaluationListFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, EvaluationListFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Precondition: photoURLs must be an ArrayList or null. It is cast to ArrayList before
     * putSerializable, so any other List implementation throws ClassCastException before the
     * launch. index goes under KEY_INT without any check against the list size. No login check is
     * made.
     */
    public static void toSimplePhotosActivity(Activity activity, int index, List<String> photoURLs) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LIST, (ArrayList<String>) photoURLs);
        bundle.putInt(KEY_INT, index);
        intent.putExtras(bundle);
        JumpBaseUtils.toActivity(activity, intent, SimplePhotosActivity.class);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toDataStatisticsFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, DataStatisticsFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toHistoryMonthStatisticsFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, HistoryMonthStatisticsFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Uses orderType 2 as the default for the three-argument overload.
     */
    public static void toHistoryDayStatisticsFragment(Activity activity, String month) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        toHistoryDayStatisticsFragment(activity, month, 2);
    }

    /**
     * month is stored under the string literal "KEY_SEARCH_KEY", so the receiving fragment must
     * read that exact literal. orderType goes under KEY_INT.
     */
    public static void toHistoryDayStatisticsFragment(Activity activity, String month, int orderType) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_SEARCH_KEY", month);
        intent.putExtra(KEY_INT, orderType);
        intent.putExtra(KEY_FRAGMENT_NAME, HistoryDayStatisticsFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * orderId goes under KEY_ID, complaintState under KEY_INT and complaintId under KEY_STRING.
     * None of them is validated here, so a null complaintId is forwarded as is.
     */
    public static void toSupplierOrderDetailFragment(Activity activity, String orderId, int complaintState, String complaintId) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_ID, orderId);
        intent.putExtra(KEY_INT, complaintState);
        intent.putExtra(KEY_STRING, complaintId);
        intent.putExtra(KEY_FRAGMENT_NAME, SupplierOrderDetailFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toRefundMessageFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, RefundMessageFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toIncreasePurchaseFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, IncreasePurchaseFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, so the shop application screen is reachable before login.
     */
    public static void toShopApplyFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopApplyFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * No login check. The refund request id goes under KEY_ID, and the result returns under
     * PENDDING_REFUND_ORDER_DETAIL (900).
     */
    public static void toPenddingRefundDetailFragment(Activity activity, String applyOrderId) {

        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, PenddingRefundDetailFragment.class.getName());
        bundle.putString(KEY_ID, applyOrderId);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, PENDDING_REFUND_ORDER_DETAIL, true);
    }

    /**
     * Two lists travel as Serializable values: the goods under KEY_LIST and the packing fees under
     * KEY_SOURCE. applyOrderId goes in KEY_ID and orderId in KEY_STRING. The element types must be
     * serializable for the bundle to be written. The code PENDDING_REFUND_ORDER_EDIT (901)
     * separates this result from the detail screen's 900.
     */
    public static void toPenddingRefundEditFragment(Activity activity, String applyOrderId, String orderId, ArrayList<PenddingRefundBean.ApplyOrderGoods> goodBeans, ArrayList<PenddingRefundBean.TakeoutGoodsPackingFeeBean> packingFeeBeans) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, PenddingRefundEditFragment.class.getName());
        bundle.putString(KEY_ID, applyOrderId);
        bundle.putString(KEY_STRING, orderId);
        bundle.putSerializable(KEY_LIST, goodBeans);
        bundle.putSerializable(KEY_SOURCE, packingFeeBeans);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, PENDDING_REFUND_ORDER_EDIT, true);
    }

    /**
     * The launch happens only inside the permission callback. If camera permission is granted,
     * ShopScanQrCodeActivity starts with an empty Intent. If it is refused, onPermissionFailure
     * does nothing, so the caller receives no signal either way. activity is final because the
     * anonymous callback captures it. The fixed string is passed to RunTimePermissionUtils with
     * the request.
     */
    public static void toShopScanQrCodeActivity(final Activity activity) {
        RunTimePermissionUtils.onCameraOnly(activity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                Intent intent = new Intent();
                JumpBaseUtils.toActivity(activity, intent, ShopScanQrCodeActivity.class);
            }

            @Override
            public void onPermissionFailure() {

            }
        }, "请求获取相机权限,使用相机扫描二维码");
    }

    /**
     * Opens the URL from UrlAddress.getSuggestUrlForUser() in the web view with a fixed title
     * string. It uses the default banner and refresh settings and inherits the null check of
     * toWebViewActivity.
     */
    public static void toFeedBackFragment(Activity activity) {
        JumpUtils.toWebViewActivity(activity, UrlAddress.getSuggestUrlForUser(), "意见反馈");
    }

    /**
     * Starts the city picker directly rather than through the common host, with an empty bundle.
     * The choice comes back under REQUEST_CHOOSE_CITY (214).
     */
    public static void toBrandChooseCityActivity(Activity activity) {
        Bundle bundle = new Bundle();
        JumpBaseUtils.toActivityForResult(activity, BrandChooseCityActivity.class, bundle, REQUEST_CHOOSE_CITY, true);
    }

    /**
     * The null-bean check runs before the login check, so a null bean does nothing even for a
     * logged-out user. The bean goes as Serializable under KEY_BEAN and justDisplay under
     * KEY_BOOLEAN. The result returns under REQUEST_CODE_QUALIFICATION.
     */
    public static void toShopQualificationFragment(Activity activity, ShopQualificationBean bean, boolean justDisplay) {
        if (bean == null) {
            return;
        }
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BEAN, bean);
        bundle.putBoolean(KEY_BOOLEAN, justDisplay);
        bundle.putString(KEY_FRAGMENT_NAME, ShopQualificationFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_QUALIFICATION, true);
    }

    /**
     * Ungated. orderId is the only extra besides the fragment name, under KEY_ID.
     */
    public static void toTakeoutRefundStatusFragment(Activity activity, String orderId) {
        Intent intent = new Intent();
        intent.putExtra(KEY_ID, orderId);
        intent.putExtra(KEY_FRAGMENT_NAME, TakeoutRefundStatusFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras.
     */
    public static void toMyManagerFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, MyManagerFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * The promotion, coupon, special-discount and pintuan detail screens all return under
     * PROMOTION_DETAIL with the id as a String in KEY_ID. A caller that opens more than one of
     * them cannot tell them apart by request code alone.
     */
    public static void toCustomPromotionDetailFragment(Activity activity, String promotionID) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, promotionID);
        bundle.putString(KEY_FRAGMENT_NAME, CustomPromotionDetailFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, PROMOTION_DETAIL, true);
    }

    /**
     * Same extras and request code as toCustomPromotionDetailFragment; only the fragment name
     * differs.
     */
    public static void toCustomCouponDetailFragment(Activity activity, String promotionID) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, promotionID);
        bundle.putString(KEY_FRAGMENT_NAME, CustomCouponDetailFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, PROMOTION_DETAIL, true);
    }

    /**
     * Login-guarded creation screen with no input extras. It returns under PROMOTION_CREATE, which
     * the shop-coupon creator also uses.
     */
    public static void toCustomPromotionCreateFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, CustomCreatePromotionFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, PROMOTION_CREATE, true);
    }

    /**
     * Login-guarded, no extras, no result.
     */
    public static void toCustomNewPromotionIntroFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, CustomNewPromotionIntroFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Shares PROMOTION_CREATE with the generic promotion creator, so one result branch in the
     * caller handles both.
     */
    public static void toCustomCreateShopCouponFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, CustomCreateShopCouponFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, PROMOTION_CREATE, true);
    }

    /**
     * promotionid goes under KEY_ID and type under KEY_INT. The result code
     * REQUEST_CODE_SPECIAL_DISCOUNT_CREATE is also used by toCustomCreatePintuanFragment.
     */
    public static void toCustomCreateSpecialDiscountFragment(Activity activity, String promotionid, int type) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, CustomCreateSpecialDiscountFragment.class.getName());
        bundle.putString(KEY_ID, promotionid);
        bundle.putInt(KEY_INT, type);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_SPECIAL_DISCOUNT_CREATE, true);
    }

    /**
     * Uses the special-discount request code and the same KEY_ID and KEY_INT layout, so one result
     * handler serves both creation screens.
     */
    public static void toCustomCreatePintuanFragment(Activity activity, String promotionid, int type) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, CustomCreatePintuanFragment.class.getName());
        bundle.putString(KEY_ID, promotionid);
        bundle.putInt(KEY_INT, type);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_SPECIAL_DISCOUNT_CREATE, true);
    }

    /**
     * promotionType is forwarded under KEY_INT. The list is started without a request code, so
     * nothing comes back to the caller.
     */
    public static void toCustomSpecialDiscountDraftListFragment(Activity activity, int promotionType) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, CustomSpecialDiscountDraftListFragment.class.getName());
        intent.putExtra(KEY_INT, promotionType);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Same layout as the other detail screens: a String id in KEY_ID, returning under
     * PROMOTION_DETAIL.
     */
    public static void toCustomSpecialDiscountDetailFragment(Activity activity, String promotionID) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, promotionID);
        bundle.putString(KEY_FRAGMENT_NAME, CustomSpecialDiscountDetailFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, PROMOTION_DETAIL, true);
    }

    /**
     * Same layout as the other detail screens: a String id in KEY_ID, returning under
     * PROMOTION_DETAIL.
     */
    public static void toCustomPintuanDetailFragment(Activity activity, String promotionID) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, promotionID);
        bundle.putString(KEY_FRAGMENT_NAME, CustomPintuanDetailFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, PROMOTION_DETAIL, true);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toCustomPromotionFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, CustomPromotionFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toCustomShopCouponIntroFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, CustomShopCouponIntroFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toCustomShopSpecialDiscountIntroFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, CustomShopSpecialDiscountIntroFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Login-guarded, no extras.
     */
    public static void toCustomShopPinTuanIntroFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginFragment(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, CustomShopPinTuanIntroFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras.
     */
    public static void toAdvanceOrderRootFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, AdvanceOrderRootFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * id is written as a long under KEY_ID, so it must be read with getLong, unlike the String ids
     * elsewhere. The bean goes as a Parcelable under KEY_BEAN. Results come back under
     * REQUEST_GOODS_SPECIFICATION.
     */
    public static void toGoodsSpecificationFragment(Activity activity, long id, Parcelable parcelable) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_BEAN, parcelable);
        bundle.putLong(KEY_ID, id);
        bundle.putString(KEY_FRAGMENT_NAME, GoodsSpecificationFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_GOODS_SPECIFICATION, true);
    }

    /**
     * Same keys and request code as toGoodsSpecificationFragment, so both specification screens
     * feed the same result branch in the caller.
     */
    public static void toGoodsSaaSSpecificationFragment(Activity activity, long id, Parcelable parcelable) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_BEAN, parcelable);
        bundle.putLong(KEY_ID, id);
        bundle.putString(KEY_FRAGMENT_NAME, GoodsSaasSpecificationFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_GOODS_SPECIFICATION, true);
    }

    /**
     * Ungated, no extras.
     */
    public static void toReceiveOrderCheckFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ReceiveOrderCheckFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Always sets KEY_BOOLEAN to true; callers cannot open this screen with the flag false through
     * this method.
     */
    public static void toOrderNotificationFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_BOOLEAN, true);
        intent.putExtra(KEY_FRAGMENT_NAME, OrderNotificationFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras.
     */
    public static void toShopBenefitIndexFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopBenefitIndexFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras.
     */
    public static void toShopInsuranceFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopInsuranceFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras.
     */
    public static void toShopInsuranceAgreementViewFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopInsuranceAgreementViewFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras.
     */
    public static void toShopInsuranceOrderListFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopInsuranceOrderListFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * orderId is the only data, under KEY_ID.
     */
    public static void toShopInsuranceOrderRecordDetailFragment(Activity activity,String orderId) {
        Intent intent = new Intent();
        intent.putExtra(KEY_ID,orderId);
        intent.putExtra(KEY_FRAGMENT_NAME, ShopInsuranceOrderRecordDetailFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated. The outcome returns under REQUEST_CODE_SHOP_INSURANCE_APPLY.
     */
    public static void toShopInsuranceApplyFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, ShopInsuranceApplyFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_SHOP_INSURANCE_APPLY, true);
    }

    /**
     * Ungated, no extras.
     */
    public static void toShopBenefitOrderListFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopBenefitOrderListFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }


    /**
     * type goes under KEY_INT and the bean under KEY_BEAN. The explicit cast selects the
     * Serializable overload of putExtra, so the bean is stored as a Serializable. The same type is
     * passed as Parcelable in toShopBenefitTabFragment, so the receiver here must read it with
     * getSerializableExtra.
     */
    public static void toShopBenefitCreateFragment(Activity activity, int type,ShopBenefitBean shopBenefitBean) {
        Intent intent = new Intent();
        intent.putExtra(KEY_INT, type);
        intent.putExtra(KEY_BEAN, (Serializable) shopBenefitBean);
        intent.putExtra(KEY_FRAGMENT_NAME, ShopBenefitCreateFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * tradeNo is carried under KEY_STRING.
     */
    public static void toShopBenefitOrderDetailFragment(Activity activity, String tradeNo) {
        Intent intent = new Intent();
        intent.putExtra(KEY_STRING, tradeNo);
        intent.putExtra(KEY_FRAGMENT_NAME, ShopBenefitOrderDetailFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * The whole list travels as a Parcelable ArrayList under KEY_LIST, with the selected index
     * under KEY_INT. The index is not checked against the list size, and an empty or null list is
     * forwarded as is.
     */
    public static void toShopBenefitTabFragment(Activity activity, ArrayList<ShopBenefitBean> list, int index) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(KEY_LIST, list);
        intent.putExtra(KEY_INT, index);
        intent.putExtra(KEY_FRAGMENT_NAME, ShopBenefitTabFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * orderId goes under KEY_ID, needPrint under KEY_BOOLEAN and the caller's resultCode as an int
     * under KEY_OTHER. KEY_OTHER holds strings in other methods of this class. The request code is
     * always TAKEOUT_PAYSUCCESS (5002).
     */
    public static void toTakeoutPayFragment(Activity activity, String orderId, boolean needPrint, int resultCode) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, orderId);
        bundle.putBoolean(KEY_BOOLEAN, needPrint);
        bundle.putInt(KEY_OTHER, resultCode);
        bundle.putString(KEY_FRAGMENT_NAME, TakeoutPayFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, JumpUtils.TAKEOUT_PAYSUCCESS, true);
    }

    /**
     * Passes resultCode 0 under KEY_OTHER.
     */
    public static void toTakeoutPayFragment(Activity activity, String orderId, boolean needPrint) {
        toTakeoutPayFragment(activity, orderId, needPrint, 0);
    }

    /**
     * Ungated, no extras.
     */
    public static void toOrderNotifyTodayListFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, OrderNotifyTodayListFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * date goes under KEY_STRING and content under KEY_ID.
     */
    public static void toReceiveOrderCheckListFragment(Activity activity, String date, String content) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ReceiveOrderCheckListFragment.class.getName());
        intent.putExtra(KEY_STRING, date);
        intent.putExtra(KEY_ID, content);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * qrCode goes under KEY_SOURCE and date under KEY_STRING. The list screen instead uses KEY_ID
     * for its second string, so the two screens do not share a key layout.
     */
    public static void toReceiveOrderCheckDetailFragment(Activity activity, String qrCode, String date) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ReceiveOrderCheckDetailFragment.class.getName());
        intent.putExtra(KEY_SOURCE, qrCode);
        intent.putExtra(KEY_STRING, date);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Request codes for the result-returning launches. Android returns the same int to the
     * caller's onActivityResult, so these values must not collide with other request codes used by
     * the same activity. 101 to 126 run in sequence, but some codes are shared: PROMOTION_DETAIL
     * by four detail screens, PROMOTION_CREATE by two creators, REQUEST_GOODS_SPECIFICATION by two
     * specification screens, and REQUEST_CODE_SPECIAL_DISCOUNT_CREATE by the discount and pintuan
     * creators.
     */
    public static final int PROMOTION_DETAIL = 101;
    public static final int REQUEST_CODE_QUALIFICATION = 102;
    public static final int PROMOTION_CREATE = 103;
    public static final int REQUEST_GOODS_SPECIFICATION = 104;
    public static final int REQUEST_AUTO_MEAL_SETTING = 105;
    public static final int REQUEST_CODE_SCAN_QRCODE = 106;
    public static final int REQUEST_CODE_SIGNATURE_BOARD = 107;
    public static final int REQUEST_CODE_DRAW_DELIVERY_AREA = 108;
    public static final int REQUEST_CODE_EDIT_DELIVERY_PERSON = 109;
    public static final int REQUEST_CODE_EDIT_SHOP_CATEGORY = 110;
    public static final int REQUEST_CODE_MANAGE_SHOP_CATEGORY = 111;
    public static final int REQUEST_CODE_EDIT_GOODS = 112;
    public static final int REQUEST_CODE_EDIT_QRCODE = 113;
    public static final int REQUEST_CODE_EDIT_GOODS_SPECIFICATION = 114;
    public static final int REQUEST_CODE_SAVE_AGREEMENT_PDF = 115;
    public static final int REQUEST_CODE_EDIT_ADDRESS_INFO = 116;
    public static final int REQUEST_CODE_EDIT_EARTH_ACCOUNT_INFO = 117;
    public static final int REQUEST_CODE_EDIT_SAAS_ACCOUNT_INFO = 118;
    public static final int REQUEST_CODE_WALLET_BANK = 119;
    public static final int REQUEST_CODE_WALLET_BANK_BRANCH = 120;
    public static final int REQUEST_CODE_GOODS_SEARCH = 121;
    public static final int REQUEST_CODE_SHOP_INSURANCE_APPLY = 122;
    public static final int REQUEST_CODE_GOODS_SORT = 123;
    public static final int REQUEST_CODE_SPECIAL_DISCOUNT_CREATE = 124;
    public static final int REQUEST_CODE_GOODS_CHOOSE = 125;
    public static final int REQUEST_CODE_GOODS_CHOOSE_SEARCH = 126;

    /**
     * The refund codes sit apart at 900 and 901, used by the refund detail and refund edit
     * launches.
     */
    public static final int PENDDING_REFUND_ORDER_DETAIL = 900;
    public static final int PENDDING_REFUND_ORDER_EDIT = 901;
    /**
     * The city picker code, used only by toBrandChooseCityActivity.
     */
    public static final int REQUEST_CHOOSE_CITY = 214;

    /**
     * The payment request code, referenced as JumpUtils.TAKEOUT_PAYSUCCESS by
     * toTakeoutPayFragment.
     */
    public static final int TAKEOUT_PAYSUCCESS = 5002;

    /**
     * Like toShopScanQrCodeActivity, this launches only after camera permission is granted, but it
     * asks for a result under REQUEST_CODE_SCAN_QRCODE and passes null as the message argument.
     * The keys do not follow the parameter names: resultCode goes under KEY_INT and type under
     * KEY_ID. On refusal nothing happens, and the caller gets no result.
     */
    public static void toStarScanQrCodeActivity(final Activity activity, final int type, final int resultCode) {
        RunTimePermissionUtils.onCameraOnly(activity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_INT, resultCode);
                bundle.putInt(KEY_ID, type);
                JumpBaseUtils.toActivityForResult(activity, StarScanQrCodeActivity.class, bundle, REQUEST_CODE_SCAN_QRCODE, true);
            }

            @Override
            public void onPermissionFailure() {

            }
        }, null);
    }

    /**
     * Uses XiaoCanTaskActivity as the host instead of the common activity, but still selects the
     * fragment by class name under KEY_FRAGMENT_NAME.
     */
    public static void toMyTaskMainFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, MyTaskMainFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanTaskActivity.class);
    }

    /**
     * Ungated, no extras.
     */
    public static void toScanToOrderFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ScanToOrderSettingFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras.
     */
    public static void toShopCompleteAgreementFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopCompleteAgreementFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * infoBean goes under KEY_BEAN and agreementUrl under KEY_STRING. No result is requested.
     */
    public static void toShopAgreementSignFragment(Activity activity, ShopSaasInfoBean infoBean, String agreementUrl) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopAgreementSignFragment.class.getName());
        intent.putExtra(KEY_BEAN, infoBean);
        intent.putExtra(KEY_STRING, agreementUrl);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras.
     */
    public static void toShopAgreementViewFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopAgreementViewFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * The only launch hosted by XiaoCanCommomLandscapeActivity. The signature comes back under
     * REQUEST_CODE_SIGNATURE_BOARD.
     */
    public static void toSignatureBoardFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, SignatureBoardFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomLandscapeActivity.class, bundle, REQUEST_CODE_SIGNATURE_BOARD, true);
    }

    /**
     * Ungated, no extras.
     */
    public static void toShopBindBankAccountFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopBindBankAccountFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras.
     */
    public static void toShopCompleteInfoManageFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopCompleteInfoManageFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * isEdit goes under KEY_BOOLEAN and the address bean as Serializable under KEY_BEAN. The
     * address text goes under KEY_STRING and the Tencent map LatLng as a Parcelable under
     * KEY_SOURCE. None of them is null-checked here. The result returns under
     * REQUEST_CODE_EDIT_ADDRESS_INFO.
     */
    public static void toShopAddressInfoManageFragment(Activity activity, boolean isEdit, AddressBean addressBean, String strAddress, LatLng latLng) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, ShopAddressInfoManageFragment.class.getName());
        bundle.putBoolean(KEY_BOOLEAN, isEdit);
        bundle.putSerializable(KEY_BEAN, addressBean);
        bundle.putString(KEY_STRING, strAddress);
        bundle.putParcelable(KEY_SOURCE, latLng);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_EDIT_ADDRESS_INFO, true);
    }

    /**
     * Ungated, no extras.
     */
    public static void toShopCompleteBusinessTimeFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopCompleteBusinessTimeFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras.
     */
    public static void toShopCompleteDeliveryInfoFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopCompleteDeliveryInfoFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * from is forwarded under KEY_BOOLEAN.
     */
    public static void toShopCompleteDeliveryAreaFragment(Activity activity, boolean from) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopCompleteDeliveryAreaFragment.class.getName());
        intent.putExtra(KEY_BOOLEAN, from);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras.
     */
    public static void toShopDeliveryPersonManageFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopDeliveryPersonManageFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * The bean goes as Serializable under KEY_BEAN. putSerializable also accepts null, so a null
     * bean is forwarded. The result returns under REQUEST_CODE_EDIT_DELIVERY_PERSON.
     */
    public static void toShopDeliveryPersonEditFragment(Activity activity, ShopDeliveryPersonBean shopDeliveryPersonBean) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, ShopDeliveryPersonEditFragment.class.getName());
        bundle.putSerializable(KEY_BEAN, shopDeliveryPersonBean);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_EDIT_DELIVERY_PERSON, true);
    }

    /**
     * Opens AddQrCodeFragment with the QR code bean under KEY_BEAN. The result returns under
     * REQUEST_CODE_EDIT_QRCODE.
     */
    public static void toShopQrCodeEditFragment(Activity activity, QrCodeBean shopQrCodeBean) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, AddQrCodeFragment.class.getName());
        bundle.putSerializable(KEY_BEAN, shopQrCodeBean);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_EDIT_QRCODE, true);
    }

    /**
     * deliveryStaffId is written as a long under KEY_LONG.
     */
    public static void toShopDeliveryFeeStatisticsMainFragment(Activity activity, long deliveryStaffId) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopDeliveryFeeStatisticsMainFragment.class.getName());
        intent.putExtra(KEY_LONG, deliveryStaffId);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Uses the same KEY_LONG staff id as the fee statistics screen.
     */
    public static void toShopDeliveryPersonWorkTimeEditFragment(Activity activity, long deliveryStaffId) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopDeliveryPersonWorkTimeEditFragment.class.getName());
        intent.putExtra(KEY_LONG, deliveryStaffId);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * calculateType is an Integer, so Java picks putExtra(String, Serializable) over the int
     * overload. The value is stored boxed, and a null is kept rather than failing on unboxing.
     * deliveryStaffId goes under KEY_LONG, date under KEY_STRING and sellerId under KEY_SOURCE.
     */
    public static void toShopDeliveryFeeBillListFragment(Activity activity, long deliveryStaffId, Integer calculateType, String date, String sellerId) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopDeliveryFeeBillListFragment.class.getName());
        intent.putExtra(KEY_LONG, deliveryStaffId);
        intent.putExtra(KEY_INT, calculateType);
        intent.putExtra(KEY_STRING, date);
        intent.putExtra(KEY_SOURCE, sellerId);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * The LatLngBean list goes as a Parcelable ArrayList under KEY_LIST. The result returns under
     * REQUEST_CODE_DRAW_DELIVERY_AREA.
     */
    public static void toShopDeliveryMapDrawFragment(Activity activity, ArrayList<TakeoutShopBean.LatLngBean> latLngBeanArrayList) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, ShopDeliveryMapDrawFragment.class.getName());
        bundle.putParcelableArrayList(KEY_LIST, latLngBeanArrayList);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_DRAW_DELIVERY_AREA, true);
    }

    /**
     * Ungated, no extras.
     */
    public static void toShopCompletePrinterFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopCompletePrinterFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Also the target of toGoodsManageFragment for Saas, Earth and SaasBigB merchants. It has no
     * login check of its own.
     */
    public static void toShopCompleteGoodsManageFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopCompleteGoodsManageFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Also reached from toShopSettingFragment for Saas and Earth merchants. It has no guard of its
     * own.
     */
    public static void toShopSaasInfoManageFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ShopSaasInfoManageFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Returns under REQUEST_CODE_MANAGE_SHOP_CATEGORY (111), distinct from the category edit code
     * 110.
     */
    public static void toShopGoodsCategoryManageFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, ShopGoodsCategoryManageFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_MANAGE_SHOP_CATEGORY, true);
    }

    /**
     * No input extras. The result returns under REQUEST_CODE_GOODS_SORT.
     */
    public static void toShopGoodsSortFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, ShopGoodsSortFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_GOODS_SORT, true);
    }

    /**
     * The current selection goes as a Parcelable ArrayList under KEY_LIST. The result returns
     * under REQUEST_CODE_GOODS_CHOOSE.
     */
    public static void toShopGoodsChooseFragment(Activity activity, ArrayList<ChooseSkuBean> chooseSkuBeans) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, ShopGoodsChooseFragment.class.getName());
        bundle.putParcelableArrayList(KEY_LIST, chooseSkuBeans);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_GOODS_CHOOSE, true);
    }

    /**
     * The String-keyed selection map goes in whole as a Serializable under KEY_SOURCE. Java
     * serialization of the map requires its ChooseSkuBean values to be serializable too. The
     * result returns under REQUEST_CODE_GOODS_CHOOSE_SEARCH.
     */
    public static void toShopGoodsChooseSearchFragment(Activity activity, HashMap<String, ChooseSkuBean> chooseStockBeens) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, ShopGoodsChooseSearchFragment.class.getName());
        bundle.putSerializable(KEY_SOURCE, chooseStockBeens);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_GOODS_CHOOSE_SEARCH, true);
    }

    /**
     * The category bean goes as Serializable under KEY_BEAN. The result returns under
     * REQUEST_CODE_EDIT_SHOP_CATEGORY.
     */
    public static void toShopGoodsCategoryEditFragment(Activity activity, TakeoutGoodsCategoryRootBean categoryBean) {

        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, ShopGoodsCategoryEditFragment.class.getName());
        bundle.putSerializable(KEY_BEAN, categoryBean);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_EDIT_SHOP_CATEGORY, true);
    }

    /**
     * Picks the edit screen by merchant kind. Earth merchants get EarthGoodsEditFragment; everyone
     * else, including a null shop bean, gets ShopGoodsEditFragment. Both branches put goodsId in
     * KEY_ID and shopSkuId in KEY_STRING and use REQUEST_CODE_EDIT_GOODS, so the caller handles
     * both results the same way. No login check is made.
     */
    public static void toShopGoodsEditFragment(Activity activity, String goodsId, String shopSkuId) {

        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        if (shopBean != null && shopBean.isEarthMerchant()) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_FRAGMENT_NAME, EarthGoodsEditFragment.class.getName());
            bundle.putString(KEY_ID, goodsId);
            bundle.putString(KEY_STRING, shopSkuId);
            JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_EDIT_GOODS, true);

        } else {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_FRAGMENT_NAME, ShopGoodsEditFragment.class.getName());
            bundle.putString(KEY_ID, goodsId);
            bundle.putString(KEY_STRING, shopSkuId);
            JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_EDIT_GOODS, true);

        }
    }

    /**
     * goodsId goes under KEY_ID and shopSkuId under KEY_STRING, the same layout as the goods edit
     * screens.
     */
    public static void toEarthJinHuoDetailListFragment(Activity activity, String goodsId, String shopSkuId) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, EarthJinHuoDetailListFragment.class.getName());
        intent.putExtra(KEY_ID, goodsId);
        intent.putExtra(KEY_STRING, shopSkuId);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * shopSkuId is the only data, under KEY_STRING.
     */
    public static void toEarthBillListFragment(Activity activity, String shopSkuId) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, EarthBillListFragment.class.getName());
        intent.putExtra(KEY_STRING, shopSkuId);
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * The goods bean goes as a Parcelable under KEY_BEAN. The result returns under
     * REQUEST_CODE_EDIT_GOODS_SPECIFICATION.
     */
    public static void toShopGoodsSpecificationEditFragment(Activity activity, TakeoutShopGoodsBean shopGoodsBean) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, ShopGoodsSpecificationEditFragment.class.getName());
        bundle.putParcelable(KEY_BEAN, shopGoodsBean);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_EDIT_GOODS_SPECIFICATION, true);
    }

    /**
     * The account info goes as Serializable under KEY_BEAN. The result returns under
     * REQUEST_CODE_EDIT_EARTH_ACCOUNT_INFO.
     */
    public static void toEarthAlipayAccountEditFragment(Activity activity, EarthAlipayAccountInfo earthAlipayAccountInfo) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, EarthAlipayAccountEditFragment.class.getName());
        bundle.putSerializable(KEY_BEAN, earthAlipayAccountInfo);
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_EDIT_EARTH_ACCOUNT_INFO, true);
    }

    /**
     * No extras besides the fragment name. The result returns under
     * REQUEST_CODE_EDIT_SAAS_ACCOUNT_INFO.
     */
    public static void toShopBankCardEditFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, ShopBankCardEditFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_EDIT_SAAS_ACCOUNT_INFO, true);
    }

    /**
     * No extras. The chosen bank returns under REQUEST_CODE_WALLET_BANK.
     */
    public static void toWalletSelectBankFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_NAME, WalletSelectBankFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_WALLET_BANK, true);
    }

    /**
     * bankTypeCode goes under KEY_ID. The result returns under REQUEST_CODE_WALLET_BANK_BRANCH,
     * separate from the bank picker's 119.
     */
    public static void toWalletSelectBankBranchSearchFragment(Activity activity, String bankTypeCode) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, bankTypeCode);
        bundle.putString(KEY_FRAGMENT_NAME, WalletSelectBankBranchSearchFragment.class.getName());
        JumpBaseUtils.toActivityForResult(activity, XiaoCanCommomActivity.class, bundle, REQUEST_CODE_WALLET_BANK_BRANCH, true);
    }

    /**
     * Ungated, no extras.
     */
    public static void toCooperateFeeAndSpreadFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, CooperateFeeAndSpreadFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }

    /**
     * Ungated, no extras.
     */
    public static void toScreenManagerFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FRAGMENT_NAME, ScreenManagerFragment.class.getName());
        JumpBaseUtils.toActivity(activity, intent, XiaoCanCommomActivity.class);
    }
}
