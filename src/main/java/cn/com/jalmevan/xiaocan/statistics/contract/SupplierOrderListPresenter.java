/*
 * Loads supplier orders page by page and hands each page to the view. getOrderList builds a
 * request from the date, the type kept at the last refresh and the current page number. The
 * asynchronous listener then advances pageNo and sets isEnd from the reply. Because these fields
 * persist between calls, pageNo and type stay 0 until a refresh call sets them. Once isEnd is set,
 * non-refresh calls return without sending a request.
 */
package cn.com.jalmevan.xiaocan.statistics.contract;

import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.OrderBean;
import cn.com.jalmevan.xiaocan.main.model.OrderListData;

import java.util.ArrayList;

public class SupplierOrderListPresenter implements SupplierOrderListContract.IPresenter {

    /**
     * Sent as the page size of each request, and also the threshold that detects the last page.
     */
    private int pageSize = 20;
    /**
     * Running count of orders received since the last refresh.
     */
    private int total;
    private int pageNo;
    private int type;
    private boolean isEnd = false;
    private SupplierOrderListContract.IView iView;

    public SupplierOrderListPresenter(SupplierOrderListContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getOrderList(boolean isRefresh, String date, int type) {
        // Refresh restarts at page 1 and clears the end flag and running total before the request
        // is built. The next pages keep the type of the first one.
        if (isRefresh) {
            pageNo = 1;
            isEnd = false;
            total = 0;
            this.type = type;
        }
        // After the last page has been seen, further load-more calls do nothing; a refresh clears
        // the flag just above, so a refresh always sends a request.
        if(isEnd)return;
        RequestParem requestParem = RequestParemUtils.getSupplierOrderList(date, this.type, pageNo, pageSize);
        requestParem.setInterceptNet(new PullListIntercept());
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<OrderListData>(OrderListData.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(OrderListData bean) throws Exception {
                if (bean != null && bean.getList() != null) {
                    // A short page means the server has no more orders. With pageSize 20, a page
                    // of 7 sets isEnd, while a full page of 20 leaves it false and allows another
                    // request, which may then come back empty and end the list.
                    if (bean.getList().size() < pageSize) {
                        isEnd = true;
                    }
                    total += bean.getList().size();
                    pageNo += 1;
                    iView.showOrderList(bean.getList(), isEnd);
                } else {
                    // A null reply or a null list is treated as the end, and the view still
                    // receives an empty list with isEnd true.
                    isEnd = true;
                    pageNo += 1;
                    iView.showOrderList(new ArrayList<OrderBean>(), isEnd);
                }
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                if (!message.isSuccess()) {
                    //错误码-10005和-10001按列表已到末尾处理
                    if (message.getErrorCode() == -10005 || message.getErrorCode() == -10001) {
                        isEnd = true;
                        pageNo += 1;
                        iView.showOrderList(new ArrayList<OrderBean>(), isEnd);
                    } else {
                        // Other failures leave isEnd and pageNo unchanged, so the next call
                        // requests the same page again.
                        AlyToast.show(message.getMessage());
                    }
                }
            }
        });
    }

}
