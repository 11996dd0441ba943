/*
 * Holds a shared static flag, read by the pay activity's back-key handling, and an enum of
 * permission kinds.
 */
package cn.com.raldato.spdbpay;

public class SpdbPayConstant {

    //标记授权方法是否执行完成
    static boolean hasFinish = false;

    /**
     * 支持需要授权的权限枚举
     */
    public enum PERMISSION{
        /**相机*/camera,
        /**读写-相册*/photoAlbum,
        /**读写-手机*/phoneSave,
        /**读写-手机信息*/phoneState,
        /**读写-位置信息*/address,
    }

}
