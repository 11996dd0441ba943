/*
 * Resolves data-binding classes for layouts of this app and of the cn.com.jalsatra library,
 * working in both directions. getDataBinder takes a layout id and an inflated root view and
 * returns the matching binding object, but only after checking that the root carries the tag
 * string expected for that layout. getLayoutId turns that same tag string back into the layout id.
 * convertBrIdToString turns a variable id into its name through a fixed table. The methods share
 * no mutable state, but the tag strings in getDataBinder and getLayoutId, and the table positions
 * used by the bindings' setVariable, must stay in step.
 */
package android.databinding;

import android.view.View;

import cn.com.jalmevan.xiaocan.databinding.FragmentOrderAutoOutSettingBinding;
import cn.com.jalmevan.xiaocan.databinding.FragmentOrderNotificationBinding;
import cn.com.jalmevan.xiaocan.databinding.FragmentRecevieOrderCheckBinding;
import cn.com.jalmevan.xiaocan.databinding.FragmentRecevieOrderCheckDetailBinding;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopQualificationBinding;
import cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderBinding;
import cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderDetailBinding;
import cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderGoodsBinding;
import cn.com.jalmevan.xiaocan.databinding.UsercenterFragmentUnregisterBinding;
import cn.com.jalsatra.R;
import cn.com.jalsatra.databinding.BaseDbRvBinding;
import cn.com.jalsatra.databinding.ItemBaseDatabidingBinding;
import cn.com.jalsatra.databinding.ItemBinding;

