/*
 * Builds wallet request descriptors without sending them, using two request styles.
 * PhpRequestParem posts carry the login token through postWithLoginToken or postWithAllBase.
 * JavaRequestParem calls instead add an Authorization header of "tk=" plus
 * Constant.loginTokenForWallet. Each method reads shared Constant fields at the moment it is
 * called, so those fields must hold current values before a request is built.
 */
package cn.com.jalmevan.utils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;

public class WalletParemUtils {


    /***
     * 获取钱包获取token的包
     */
    public static RequestParem getWalletToken() {
        // Uses the PHP-style login-token post, so it needs no wallet header.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getWalletToken());
    }


    /***
     * 获取用户账户信息
     */
    public static RequestParem getWalletAccountInfo() {
        // The wallet token is joined into the header when this runs; a later change to
        // Constant.loginTokenForWallet does not reach an already built request.
        return JavaRequestParem.get(UrlAddress.getWalletAccountInfo()).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    /***
     * 充值入口前获取信息
     */
    public static RequestParem getWalletRmbBuy() {
        return JavaRequestParem.get(UrlAddress.getWalletRmbBuy()).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }


    /**
     * 获取认证信息
     */
    public static RequestParem getWalletAuthInfo() {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getWalletAuthInfo());
    }

    /**
     * 上传钱包的认证图片
     */
    public static RequestParem getWalletUploadImage(String url) {
        // The given url is attached as a file under the field name "image0".
        return PhpRequestParem.postWithLoginToken(UrlAddress.getWalletUploadImageCard()).putFileUrl("image0", url);
    }


    /**
     * 钱包的申请认证
     */
    public static RequestParem getWalletAuth(int account_type, String truename, String cert_no, String cert_img_front, String cert_img_back, String cert_img_body) {
        // All six values are forwarded as given, with no checks; account_type is sent as an int.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getWalletAuth())
                .put("account_type", account_type)
                .put("truename", truename)
                .put("cert_no", cert_no)
                .put("cert_img_front", cert_img_front)
                .put("cert_img_back", cert_img_back)
                .put("cert_img_body", cert_img_body);
    }

    /**
     * 钱包的申请认证
     */
    public static RequestParem getWalletAuth() {
        // This overload fixes account_type to 1 and sends none of the name, certificate or image
        // fields.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getWalletAuth()).put("account_type", 1);
    }


    /***
     * 获取账单数量
     */
    public static RequestParem getWalletBillCount() {
        return JavaRequestParem.get(UrlAddress.getWalletBillCount()).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    /**
     * 账单详情
     */
    public static RequestParem getWalletBillDetail() {
        return JavaRequestParem.get(UrlAddress.getWalletBillDetail()).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    /**
     * 设置支付密码
     */
    public static RequestParem getWalletSetPw(String pw) {
        // The new password goes in the body under "password"; the wallet token goes only in the
        // header.
        return JavaRequestParem.post(UrlAddress.getWalletSetPw()).putBody("password", pw).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    /**
     * 修改支付密码
     */
    public static RequestParem getWalletUpdatePw(String old_password, String new_password) {
        // Uses the same address as setting a password but with PUT, so the HTTP method tells the
        // two actions apart.
        return JavaRequestParem.put(UrlAddress.getWalletSetPw()).putBody("old_password", old_password).putBody("new_password", new_password).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    /**
     * 找回支付密码
     */
    public static RequestParem getWalletFindPw(String sms_code, String mobile, String password) {
        // Sends the SMS code, the mobile number and the new password together as body fields.
        return JavaRequestParem.post(UrlAddress.getWalletFindPw()).putBody("sms_code", sms_code).putBody("mobile", mobile).putBody("password", password).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }


    /***
     * 获取我的支付方式
     */
    public static RequestParem getWalletMyAccount() {
        return JavaRequestParem.get(UrlAddress.getWalletMyAccount()).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    /***
     * 绑定支付账户
     */
    public static RequestParem getWalletAddAccount(String api_call_token, String account, String name, String phone) {
        // provider is always 1, account is sent as third_account_id and phone as mobile, while
        // api_call_token is added with put rather than putBody.
        return JavaRequestParem.post(UrlAddress.getWalletAddAccount()).putBody("provider", 1).putBody("third_account_id", account).putBody("name", name).putBody("mobile", phone)
                .put("api_call_token", api_call_token).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    public static RequestParem getWalletAuthPw(String type, String pw) {
        // type is used twice, once to choose the address and once as the api_type field; user_id
        // comes from Constant.userId.
        return JavaRequestParem.post(UrlAddress.getWalletAuthPw(type)).putBody("user_id", Constant.userId).putBody("password", pw).put("api_type", type).
                putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    public static RequestParem getWalletRule() {
        return JavaRequestParem.get(UrlAddress.getWalletRule()).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    public static RequestParem getWalletWithdrawals(String token, long account, long amount) {
        // The remark embeds System.currentTimeMillis(), so two otherwise identical calls carry
        // different remarks; account is the bound account id.
        return JavaRequestParem.post(UrlAddress.getWalletWithdrawals()).putBody("account_bind_id", account).putBody("amount", amount).putBody("remark", "备注：time---" + System.currentTimeMillis()).
                put("api_call_token", token).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }


    public static RequestParem getWalletBuyPay(String order_id, String total_fee) {
        // Uses postWithAllBase rather than the login-token post; total_fee is passed as a String
        // and not converted.
        return PhpRequestParem.postWithAllBase(UrlAddress.getWalletBuyPay())
                .put("order_id", order_id)
                .put("total_fee", total_fee);
    }

    public static RequestParem getWalletMoonPay(String order_id, String total_fee) {
        // Same fields and base parameters as getWalletBuyPay; only the target address differs.
        return PhpRequestParem.postWithAllBase(UrlAddress.getWalletMoonPay())
                .put("order_id", order_id)
                .put("total_fee", total_fee);
    }

}
