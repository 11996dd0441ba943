/*
 * Builds data-binding objects for the 56 layouts listed here, and translates between layout
 * resource ids, view tags and binding variable names. A static table turns each R.layout id into a
 * local number from 1 to 56. getDataBinder switches on that number, checks that the view's tag
 * names the same layout, and constructs the matching binding class from the given component and
 * view. getLayoutId goes the other way, from a tag string back to an R.layout id, through a second
 * table whose keys are the same strings the switch compares against. convertBrIdToString names the
 * three binding variable ids, and collectDependencies hands out further mappers for layouts not
 * listed here.
 */
package cn.com.jalmevan.xiaocan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.databinding.FragmentAddQrCodeBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentCustomCreatePintuanBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentCustomCreatePromotionBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentCustomCreateShopCouponBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentCustomCreateSpecialDiscountBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentCustomPromotionDetailBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentEarthAlipayAccountEditBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentEarthGoodsEditBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentMyFeeandspreadBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentMyTaskMainBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentOrderAutoOutSettingBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentOrderNotificationBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentPintuanDetailBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentRecevieOrderCheckBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentRecevieOrderCheckDetailBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentScanToOrderSettingBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopAgreementSignBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopAgreementViewBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopApplyMainBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopBankCardEditBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopBenefitCreateBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopBenefitOrderDetailBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopBindBankAccountBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCategoryManageBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompleteAgreementBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompleteBusinessTimeBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompleteDeliveryAreaBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompleteDeliveryInfoBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompleteEditDeliveryPersonBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompleteGoodsManageBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompletePrinterBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopDeliveryFeeStatisticsChildBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopDeliveryFeeStatisticsMainBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopDeliveryMapDrawBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopDeliveryPersonManageBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopDeliveryPersonWorkTimeEditBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopGoodsCategoryEditBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopGoodsChooseBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopGoodsEditBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopGoodsSortBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopGoodsSpecificationEditBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopInfoAddressManageBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopInfoManageBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopInsuranceAgreementViewBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopInsuranceApplyBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopInsuranceBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopInsuranceOrderDetailBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopQualificationBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopSaasManageBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentSignatureBoardBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.FragmentSpecialDiscountDetailBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.ItemGoodsSpecificationAddBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderDetailBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderGoodsBindingImpl;
import cn.com.jalmevan.xiaocan.databinding.UsercenterFragmentUnregisterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state is static and filled once in static initializers, so instances carry no fields
 * of their own and any number of them behave the same. In the code shown, the tables are only read
 * after they are filled.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run without gaps to 56. Zero is left free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of these
   * layouts". Each value must stay unique, since the switch uses them as case labels and a
   * duplicate label would not compile.
   */
  private static final int LAYOUT_FRAGMENTADDQRCODE = 1;

  private static final int LAYOUT_FRAGMENTCUSTOMCREATEPINTUAN = 2;

  private static final int LAYOUT_FRAGMENTCUSTOMCREATEPROMOTION = 3;

  private static final int LAYOUT_FRAGMENTCUSTOMCREATESHOPCOUPON = 4;

  private static final int LAYOUT_FRAGMENTCUSTOMCREATESPECIALDISCOUNT = 5;

  private static final int LAYOUT_FRAGMENTCUSTOMPROMOTIONDETAIL = 6;

  private static final int LAYOUT_FRAGMENTEARTHALIPAYACCOUNTEDIT = 7;

  private static final int LAYOUT_FRAGMENTEARTHGOODSEDIT = 8;

  private static final int LAYOUT_FRAGMENTMYFEEANDSPREAD = 9;

  private static final int LAYOUT_FRAGMENTMYTASKMAIN = 10;

  private static final int LAYOUT_FRAGMENTORDERAUTOOUTSETTING = 11;

  private static final int LAYOUT_FRAGMENTORDERNOTIFICATION = 12;

  private static final int LAYOUT_FRAGMENTPINTUANDETAIL = 13;

  private static final int LAYOUT_FRAGMENTRECEVIEORDERCHECK = 14;

  private static final int LAYOUT_FRAGMENTRECEVIEORDERCHECKDETAIL = 15;

  private static final int LAYOUT_FRAGMENTSCANTOORDERSETTING = 16;

  private static final int LAYOUT_FRAGMENTSHOPAGREEMENTSIGN = 17;

  private static final int LAYOUT_FRAGMENTSHOPAGREEMENTVIEW = 18;

  private static final int LAYOUT_FRAGMENTSHOPAPPLYMAIN = 19;

  private static final int LAYOUT_FRAGMENTSHOPBANKCARDEDIT = 20;

  private static final int LAYOUT_FRAGMENTSHOPBENEFITCREATE = 21;

  private static final int LAYOUT_FRAGMENTSHOPBENEFITORDERDETAIL = 22;

  private static final int LAYOUT_FRAGMENTSHOPBINDBANKACCOUNT = 23;

  private static final int LAYOUT_FRAGMENTSHOPCATEGORYMANAGE = 24;

  private static final int LAYOUT_FRAGMENTSHOPCOMPLETEAGREEMENT = 25;

  private static final int LAYOUT_FRAGMENTSHOPCOMPLETEBUSINESSTIME = 26;

  private static final int LAYOUT_FRAGMENTSHOPCOMPLETEDELIVERYAREA = 27;

  private static final int LAYOUT_FRAGMENTSHOPCOMPLETEDELIVERYINFO = 28;

  private static final int LAYOUT_FRAGMENTSHOPCOMPLETEEDITDELIVERYPERSON = 29;

  private static final int LAYOUT_FRAGMENTSHOPCOMPLETEGOODSMANAGE = 30;

  private static final int LAYOUT_FRAGMENTSHOPCOMPLETEPRINTER = 31;

  private static final int LAYOUT_FRAGMENTSHOPDELIVERYFEESTATISTICSCHILD = 32;

  private static final int LAYOUT_FRAGMENTSHOPDELIVERYFEESTATISTICSMAIN = 33;

  private static final int LAYOUT_FRAGMENTSHOPDELIVERYMAPDRAW = 34;

  private static final int LAYOUT_FRAGMENTSHOPDELIVERYPERSONMANAGE = 35;

  private static final int LAYOUT_FRAGMENTSHOPDELIVERYPERSONWORKTIMEEDIT = 36;

  private static final int LAYOUT_FRAGMENTSHOPGOODSCATEGORYEDIT = 37;

  private static final int LAYOUT_FRAGMENTSHOPGOODSCHOOSE = 38;

  private static final int LAYOUT_FRAGMENTSHOPGOODSEDIT = 39;

  private static final int LAYOUT_FRAGMENTSHOPGOODSSORT = 40;

  private static final int LAYOUT_FRAGMENTSHOPGOODSSPECIFICATIONEDIT = 41;

  private static final int LAYOUT_FRAGMENTSHOPINFOADDRESSMANAGE = 42;

  private static final int LAYOUT_FRAGMENTSHOPINFOMANAGE = 43;

  private static final int LAYOUT_FRAGMENTSHOPINSURANCE = 44;

  private static final int LAYOUT_FRAGMENTSHOPINSURANCEAGREEMENTVIEW = 45;

  private static final int LAYOUT_FRAGMENTSHOPINSURANCEAPPLY = 46;

  private static final int LAYOUT_FRAGMENTSHOPINSURANCEORDERDETAIL = 47;

  private static final int LAYOUT_FRAGMENTSHOPQUALIFICATION = 48;

  private static final int LAYOUT_FRAGMENTSHOPSAASMANAGE = 49;

  private static final int LAYOUT_FRAGMENTSIGNATUREBOARD = 50;

  private static final int LAYOUT_FRAGMENTSPECIALDISCOUNTDETAIL = 51;

  private static final int LAYOUT_ITEMGOODSSPECIFICATIONADD = 52;

  private static final int LAYOUT_TAKEOUTCOMMONCHECKORDER = 53;

  private static final int LAYOUT_TAKEOUTCOMMONCHECKORDERDETAIL = 54;

  private static final int LAYOUT_TAKEOUTCOMMONCHECKORDERGOODS = 55;

  /**
   * This is the highest local number, equal to the capacity 56 given to INTERNAL_LAYOUT_ID_LOOKUP
   * and to the tag map. Adding a layout therefore takes four coordinated edits: a new constant 57,
   * a put in each of the two static tables, and a new case in getDataBinder.
   */
  private static final int LAYOUT_USERCENTERFRAGMENTUNREGISTER = 56;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
   * its keys sorted and finds them by binary search, and the capacity 56 holds every entry without
   * growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Runs once during class initialization, so the table is complete before any getDataBinder
    // call can read it. The order of these puts does not affect lookups because keys are kept
    // sorted on insert; a second put for the same resource id would silently replace the first
    // value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_qr_code, LAYOUT_FRAGMENTADDQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_create_pintuan, LAYOUT_FRAGMENTCUSTOMCREATEPINTUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_create_promotion, LAYOUT_FRAGMENTCUSTOMCREATEPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_create_shop_coupon, LAYOUT_FRAGMENTCUSTOMCREATESHOPCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_create_special_discount, LAYOUT_FRAGMENTCUSTOMCREATESPECIALDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_promotion_detail, LAYOUT_FRAGMENTCUSTOMPROMOTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earth_alipay_account_edit, LAYOUT_FRAGMENTEARTHALIPAYACCOUNTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earth_goods_edit, LAYOUT_FRAGMENTEARTHGOODSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_feeandspread, LAYOUT_FRAGMENTMYFEEANDSPREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_task_main, LAYOUT_FRAGMENTMYTASKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_auto_out_setting, LAYOUT_FRAGMENTORDERAUTOOUTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_notification, LAYOUT_FRAGMENTORDERNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pintuan_detail, LAYOUT_FRAGMENTPINTUANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recevie_order_check, LAYOUT_FRAGMENTRECEVIEORDERCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recevie_order_check_detail, LAYOUT_FRAGMENTRECEVIEORDERCHECKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_to_order_setting, LAYOUT_FRAGMENTSCANTOORDERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_agreement_sign, LAYOUT_FRAGMENTSHOPAGREEMENTSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_agreement_view, LAYOUT_FRAGMENTSHOPAGREEMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_apply_main, LAYOUT_FRAGMENTSHOPAPPLYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_bank_card_edit, LAYOUT_FRAGMENTSHOPBANKCARDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_benefit_create, LAYOUT_FRAGMENTSHOPBENEFITCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_benefit_order_detail, LAYOUT_FRAGMENTSHOPBENEFITORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_bind_bank_account, LAYOUT_FRAGMENTSHOPBINDBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_category_manage, LAYOUT_FRAGMENTSHOPCATEGORYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_complete_agreement, LAYOUT_FRAGMENTSHOPCOMPLETEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_complete_business_time, LAYOUT_FRAGMENTSHOPCOMPLETEBUSINESSTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_complete_delivery_area, LAYOUT_FRAGMENTSHOPCOMPLETEDELIVERYAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_complete_delivery_info, LAYOUT_FRAGMENTSHOPCOMPLETEDELIVERYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_complete_edit_delivery_person, LAYOUT_FRAGMENTSHOPCOMPLETEEDITDELIVERYPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_complete_goods_manage, LAYOUT_FRAGMENTSHOPCOMPLETEGOODSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_complete_printer, LAYOUT_FRAGMENTSHOPCOMPLETEPRINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_delivery_fee_statistics_child, LAYOUT_FRAGMENTSHOPDELIVERYFEESTATISTICSCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_delivery_fee_statistics_main, LAYOUT_FRAGMENTSHOPDELIVERYFEESTATISTICSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_delivery_map_draw, LAYOUT_FRAGMENTSHOPDELIVERYMAPDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_delivery_person_manage, LAYOUT_FRAGMENTSHOPDELIVERYPERSONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_delivery_person_work_time_edit, LAYOUT_FRAGMENTSHOPDELIVERYPERSONWORKTIMEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_goods_category_edit, LAYOUT_FRAGMENTSHOPGOODSCATEGORYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_goods_choose, LAYOUT_FRAGMENTSHOPGOODSCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_goods_edit, LAYOUT_FRAGMENTSHOPGOODSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_goods_sort, LAYOUT_FRAGMENTSHOPGOODSSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_goods_specification_edit, LAYOUT_FRAGMENTSHOPGOODSSPECIFICATIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_info_address_manage, LAYOUT_FRAGMENTSHOPINFOADDRESSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_info_manage, LAYOUT_FRAGMENTSHOPINFOMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_insurance, LAYOUT_FRAGMENTSHOPINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_insurance_agreement_view, LAYOUT_FRAGMENTSHOPINSURANCEAGREEMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_insurance_apply, LAYOUT_FRAGMENTSHOPINSURANCEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_insurance_order_detail, LAYOUT_FRAGMENTSHOPINSURANCEORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_qualification, LAYOUT_FRAGMENTSHOPQUALIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_saas_manage, LAYOUT_FRAGMENTSHOPSAASMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signature_board, LAYOUT_FRAGMENTSIGNATUREBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_discount_detail, LAYOUT_FRAGMENTSPECIALDISCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_specification_add, LAYOUT_ITEMGOODSSPECIFICATIONADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_common_check_order, LAYOUT_TAKEOUTCOMMONCHECKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_common_check_order_detail, LAYOUT_TAKEOUTCOMMONCHECKORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_common_check_order_goods, LAYOUT_TAKEOUTCOMMONCHECKORDERGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usercenter_fragment_unregister, LAYOUT_USERCENTERFRAGMENTUNREGISTER);
  }

  /**
   * Builds the binding for a single view in three steps: resource id to local number, then tag
   * check, then construction. For example, R.layout.fragment_shop_goods_edit with a view tagged
   * "layout/fragment_shop_goods_edit_0" looks up to 39, case 39 accepts the tag, and a new
   * FragmentShopGoodsEditBindingImpl is returned. A resource id absent from the table yields null,
   * and collectDependencies supplies the other mappers that may know it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put, whether it belongs to a layout outside this class or is 0 or
    // negative, comes back as 0 here without any exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table reach the tag check; every other id skips straight to the null
    // return at the end of the method.
    if(localizedLayoutId > 0) {
      // The tag of the passed view itself decides which binding is built; child views are not
      // examined here.
      final Object tag = view.getTag();
      // A known layout whose view carries no tag fails fast with an unchecked exception. It does
      // not return null, so a caller cannot mistake it for an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below has the same shape: compare the tag with one literal, build the binding
      // on a match, throw on a mismatch. No case falls through into the next, because every path
      // in a block either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTADDQRCODE: {
          // Calling equals on the literal, not on the tag, means a non-String tag such as an
          // Integer compares false and reaches the IllegalArgumentException below. This literal
          // must equal the key for the same layout in InnerLayoutIdLookup, or getLayoutId and this
          // method would disagree about which layout a tag means.
          if ("layout/fragment_add_qr_code_0".equals(tag)) {
            // A fresh binding object is created on every call and nothing is cached here, so two
            // calls with the same view produce two distinct bindings.
            return new FragmentAddQrCodeBindingImpl(component, view);
          }
          // Reached when the view has a tag but it differs from the expected string, for instance
          // when it carries another layout's tag. The message quotes the tag that was received so
          // the mismatch can be traced.
          throw new IllegalArgumentException("The tag for fragment_add_qr_code is invalid. Received: " + tag);
        }
        // From here on each case repeats the first one; only the local number, the expected tag
        // literal and the binding class change. Those three must always name the same layout.
        case  LAYOUT_FRAGMENTCUSTOMCREATEPINTUAN: {
          if ("layout/fragment_custom_create_pintuan_0".equals(tag)) {
            return new FragmentCustomCreatePintuanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_create_pintuan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMCREATEPROMOTION: {
          if ("layout/fragment_custom_create_promotion_0".equals(tag)) {
            return new FragmentCustomCreatePromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_create_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMCREATESHOPCOUPON: {
          if ("layout/fragment_custom_create_shop_coupon_0".equals(tag)) {
            return new FragmentCustomCreateShopCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_create_shop_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMCREATESPECIALDISCOUNT: {
          if ("layout/fragment_custom_create_special_discount_0".equals(tag)) {
            return new FragmentCustomCreateSpecialDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_create_special_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMPROMOTIONDETAIL: {
          if ("layout/fragment_custom_promotion_detail_0".equals(tag)) {
            return new FragmentCustomPromotionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_promotion_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARTHALIPAYACCOUNTEDIT: {
          if ("layout/fragment_earth_alipay_account_edit_0".equals(tag)) {
            return new FragmentEarthAlipayAccountEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_earth_alipay_account_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARTHGOODSEDIT: {
          if ("layout/fragment_earth_goods_edit_0".equals(tag)) {
            return new FragmentEarthGoodsEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_earth_goods_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYFEEANDSPREAD: {
          if ("layout/fragment_my_feeandspread_0".equals(tag)) {
            return new FragmentMyFeeandspreadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_feeandspread is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYTASKMAIN: {
          if ("layout/fragment_my_task_main_0".equals(tag)) {
            return new FragmentMyTaskMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_task_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERAUTOOUTSETTING: {
          if ("layout/fragment_order_auto_out_setting_0".equals(tag)) {
            return new FragmentOrderAutoOutSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_auto_out_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERNOTIFICATION: {
          if ("layout/fragment_order_notification_0".equals(tag)) {
            return new FragmentOrderNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPINTUANDETAIL: {
          if ("layout/fragment_pintuan_detail_0".equals(tag)) {
            return new FragmentPintuanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pintuan_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECEVIEORDERCHECK: {
          if ("layout/fragment_recevie_order_check_0".equals(tag)) {
            return new FragmentRecevieOrderCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recevie_order_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECEVIEORDERCHECKDETAIL: {
          if ("layout/fragment_recevie_order_check_detail_0".equals(tag)) {
            return new FragmentRecevieOrderCheckDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recevie_order_check_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANTOORDERSETTING: {
          if ("layout/fragment_scan_to_order_setting_0".equals(tag)) {
            return new FragmentScanToOrderSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_to_order_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPAGREEMENTSIGN: {
          if ("layout/fragment_shop_agreement_sign_0".equals(tag)) {
            return new FragmentShopAgreementSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_agreement_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPAGREEMENTVIEW: {
          if ("layout/fragment_shop_agreement_view_0".equals(tag)) {
            return new FragmentShopAgreementViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_agreement_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPAPPLYMAIN: {
          if ("layout/fragment_shop_apply_main_0".equals(tag)) {
            return new FragmentShopApplyMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_apply_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPBANKCARDEDIT: {
          if ("layout/fragment_shop_bank_card_edit_0".equals(tag)) {
            return new FragmentShopBankCardEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_bank_card_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPBENEFITCREATE: {
          if ("layout/fragment_shop_benefit_create_0".equals(tag)) {
            return new FragmentShopBenefitCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_benefit_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPBENEFITORDERDETAIL: {
          if ("layout/fragment_shop_benefit_order_detail_0".equals(tag)) {
            return new FragmentShopBenefitOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_benefit_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPBINDBANKACCOUNT: {
          if ("layout/fragment_shop_bind_bank_account_0".equals(tag)) {
            return new FragmentShopBindBankAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_bind_bank_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCATEGORYMANAGE: {
          if ("layout/fragment_shop_category_manage_0".equals(tag)) {
            return new FragmentShopCategoryManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_category_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCOMPLETEAGREEMENT: {
          if ("layout/fragment_shop_complete_agreement_0".equals(tag)) {
            return new FragmentShopCompleteAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_complete_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCOMPLETEBUSINESSTIME: {
          if ("layout/fragment_shop_complete_business_time_0".equals(tag)) {
            return new FragmentShopCompleteBusinessTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_complete_business_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCOMPLETEDELIVERYAREA: {
          if ("layout/fragment_shop_complete_delivery_area_0".equals(tag)) {
            return new FragmentShopCompleteDeliveryAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_complete_delivery_area is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCOMPLETEDELIVERYINFO: {
          if ("layout/fragment_shop_complete_delivery_info_0".equals(tag)) {
            return new FragmentShopCompleteDeliveryInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_complete_delivery_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCOMPLETEEDITDELIVERYPERSON: {
          if ("layout/fragment_shop_complete_edit_delivery_person_0".equals(tag)) {
            return new FragmentShopCompleteEditDeliveryPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_complete_edit_delivery_person is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCOMPLETEGOODSMANAGE: {
          if ("layout/fragment_shop_complete_goods_manage_0".equals(tag)) {
            return new FragmentShopCompleteGoodsManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_complete_goods_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCOMPLETEPRINTER: {
          if ("layout/fragment_shop_complete_printer_0".equals(tag)) {
            return new FragmentShopCompletePrinterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_complete_printer is invalid. Received: " + tag);
        }
        // The statistics child and main layouts share a long prefix but have separate local
        // numbers (32 and 33), separate tags and separate binding classes. A view tagged for the
        // main layout but passed with the child layout's id fails this comparison and throws.
        case  LAYOUT_FRAGMENTSHOPDELIVERYFEESTATISTICSCHILD: {
          if ("layout/fragment_shop_delivery_fee_statistics_child_0".equals(tag)) {
            return new FragmentShopDeliveryFeeStatisticsChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_delivery_fee_statistics_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPDELIVERYFEESTATISTICSMAIN: {
          if ("layout/fragment_shop_delivery_fee_statistics_main_0".equals(tag)) {
            return new FragmentShopDeliveryFeeStatisticsMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_delivery_fee_statistics_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPDELIVERYMAPDRAW: {
          if ("layout/fragment_shop_delivery_map_draw_0".equals(tag)) {
            return new FragmentShopDeliveryMapDrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_delivery_map_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPDELIVERYPERSONMANAGE: {
          if ("layout/fragment_shop_delivery_person_manage_0".equals(tag)) {
            return new FragmentShopDeliveryPersonManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_delivery_person_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPDELIVERYPERSONWORKTIMEEDIT: {
          if ("layout/fragment_shop_delivery_person_work_time_edit_0".equals(tag)) {
            return new FragmentShopDeliveryPersonWorkTimeEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_delivery_person_work_time_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPGOODSCATEGORYEDIT: {
          if ("layout/fragment_shop_goods_category_edit_0".equals(tag)) {
            return new FragmentShopGoodsCategoryEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_goods_category_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPGOODSCHOOSE: {
          if ("layout/fragment_shop_goods_choose_0".equals(tag)) {
            return new FragmentShopGoodsChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_goods_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPGOODSEDIT: {
          if ("layout/fragment_shop_goods_edit_0".equals(tag)) {
            return new FragmentShopGoodsEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_goods_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPGOODSSORT: {
          if ("layout/fragment_shop_goods_sort_0".equals(tag)) {
            return new FragmentShopGoodsSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_goods_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPGOODSSPECIFICATIONEDIT: {
          if ("layout/fragment_shop_goods_specification_edit_0".equals(tag)) {
            return new FragmentShopGoodsSpecificationEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_goods_specification_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPINFOADDRESSMANAGE: {
          if ("layout/fragment_shop_info_address_manage_0".equals(tag)) {
            return new FragmentShopInfoAddressManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_info_address_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPINFOMANAGE: {
          if ("layout/fragment_shop_info_manage_0".equals(tag)) {
            return new FragmentShopInfoManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_info_manage is invalid. Received: " + tag);
        }
        // The expected tag is matched exactly, not by prefix, so views tagged for the longer
        // fragment_shop_insurance_ layouts never match here. Those layouts reach their own cases
        // through their own resource ids.
        case  LAYOUT_FRAGMENTSHOPINSURANCE: {
          if ("layout/fragment_shop_insurance_0".equals(tag)) {
            return new FragmentShopInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_insurance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPINSURANCEAGREEMENTVIEW: {
          if ("layout/fragment_shop_insurance_agreement_view_0".equals(tag)) {
            return new FragmentShopInsuranceAgreementViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_insurance_agreement_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPINSURANCEAPPLY: {
          if ("layout/fragment_shop_insurance_apply_0".equals(tag)) {
            return new FragmentShopInsuranceApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_insurance_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPINSURANCEORDERDETAIL: {
          if ("layout/fragment_shop_insurance_order_detail_0".equals(tag)) {
            return new FragmentShopInsuranceOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_insurance_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPQUALIFICATION: {
          if ("layout/fragment_shop_qualification_0".equals(tag)) {
            return new FragmentShopQualificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_qualification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPSAASMANAGE: {
          if ("layout/fragment_shop_saas_manage_0".equals(tag)) {
            return new FragmentShopSaasManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_saas_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNATUREBOARD: {
          if ("layout/fragment_signature_board_0".equals(tag)) {
            return new FragmentSignatureBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signature_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPECIALDISCOUNTDETAIL: {
          if ("layout/fragment_special_discount_detail_0".equals(tag)) {
            return new FragmentSpecialDiscountDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_special_discount_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSSPECIFICATIONADD: {
          if ("layout/item_goods_specification_add_0".equals(tag)) {
            return new ItemGoodsSpecificationAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_specification_add is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTCOMMONCHECKORDER: {
          if ("layout/takeout_common_check_order_0".equals(tag)) {
            return new TakeoutCommonCheckOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_common_check_order is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTCOMMONCHECKORDERDETAIL: {
          if ("layout/takeout_common_check_order_detail_0".equals(tag)) {
            return new TakeoutCommonCheckOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_common_check_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTCOMMONCHECKORDERGOODS: {
          if ("layout/takeout_common_check_order_goods_0".equals(tag)) {
            return new TakeoutCommonCheckOrderGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_common_check_order_goods is invalid. Received: " + tag);
        }
        // This is the last case. Any local number read from the table lies between 1 and 56, and
        // each of those has a case, so the switch needs no default branch.
        case  LAYOUT_USERCENTERFRAGMENTUNREGISTER: {
          if ("layout/usercenter_fragment_unregister_0".equals(tag)) {
            return new UsercenterFragmentUnregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usercenter_fragment_unregister is invalid. Received: " + tag);
        }
      }
    }
    // Only reached for resource ids missing from the table, because every case in the switch above
    // ends in a return or a throw.
    return null;
  }

  /**
   * Variant for a layout whose root is an array of views. It applies the same lookup and tag rules
   * as the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup, which also guarantees that views[0]
    // below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view method, an unknown resource id becomes 0 here without an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an unknown id, views[0] is never touched, so its tag is read only for layouts listed in
    // the table.
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; tags on any later views in the array play no part in
      // the decision.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws, the same rule the single-view method
      // applies.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no cases, so for any layout in the table, a non-null tag on views[0]
      // leads to the null return below.
      switch(localizedLayoutId) {
      }
    }
    // The same null is returned for empty input, for unknown ids and for the tagged path above, so
    // a caller cannot tell these outcomes apart from the result alone.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. For example, "layout/fragment_shop_goods_sort_0"
   * returns R.layout.fragment_shop_goods_sort, which INTERNAL_LAYOUT_ID_LOOKUP maps to local
   * number 40.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once; the map has no null key, and the early check keeps 0 as the
    // single answer for "no layout".
    if (tag == null) {
      return 0;
    }
    // The first call here triggers initialization of InnerLayoutIdLookup, so the 56-entry map is
    // built only when a tag is first resolved, not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag not in the map gives 0, and a found Integer is unboxed. Zero is never a valid Android
    // resource id, so it safely means "absent".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup; for example, 1 gives "bean"
   * and 2 gives "data".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than 0, 1 or 2, including
    // negative ids, yields null instead of throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call. The entries are the base-adapter mapper and the
   * cn.com.jalsatra mapper, which together cover layouts outside this module.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The fully qualified name is required because both dependency classes have the same simple
    // name as this class, DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.jalsatra.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable names. Being a static nested class, it is initialized on first
   * access, which happens in convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Indexed by binding variable id; the capacity of 3 equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Ids in this table are consecutive from 0, unlike the local layout numbers, which start at
      // 1 so that 0 can signal a miss.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "data");
    }
  }

  /**
   * Holds the tag-to-resource map that getLayoutId reads. Like InnerBrLookup, it is initialized
   * only on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The constructor argument is an initial capacity hint, not a limit; the map may still grow
     * while it is filled, and lookups do not depend on it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Every key has the form layout/<name>_0 and must equal, character for character, the
      // literal in the matching getDataBinder case. Values are the same R.layout ids used as keys
      // in INTERNAL_LAYOUT_ID_LOOKUP. For example, "layout/fragment_add_qr_code_0" resolves to
      // R.layout.fragment_add_qr_code, which the other table maps to 1.
      sKeys.put("layout/fragment_add_qr_code_0", R.layout.fragment_add_qr_code);
      sKeys.put("layout/fragment_custom_create_pintuan_0", R.layout.fragment_custom_create_pintuan);
      sKeys.put("layout/fragment_custom_create_promotion_0", R.layout.fragment_custom_create_promotion);
      sKeys.put("layout/fragment_custom_create_shop_coupon_0", R.layout.fragment_custom_create_shop_coupon);
      sKeys.put("layout/fragment_custom_create_special_discount_0", R.layout.fragment_custom_create_special_discount);
      sKeys.put("layout/fragment_custom_promotion_detail_0", R.layout.fragment_custom_promotion_detail);
      sKeys.put("layout/fragment_earth_alipay_account_edit_0", R.layout.fragment_earth_alipay_account_edit);
      sKeys.put("layout/fragment_earth_goods_edit_0", R.layout.fragment_earth_goods_edit);
      sKeys.put("layout/fragment_my_feeandspread_0", R.layout.fragment_my_feeandspread);
      sKeys.put("layout/fragment_my_task_main_0", R.layout.fragment_my_task_main);
      sKeys.put("layout/fragment_order_auto_out_setting_0", R.layout.fragment_order_auto_out_setting);
      sKeys.put("layout/fragment_order_notification_0", R.layout.fragment_order_notification);
      sKeys.put("layout/fragment_pintuan_detail_0", R.layout.fragment_pintuan_detail);
      sKeys.put("layout/fragment_recevie_order_check_0", R.layout.fragment_recevie_order_check);
      sKeys.put("layout/fragment_recevie_order_check_detail_0", R.layout.fragment_recevie_order_check_detail);
      sKeys.put("layout/fragment_scan_to_order_setting_0", R.layout.fragment_scan_to_order_setting);
      sKeys.put("layout/fragment_shop_agreement_sign_0", R.layout.fragment_shop_agreement_sign);
      sKeys.put("layout/fragment_shop_agreement_view_0", R.layout.fragment_shop_agreement_view);
      sKeys.put("layout/fragment_shop_apply_main_0", R.layout.fragment_shop_apply_main);
      sKeys.put("layout/fragment_shop_bank_card_edit_0", R.layout.fragment_shop_bank_card_edit);
      sKeys.put("layout/fragment_shop_benefit_create_0", R.layout.fragment_shop_benefit_create);
      sKeys.put("layout/fragment_shop_benefit_order_detail_0", R.layout.fragment_shop_benefit_order_detail);
      sKeys.put("layout/fragment_shop_bind_bank_account_0", R.layout.fragment_shop_bind_bank_account);
      sKeys.put("layout/fragment_shop_category_manage_0", R.layout.fragment_shop_category_manage);
      sKeys.put("layout/fragment_shop_complete_agreement_0", R.layout.fragment_shop_complete_agreement);
      sKeys.put("layout/fragment_shop_complete_business_time_0", R.layout.fragment_shop_complete_business_time);
      sKeys.put("layout/fragment_shop_complete_delivery_area_0", R.layout.fragment_shop_complete_delivery_area);
      sKeys.put("layout/fragment_shop_complete_delivery_info_0", R.layout.fragment_shop_complete_delivery_info);
      sKeys.put("layout/fragment_shop_complete_edit_delivery_person_0", R.layout.fragment_shop_complete_edit_delivery_person);
      sKeys.put("layout/fragment_shop_complete_goods_manage_0", R.layout.fragment_shop_complete_goods_manage);
      sKeys.put("layout/fragment_shop_complete_printer_0", R.layout.fragment_shop_complete_printer);
      sKeys.put("layout/fragment_shop_delivery_fee_statistics_child_0", R.layout.fragment_shop_delivery_fee_statistics_child);
      sKeys.put("layout/fragment_shop_delivery_fee_statistics_main_0", R.layout.fragment_shop_delivery_fee_statistics_main);
      sKeys.put("layout/fragment_shop_delivery_map_draw_0", R.layout.fragment_shop_delivery_map_draw);
      sKeys.put("layout/fragment_shop_delivery_person_manage_0", R.layout.fragment_shop_delivery_person_manage);
      sKeys.put("layout/fragment_shop_delivery_person_work_time_edit_0", R.layout.fragment_shop_delivery_person_work_time_edit);
      sKeys.put("layout/fragment_shop_goods_category_edit_0", R.layout.fragment_shop_goods_category_edit);
      sKeys.put("layout/fragment_shop_goods_choose_0", R.layout.fragment_shop_goods_choose);
      sKeys.put("layout/fragment_shop_goods_edit_0", R.layout.fragment_shop_goods_edit);
      sKeys.put("layout/fragment_shop_goods_sort_0", R.layout.fragment_shop_goods_sort);
      sKeys.put("layout/fragment_shop_goods_specification_edit_0", R.layout.fragment_shop_goods_specification_edit);
      sKeys.put("layout/fragment_shop_info_address_manage_0", R.layout.fragment_shop_info_address_manage);
      sKeys.put("layout/fragment_shop_info_manage_0", R.layout.fragment_shop_info_manage);
      sKeys.put("layout/fragment_shop_insurance_0", R.layout.fragment_shop_insurance);
      sKeys.put("layout/fragment_shop_insurance_agreement_view_0", R.layout.fragment_shop_insurance_agreement_view);
      sKeys.put("layout/fragment_shop_insurance_apply_0", R.layout.fragment_shop_insurance_apply);
      sKeys.put("layout/fragment_shop_insurance_order_detail_0", R.layout.fragment_shop_insurance_order_detail);
      sKeys.put("layout/fragment_shop_qualification_0", R.layout.fragment_shop_qualification);
      sKeys.put("layout/fragment_shop_saas_manage_0", R.layout.fragment_shop_saas_manage);
      sKeys.put("layout/fragment_signature_board_0", R.layout.fragment_signature_board);
      sKeys.put("layout/fragment_special_discount_detail_0", R.layout.fragment_special_discount_detail);
      sKeys.put("layout/item_goods_specification_add_0", R.layout.item_goods_specification_add);
      sKeys.put("layout/takeout_common_check_order_0", R.layout.takeout_common_check_order);
      sKeys.put("layout/takeout_common_check_order_detail_0", R.layout.takeout_common_check_order_detail);
      sKeys.put("layout/takeout_common_check_order_goods_0", R.layout.takeout_common_check_order_goods);
      // This is the last of 56 entries, covering the same layouts as INTERNAL_LAYOUT_ID_LOOKUP, so
      // every layout this class can bind can also be found from its tag.
      sKeys.put("layout/usercenter_fragment_unregister_0", R.layout.usercenter_fragment_unregister);
    }
  }
}
