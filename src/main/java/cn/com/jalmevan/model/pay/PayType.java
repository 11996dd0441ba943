package cn.com.jalmevan.model.pay;

/**
 * Pay type codes sent to and compared with the server.
 */
public interface PayType {

    /**
     * 支付方式 ---现金支付
     */
    int TYPE_CASH_ON = 1;
    /**
     * 支付方式 ---银行卡 支付
     */
    int TYPE_BANK_CARD = 2;
    /**
     * 支付方式 ---微信支付
     */
    int TYPE_WEIXIN = 3;

    /**
     * 无卡支付
     */
    int TYPE_ZERO_PAY = 6;
    /**
     * 支付方式 ---支付宝 支付
     */
    int TYPE_ALI = 5;
    /**
     * 支付方式 ---钱包支付
     */
    int TYPE_WALLET = 8;
    /**
     * 支付方式 ---爱来也币支付
     */
    int TYPE_JALMEVAN_COIN = 11;

    /**
     * 支付方式 ---学校卡支付
     */
    int TYPE_ZHESHANG_SCHOOL_CARD = 20;

    /**
     * 浦发期货卡支付
     */

    int TYPE_PUFA_FUTURE_CARD = 15;
    /**
     * 浦发信用卡支付
     */

    int TYPE_PUFA_CREDIT_CARD = 16;
    /**
     * 浦发钱包支付
     */

    int TYPE_PUFA_WALLET = 17;

    /**
     * 银联
     */
    int TYPE_UPPAY = 30;

    /**
     * Negative code that sits outside the positive range used by the other pay types.
     */
    int TYPE_CST_ALIPAY_KUAIQIAN = -100;

    /**
     * 汇通白条
     */
    int TYPE_SRCB_WALLET = 36;

    /**
     * 邦付宝
     */
    int TYPE_BESTPAY = 40;
    /**
     * 数字人民币
     */
    int TYPE_DIGITAL_RMB = 41;

    /**
     * 微信合作方id
     */
    String WXPARTNER_ID = "YOUR_WX_PARTNER_ID";

}
