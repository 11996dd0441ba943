/*
 * Pairs a view that receives one SupplierSalesInfoBean with a presenter that requests it for a
 * start and end string.
 */
package cn.com.jalmevan.xiaocan.statistics.contract;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.xiaocan.main.model.SupplierSalesInfoBean;

public interface SupplierOrderContract {
    interface IView extends IBaseView {
        void showHistory(SupplierSalesInfoBean supplierSalesInfoBean);
    }

    interface IPresenter {
        void getHistory(String start, String end);
    }
}
