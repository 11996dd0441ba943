/*
 * Declares the event-key strings for user actions as implicitly public static final interface
 * fields. Most keys read action$object, such as "view$blog" or "del$album_post"; cancelling
 * actions prefix the action with "cancel_", as in "cancel_follow$user". The brand keys instead
 * join a page word and an element word with no separator.
 */
package cn.com.jalmevan.env;

public interface EventKey {
    /**
     * Unlike the keys below, this one joins action and object with an underscore, so splitting on
     * "$" leaves it whole.
     */
    String SHARE_BLOG = "share_blog";//日志分享
    String VIEW_BLOG = "view$blog";//查看日志


    String POPUP_CMT = "popu$cmt";//评论弹层
    /**
     * CMT_CMT and CMT_ACTIVITY share the cmt action and differ only in the object after "$".
     */
    String CMT_CMT = "cmt$cmt";//评论
    String CMT_ACTIVITY = "cmt$activity";//评论

    String VIEW_USERCENTER = "view$usercenter";//查看个人中心
    String VIEW_PRIVACY_SETTING = "view$privacy_setting";//查看隐私设置
    String UPDATE_PROFILE = "update$profile"; //更新个人信息

    String RELEASE_POST = "release$post";//发布文章
    String DEL_POST = "del$post";//删除文章
    String VIEW_POST = "view$post";//查看文章文章

    String SHARE_ALBUM = "share$album";//分享相册
    String CREAT_ALBUM = "creat$album";//创建相册
    String VIEW_ALBUM = "view$album";//查看相册
    String DEL_ALBUM = "del$album";//删除相册
    String RELEASE_ALBUM_POST = "release$album_post";//发布图片(相册图片)
    String DEL_ALBUM_POST = "del$album_post";//删除图片（相册图片）

    String RELEASE_TALK = "release$talk";//发布说说
    String DEL_TALK = "del$talk";//删除说说（删除弹层）
    String VIEW_TALK = "view$talk";//查看说说
    String SHARE_TALK = "share$talk"; //说说转发


    String RELEASE_DIARY = "release$diary";//发布时间顶
    String DEL_DIARY = "del$diary";//删除时间顶
    String VIEW_DIARY = "view$diary";//查看时间顶
    String SHARE_DIARY = "share$diary";//分享时间顶

    String RELEASE_PGC = "release$pgc";//发布校园新事
    String DEL_PGC = "del$pgc";//删除校园新事（删除弹层）
    String VIEW_PGC = "view$pgc";//查看校园新事
    String SHARE_PGC = "share$pgc";//校园新事转发

    String FOLLOW_USER = "follow$user";//关注用户
    String CANCEL_FOLLOW_USER = "cancel_follow$user";//取消关注用户
    String FOLLOW_CHANNEL = "follow$channel";//关注频道
    String CANCEL_FOLLOW_CHANNEL = "cancel_follow$channel";//取消关注频道


    /**
     * Each up key pairs with a cancel_up key on the same object, so undoing has its own key.
     */
    String UP_POST = "up$post";//文章点赞
    String CANCEL_UP_POST = "cancel_up$post";//取消文章点赞

    String UP_CMT = "up$cmt";//评论点赞
    String CANCEL_UP_CMT = "cancel_up$cmt";//取消评论点赞
    String SHARE_ORG = "share$org";//分享机构

    String DEL_ACTIVITY = "del$activity"; //删除活动
    String SHARE_ACTIVITY = "share$activity"; //活动转发
    String VIEW_ACTIVITY = "view$activity"; //查看活动
    String QUIT_ACTIVITY = "quit$activity"; //退出活动
    String JOIN_ACTIVITY = "join$activity"; //参与活动
    String RELEASE_ACTIVITY = "release$activity"; //发布活动

    /**
     * Brand home page keys are "homepage" followed by the element word, as in "homepagesearch".
     */
    String BRAND_HOME_PAGE_BACK = "homepageback";
    String BRAND_HOME_PAGE_SEARCH = "homepagesearch";
    String BRAND_HOME_PAGE_CLASSIFY = "homepageclassify";
    String BRAND_HOME_PAGE_TO_BANNER = "homepagetopbanner";
    String BRAND_HOME_PAGE_SHOP = "homepageshop";
    String BRAND_HOME_PAGE_HOT_TOPIC = "homepagehottopic";

    String BRAND_SEARCH_BACK = "searchback";
    String BRAND_SEARCH_BRAND_TAB = "searchbrandtab";

    /**
     * Goods detail keys use the "detail" prefix, and the menu ones add "menu" before the action.
     */
    String BRAND_GOODS_DETAIL_SHOP = "detailshop";
    String BRAND_GOODS_DETAIL_SERVICE = "detailservicce";
    String BRAND_GOODS_DETAIL_MENU_SHARE = "detailmenushare";
    String BRAND_GOODS_DETAIL_MENU_ALY = "detailmenualy";

}
