/*
 * Builds request objects for payment calls: one login-token PHP POST, several signed POSTs to the
 * wallet service, and body-based POST or PUT requests for bank payment and status updates. The
 * signed requests all send openId from Constant.userId, the AYJ_MERCHANT constant, and a msgKey
 * that is the MD5 of userId and merchant joined in that order, plus any extra fields the call
 * signs. No method keeps state; each reads static values from Constant and UrlAddress when called,
 * so Constant.userId must be set first. Each method only builds the request and returns it for the
 * caller to send.
 */
package cn.com.jalmevan.utils;

import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.MoneyPhpRequestParem;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;

public class MoneyRequestParemUtils {


    /**
     * Uses the login-token POST factory so the session token travels with the request; order_id
     * and total_fee go out as given, with no msgKey signature.
     */
    public static RequestParem getPayAyj(String url, String order_id, String total_fee) {
        PhpRequestParem phpRequestParem = PhpRequestParem.postWithLoginToken(url);
        phpRequestParem.put("order_id", order_id);
        phpRequestParem.put("total_fee", total_fee);
        return phpRequestParem;
    }

    /**
     * The signature here covers only identity: for a userId of "42" the hashed text is "42"
     * followed directly by the merchant constant, with no separator.
     */
    public static RequestParem getIsOpenAyj() {
        MoneyPhpRequestParem moneyPhpRequestParem = MoneyPhpRequestParem.post(UrlAddress.getIsOpenAyjPay());
        moneyPhpRequestParem.put("openId", Constant.userId);
        moneyPhpRequestParem.put("merchant", UrlAddress.AYJ_MERCHANT);
        moneyPhpRequestParem.put("msgKey", MD5.md5(Constant.userId + UrlAddress.AYJ_MERCHANT));
        return moneyPhpRequestParem;
    }

    /**
     * Same fields and signature as getIsOpenAyj; only the endpoint differs.
     */
    public static RequestParem getIsPayPwdExist() {
        MoneyPhpRequestParem moneyPhpRequestParem = MoneyPhpRequestParem.post(UrlAddress.getIsPayPwdExist());
        moneyPhpRequestParem.put("openId", Constant.userId);
        moneyPhpRequestParem.put("merchant", UrlAddress.AYJ_MERCHANT);
        moneyPhpRequestParem.put("msgKey", MD5.md5(Constant.userId + UrlAddress.AYJ_MERCHANT));
        return moneyPhpRequestParem;
    }


    /**
     * @param password 原始密码
     */
    public static RequestParem getSetPwd(String password) {
        // The plain password is never put in the request: the password field holds MD5(password),
        // and msgKey hashes userId + merchant + that hex digest, so the password digest is hashed
        // a second time inside the signature.
        MoneyPhpRequestParem moneyPhpRequestParem = MoneyPhpRequestParem.post(UrlAddress.getAyjSetPayPassword());
        moneyPhpRequestParem.put("openId", Constant.userId);
        moneyPhpRequestParem.put("merchant", UrlAddress.AYJ_MERCHANT);
        moneyPhpRequestParem.put("msgKey", MD5.md5(Constant.userId + UrlAddress.AYJ_MERCHANT + MD5.md5(password)));
        moneyPhpRequestParem.put("password", MD5.md5(password));

        return moneyPhpRequestParem;
    }

    /**
     * @param password 原始密码
     */
    public static RequestParem getAuthPwd(String password) {
        // Sends the same fields and signature as getSetPwd to the verify endpoint, so any change
        // to how one hashes the password must be made in both.
        MoneyPhpRequestParem moneyPhpRequestParem = MoneyPhpRequestParem.post(UrlAddress.getAyjAuthPassword());

        moneyPhpRequestParem.put("openId", Constant.userId);
        moneyPhpRequestParem.put("merchant", UrlAddress.AYJ_MERCHANT);
        moneyPhpRequestParem.put("msgKey", MD5.md5(Constant.userId + UrlAddress.AYJ_MERCHANT + MD5.md5(password)));
        moneyPhpRequestParem.put("password", MD5.md5(password));

        return moneyPhpRequestParem;
    }

    /**
     * Same identity-only signature as getIsOpenAyj, sent to the credit-line endpoint.
     */
    public static RequestParem getAvailableCreditline() {
        MoneyPhpRequestParem moneyPhpRequestParem = MoneyPhpRequestParem.post(UrlAddress.getAyjAvailableCreditline());
        moneyPhpRequestParem.put("openId", Constant.userId);
        moneyPhpRequestParem.put("merchant", UrlAddress.AYJ_MERCHANT);
        moneyPhpRequestParem.put("msgKey", MD5.md5(Constant.userId + UrlAddress.AYJ_MERCHANT));

        return moneyPhpRequestParem;
    }

