/*
 * Defines the event-name strings used for usage tracking, one constant per tracked tap or outcome,
 * grouped by screen area: home, community, a shopping section, login and registration, cart, and
 * community posting. Tap events carry a "click_" prefix in their value, while the login,
 * registration and post outcomes do not.
 */
package cn.com.jalmevan.plugin.umeng;

/**
 * Fields in an interface are implicitly public static final, so these are compile-time constants
 * inlined into callers; changing a value changes the string every caller sends, and callers must
 * be recompiled to pick it up.
 */
public interface UmengKey {

    /**
     * @普通点击
     */

    /******************首页*******************/
    /**
     * @广告位
     */
    String HOME_EVENT = "click_home_event";

    /**
     * @商品分类
     */
    String HOME_CATEGORY = "click_home_category";

    /**
     * @商品详情
     */
    String HOME_GOODS_DETAIL = "click_home_goods_detail";

    /******************社区*******************/

    /**
     * @商品分类
     */
    String COMMUNTITY_CATEGORY = "click_community_category";

    /******************安来购*******************/

    /**
     * @里个月神秘商品
     */
    String ALYBUY_TOP_HG_MOUNTAIN = "click_albuy_top_hg_mountain";

    /**
     * @早餐优惠拼优惠
     */
    String ALYBUY_TOP_BREAKFAST = "click_albuy_top_breakfast";

    /**
     * @明星限时购
     */
    String ALYBUY_TOP_MOONLIGHT = "click_albuy_top_moonlight";

    /**
     * @超市福利
     */
    String ALYBUY_TOP_SUPERMARKET = "click_albuy_top_supermarket";


    /******************登陆注册*******************/
    /**
     * @登陆成功
     */
    String LOGIN_SUCCESS = "login_success";

    /**
     * @注册成功
     */
    String REGISTER_SUCCESS = "register_success";


    /******************购物车*******************/
    /**
     * @品牌入口-选中
     */
    String CART_BRAND_CHECK = "click_cart_brand_check";

    /**
     * @早餐-选中
     */
    String CART_BREAKFAST_CHECK = "click_cart_breakfast_check";

    /**
     * @明星限时购-选中
     */
    String CART_MOONLIGHT_CHECK = "click_cart_moonlight_check";

    /**
     * @超市-选中
     */
    String CART_SUPERMARKET_CHECK = "click_cart_supermarket_check";

    /**
     * @首页-商品-加入购物车
     */
    String HOME_HOME_GOODS_ADDCART = "click_home_goods_add_cart";

    /**
     * @城市下线，显示商品页面
     */
    String CART_CD_GOODS_DETAIL = "click_cart_cd_goods_detail";


    /***********社区发帖成功**********/
    String COMMUNITY_POST_SUCCESS = "community_post_sucess";

}
