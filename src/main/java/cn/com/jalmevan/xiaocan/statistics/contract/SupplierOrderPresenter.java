/*
 * Fetches supplier sales history for a start to end range in a single request and passes the
 * result to the view. It keeps no state apart from the view, so each getHistory call sends a new
 * request.
 */
package cn.com.jalmevan.xiaocan.statistics.contract;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.SupplierSalesInfoBean;

public class SupplierOrderPresenter implements SupplierOrderContract.IPresenter {

    private SupplierOrderContract.IView iView;

    public SupplierOrderPresenter(SupplierOrderContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getHistory(String start, String end) {
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getSupplierHistory(start, end), new RequestListner<SupplierSalesInfoBean>(SupplierSalesInfoBean.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(SupplierSalesInfoBean bean) throws Exception {
                // A null body is dropped: the view is not called and no toast is shown.
                if (bean != null) {
                    iView.showHistory(bean);
                }
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                // On failure only the server message is shown as a toast, and the view is not
                // called.
                if (!message.isSuccess()) {
                    AlyToast.show(message.getMessage());
                }
            }
        });
    }

}
