/*
 * Callback with two refresh forms, one of which carries an order id and logistics number.
 */
package cn.com.jalmevan.xiaocan.orders;

public interface OnFragmentRefreshListener {
    void refresh(String ordId, String logisticsNumber);

    void refresh();


}
