package cn.com.jalmevan.xiaocan.user;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;

/**
 * 个人中心请求
 */
public class UserCenterDs {


    /**
     * 获取验证码
     *
     * @param phone  手机号
     * @param type   验证码类型
     * @param sign   签名
     * @param lister 接口实现监听
     */
    public static void onLoadCheckSmsCode(String phone, int type, String sign, RequestListner lister) {
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getSendCheckCode(phone, type, sign), lister);
    }

    /**
     * 获取验证码，带图形验证码标识
     *
     * @param phone        手机号
     * @param type         验证码类型
     * @param identity     图形验证码标识
     * @param identitySign 签名
     * @param lister       接口实现监听
     */
    public static void onLoadCheckSmsCode(String phone, int type, String identity, String identitySign, RequestListner lister) {
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getSendCheckCode(phone, type, identity, identitySign), lister);
    }

    /**
     * Checks the entered SMS code for this phone; the result goes to lister.
     */
    public static void onCheckSmsCode(String phone, String smsCode, RequestListner lister) {
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getCheckSmsCode(phone, smsCode), lister);
    }
}
