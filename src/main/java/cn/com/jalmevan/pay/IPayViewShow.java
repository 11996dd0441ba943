/*
 * Callbacks a payment screen implements to show loading, success and error states, and to supply
 * its request tag.
 */
package cn.com.jalmevan.pay;

import cn.com.jalmevan.net.ResultMessage;

/**
 * 关于支付的界面
 */
public interface IPayViewShow  {
    public void showPaySuccess();

    String getRequestTag();

    void showPayError(ResultMessage resultMessage);

    void showPayLoading();
}