    public static RequestParem getRequestPay(String orderId, String price, String type, String orderTime) {
        MoneyPhpRequestParem moneyPhpRequestParem = MoneyPhpRequestParem.post(UrlAddress.getAyjPayUrl());
        moneyPhpRequestParem.put("openId", Constant.userId);
        moneyPhpRequestParem.put("merchant", UrlAddress.AYJ_MERCHANT);
        // Signed order is userId, merchant, orderId, price, type; orderTime is sent but left out
        // of msgKey. This call hashes the string's bytes in the platform default charset rather
        // than passing the string itself.
        moneyPhpRequestParem.put("msgKey", MD5.md5((Constant.userId + UrlAddress.AYJ_MERCHANT + orderId + price + type).getBytes()));
        moneyPhpRequestParem.put("amount", price);
        moneyPhpRequestParem.put("orderNo", orderId);
        moneyPhpRequestParem.put("type", type);
        moneyPhpRequestParem.put("orderTime", orderTime);


        return moneyPhpRequestParem;
    }

    public static RequestParem getNotationAyjPay(String tran_id, int status) {

        // A PUT whose URL UrlAddress builds from tran_id; status is the only body field.
        JavaRequestParem javaRequestParem = JavaRequestParem
                .put(UrlAddress.getAyjNotifateUrl(tran_id));
        javaRequestParem.putBody("status", status);
        // The Authorization header is added only when the wallet token is non-empty; otherwise the
        // request goes out with no header at all.
        if (!TextUtils.isEmpty(Constant.loginTokenForWallet)) {
            javaRequestParem.putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
        }
        return javaRequestParem;
    }


    /**
     * 获取付款银行验证信息
     *
     * @param provider 银行标识 brank  int
     * @return
     */
    public static RequestParem getPFBankCheck(int provider) {
        // Here userId is placed in the URL, while getPFBankPayUrl sends it as a body field
        // instead.
        return JavaRequestParem.post(UrlAddress.getPFBankCheck(Constant.userId))
                .putBody("provider", provider)
                .putBody("appver", RequestParem.getAppVersion())
                .putBody("appplt", "aph")
                .putBody("deviceId", Constant.getDeviceId());

    }

    /**
     * 获取付款银行支付时的验证码
     *
     * @param provider   银行标识
     * @param bankCardNo 银行卡号
     * @param cardId     银行卡id标识
     * @return
     */
    public static RequestParem getPFBankVerifyingCode(int provider, String bankCardNo, Long cardId) {
        JavaRequestParem requestParem = JavaRequestParem.post(UrlAddress.getPFBankVerifyingCode(Constant.userId))
                .putBody("appver", RequestParem.getAppVersion())
                .putBody("appplt", "aph")
                .putBody("deviceId", Constant.getDeviceId())
                .putBody("provider", provider);

        // Both card fields are optional: userBankCardId is added only for a nonzero id and cardNo
        // only for a non-empty number, so a caller can name a saved card, a raw card number, or
        // both.
        if (cardId != 0)
            requestParem.putBody("userBankCardId", cardId);
        if (!NoNullUtils.isEmpty(bankCardNo)) {
            requestParem.putBody("cardNo", bankCardNo);
        }
        return requestParem;
    }

    /**
     * 获取付款银行订单支付地址
     *
     * @param provider   银行标识码
     * @param cardId     银行卡的该标识
     * @param sysCode    日志验证标识
     * @param orderId    支付订单号
     * @param verifyCode 验证码
     * @return
     */
    public static RequestParem getPFBankPayUrl(int provider, Long cardId, int sysCode, String orderId, String verifyCode) {

        // Unlike the other bank calls, every field is sent unconditionally, including userId in
        // the body and the sysCode and verifyCode the caller supplies.
        return JavaRequestParem.post(UrlAddress.getPFBankPayUrl())
                .putBody("appver", RequestParem.getAppVersion())
                .putBody("appplt", "aph")
                .putBody("deviceId", Constant.getDeviceId())
                .putBody("provider", provider)
                .putBody("userBankCardId", cardId)
                .putBody("sysCode", sysCode)
                .putBody("userId", Constant.userId)
                .putBody("orderCode", orderId)
                .putBody("verifyCode", verifyCode);
    }
}
