/*
 * Holds analytics event keys for an edit screen and its sort screen. Each value is the constant's
 * own name in lower case, suited for passing as keyId to EventCountUtils.onEvent.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.umeng;

public class UMengKey {

    public static final String GD_EDIT_INDEX = "gd_edit_index";

    /**
     * 编辑--取消
     */
    public static final String GD_EDIT_CANCEL_CLICK = "gd_edit_cancel_click";


    /**
     * 编辑--确定
     */
    public static final String GD_EDIT_CONFIROM_CLICK = "gd_edit_confirom_click";


    /**
     * 编辑-进入排序页
     */
    public static final String GD_EDIT_SORT_CLICK = "gd_edit_sort_click";

    /**
     * 编辑-排序页后退
     */
    public static final String GD_EDIT_SORT_BACK_CLICK = "gd_edit_sort_back_click";
}
