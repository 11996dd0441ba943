package cn.com.jalmevan.model.wallet;

/**
 * Description 钱包账号状态
 */

public interface WalletState {
    //1：未查询到钱包账号  2：认证申请正在审核，请等待  3：认证未通过，请重新认证 4：已开通，可以添加账号 5：未设置支付密码 6：账号被锁定（请稍后重试后） 7：可用状态
    int ACCOUNT_NOT_RZ = 1;//没有认证
    int ACCOUNT_SHING = 2;//该账号认证审核中
    int ACCOUNT_FAIL = 3;//不通过
    int ACCOUNT_SUCCESS = 4;
    int ACCOUNT_NOT_SET_PW = 5;//没有设置密码
    int ACCOUNT_LOCK = 6;//账号被锁定
    int ACCOUNT_NORMAL = 7;//正常

    /**
     * String forms of codes 1 to 3, used when comparing against text values; codes 4 to 7 have no
     * string form here.
     */
    String CODE_ACCOUNT_NOT_RZ = "1";//没有认证
    String CODE_ACCOUNT_SHING = "2";//该账号认证审核中
    String CODE_ACCOUNT_FAIL = "3";//不通过

}
