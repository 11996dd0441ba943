/*
 * View callbacks for each state of a data-loading screen: loading, loaded, empty, no network, or
 * another error that carries its ResultMessage.
 */
package cn.com.jalmevan.mvp;

import cn.com.jalmevan.net.ResultMessage;

public interface IBaseLodingView {
    /**
     * 显示成功
     */
    void showSuccessView();

    /**
     * 没有网络
     */
    void showNoNetView();

    /**
     * 其他错误
     */
    void showOtherErrorView(ResultMessage resultMessage);

    /**
     * 正在请求数据中
     */
    void showLodingView();


    /**
     * 没有数据
     */
    void showNoDataView();
}
