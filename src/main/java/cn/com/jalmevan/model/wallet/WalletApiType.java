package cn.com.jalmevan.model.wallet;

/**
 * Description 钱包 api <type>
 */

public interface WalletApiType {
    /**
     * Each value equals its own constant name.
     */
    String ACCOUNT_BIND = "ACCOUNT_BIND";//添加账号等待认证
    String WITHDRAW = "WITHDRAW";//提现
    String WALLET_PAY = "WALLET_PAY";//钱包支付
    String ID_AUTH = "ID_AUTH";//实名认证
}
