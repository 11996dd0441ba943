/*
 * Pairs a paged order-list view with its presenter; each call to the view carries one page of
 * orders and a flag that says no further pages follow.
 */
package cn.com.jalmevan.xiaocan.statistics.contract;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.xiaocan.main.model.OrderBean;

import java.util.List;

public interface SupplierOrderListContract {
    interface IView extends IBaseView {
        void showOrderList(List<OrderBean> orderBeans, boolean isEnd);
    }

    interface IPresenter {
        void getOrderList(boolean isRefresh, String date, int type);
    }
}