/**
 * Maps layout ids to binding classes for layouts from both this app and the cn.com.jalsatra
 * library. The library's R is imported bare, so the app's R is always written fully qualified.
 * Without that, names like R.layout.item would resolve to the wrong package.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Needs no setup, since every lookup works from constants.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Each case accepts one id and returns a fresh binding built on the given view, and any id not
     * listed yields null rather than an exception. Example: R.layout.item with a root tagged
     * "layout/item_0" returns a new ItemBinding, while the same id with a root tagged
     * "layout/base_db_rv_0" throws IllegalArgumentException.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
            case R.layout.base_db_rv: {
                // The tag is read from the root view passed in, so a root that never received its
                // layout tag fails here instead of being bound to the wrong class.
                Object tag = view.getTag();
                // A missing tag and a wrong tag are told apart: null gives a plain
                // RuntimeException, and any other mismatch gives an IllegalArgumentException that
                // names the tag received.
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // The literal is written first so equals can be called on any tag object, and the
                // exact string must match the one getLayoutId maps to this same id.
                if(!"layout/base_db_rv_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for base_db_rv is invalid. Received: " + tag);
                }

                return new BaseDbRvBinding(bindingComponent, view);
            }
            // Ids from the app's R and the library's R share one switch, so no two of them may
            // have the same value, or the duplicate case labels would not compile.
            case cn.com.jalmevan.xiaocan.R.layout.fragment_order_auto_out_setting: {
                Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if(!"layout/fragment_order_auto_out_setting_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_order_auto_out_setting is invalid. Received: " + tag);
                }

                return new FragmentOrderAutoOutSettingBinding(bindingComponent, view);
            }
            case cn.com.jalmevan.xiaocan.R.layout.fragment_order_notification: {
                Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if(!"layout/fragment_order_notification_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_order_notification is invalid. Received: " + tag);
                }

                return new FragmentOrderNotificationBinding(bindingComponent, view);
            }
            case cn.com.jalmevan.xiaocan.R.layout.fragment_recevie_order_check: {
                Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if(!"layout/fragment_recevie_order_check_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_recevie_order_check is invalid. Received: " + tag);
                }

                return new FragmentRecevieOrderCheckBinding(bindingComponent, view);
            }
            case cn.com.jalmevan.xiaocan.R.layout.fragment_recevie_order_check_detail: {
                Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if(!"layout/fragment_recevie_order_check_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_recevie_order_check_detail is invalid. Received: " + tag);
                }

                return new FragmentRecevieOrderCheckDetailBinding(bindingComponent, view);
            }
            case cn.com.jalmevan.xiaocan.R.layout.fragment_shop_qualification: {
                Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if(!"layout/fragment_shop_qualification_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_shop_qualification is invalid. Received: " + tag);
                }

                return new FragmentShopQualificationBinding(bindingComponent, view);
            }
            // R here is the library's R, so this item layout is the cn.com.jalsatra one.
            case R.layout.item: {
                Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if(!"layout/item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item is invalid. Received: " + tag);
                }

                return new ItemBinding(bindingComponent, view);
            }
            case R.layout.item_base_databiding: {
                Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if(!"layout/item_base_databiding_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_base_databiding is invalid. Received: " + tag);
                }

                return new ItemBaseDatabidingBinding(bindingComponent, view);
            }
            // The three takeout cases differ only in layout name and binding class, and each tag
            // string must match its own case exactly, character for character.
            case cn.com.jalmevan.xiaocan.R.layout.takeout_common_check_order: {
                Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if(!"layout/takeout_common_check_order_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for takeout_common_check_order is invalid. Received: " + tag);
                }

                return new TakeoutCommonCheckOrderBinding(bindingComponent, view);
            }
            case cn.com.jalmevan.xiaocan.R.layout.takeout_common_check_order_detail: {
                Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if(!"layout/takeout_common_check_order_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for takeout_common_check_order_detail is invalid. Received: " + tag);
                }

                return new TakeoutCommonCheckOrderDetailBinding(bindingComponent, view);
            }
            case cn.com.jalmevan.xiaocan.R.layout.takeout_common_check_order_goods: {
                Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if(!"layout/takeout_common_check_order_goods_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for takeout_common_check_order_goods is invalid. Received: " + tag);
                }

                return new TakeoutCommonCheckOrderGoodsBinding(bindingComponent, view);
            }
            case cn.com.jalmevan.xiaocan.R.layout.usercenter_fragment_unregister: {
                Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if(!"layout/usercenter_fragment_unregister_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for usercenter_fragment_unregister is invalid. Received: " + tag);
                }

                return new UsercenterFragmentUnregisterBinding(bindingComponent, view);
            }
            // Any id not matched above, such as the 0 that getLayoutId returns for an unknown tag,
            // returns null.
            default:
                return null;
        }
    }

    /**
     * Every call on the array form returns null whatever the id, so no layout here can be bound
     * from an array of root views.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    /**
     * Inverse of the tag checks in getDataBinder: each known tag gives back the id whose case
     * accepts that same tag, and a null or unknown tag gives 0. Example: "layout/base_db_rv_0"
     * returns the library's R.layout.base_db_rv, while "layout/item_1" returns 0.
     */
    public int getLayoutId(String tag) {
        // A switch on a null String would throw NullPointerException, so null is handled first.
        if(tag == null) {
            return 0;
        } else {
            // Case order here differs from getDataBinder, and only the pairing of each tag with
            // its id matters, since a String switch chooses by equality.
            switch(tag) {
                case "layout/fragment_order_auto_out_setting_0":
                    return cn.com.jalmevan.xiaocan.R.layout.fragment_order_auto_out_setting;
                case "layout/takeout_common_check_order_goods_0":
                    return cn.com.jalmevan.xiaocan.R.layout.takeout_common_check_order_goods;
                case "layout/takeout_common_check_order_detail_0":
                    return cn.com.jalmevan.xiaocan.R.layout.takeout_common_check_order_detail;
                case "layout/base_db_rv_0":
                    return R.layout.base_db_rv;
                case "layout/takeout_common_check_order_0":
                    return cn.com.jalmevan.xiaocan.R.layout.takeout_common_check_order;
                case "layout/item_0":
                    return R.layout.item;
                case "layout/fragment_recevie_order_check_detail_0":
                    return cn.com.jalmevan.xiaocan.R.layout.fragment_recevie_order_check_detail;
                case "layout/fragment_shop_qualification_0":
                    return cn.com.jalmevan.xiaocan.R.layout.fragment_shop_qualification;
                case "layout/fragment_order_notification_0":
                    return cn.com.jalmevan.xiaocan.R.layout.fragment_order_notification;
                case "layout/usercenter_fragment_unregister_0":
                    return cn.com.jalmevan.xiaocan.R.layout.usercenter_fragment_unregister;
                case "layout/item_base_databiding_0":
                    return R.layout.item_base_databiding;
                case "layout/fragment_recevie_order_check_0":
                    return cn.com.jalmevan.xiaocan.R.layout.fragment_recevie_order_check;
                default:
                    return 0;
            }
        }
    }

    /**
     * The bounds check makes out-of-range ids return null instead of throwing. Example: 3 gives
     * "data" and 6 gives "itemP", the two ids ItemBinding.setVariable accepts, while -1 or 9 give
     * null because the table has nine entries.
     */
    public String convertBrIdToString(int id) {
        return id >= 0 && id < DataBinderMapperImpl.InnerBrLookup.sKeys.length?DataBinderMapperImpl.InnerBrLookup.sKeys[id]:null;
    }

    private static class InnerBrLookup {
        /**
         * An entry's position is its id, so entries must not be reordered or removed without
         * renumbering every setVariable switch that uses these ids; index 0 holds "_all".
         */
        static String[] sKeys = new String[]{"_all", "bean", "coopTypeStr", "data", "foodLicense", "foodLicenseExpireStr", "itemP", "license", "licenseExpireStr"};

        /**
         * The private constructor keeps the class from being instantiated, since it only carries
         * the static table.
         */
        private InnerBrLookup() {
        }
    }
}
