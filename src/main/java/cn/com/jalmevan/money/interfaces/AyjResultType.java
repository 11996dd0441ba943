/*
 * String result codes for the wallet flow, where "1" means success and every failure has its own
 * negative code, grouped by step in thousands (-4000 and -4001 both belong to the password-reset
 * credential step).
 */
package cn.com.jalmevan.money.interfaces;

public interface AyjResultType {
    String RESULT_SUCCESS = "1";
    String RESULT_FAIL_INIT = "-1000";//没有钱包信息
    String RESULT_FAIL_IS_OPNE = "-2000";//是否开通
    String RESULT_FAIL_SET_PWD = "-3000";//设置密码
    String RESULT_FAIL_AUTH_PWD = "-4000";//重设密码凭证，成功后需重设密码
    String RESULT_FAIL_NO_AUTH_PWD = "-4001";//重设密码凭证验证失败
    String RESULT_FAIL_NO_AVAILABLE = "-5000";//根据uid获取可用余额
    String RESULT_FAIL_AVAILABLE = "-5001";//获取可用余额
    String RESULT_FAIL_PAY = "-6000";//支付结果
    String RESULT_FAIL_NOTATION = "-7000";//银行卡绑定关系
}
