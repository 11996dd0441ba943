/*
 * Shows a pullable list of takeout refund orders for a date range, and builds each request from
 * startDate and endDate. The range starts as yesterday to today. refresh(start, end) replaces the
 * range and then starts a pull-down load, so the next request uses the new dates. Registering with
 * EventBus in onCreate and unregistering in onDestroy lets a login change reload the list.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.RefundOrderBean;
import cn.com.jalmevan.xiaocan.main.model.RefundOrderListData;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRefundListFragment extends BasePullRecyclerViewFragment<RefundOrderListData, RefundOrderBean> implements OnFragmentRefreshListener {

    /**
     * Both are yyyyMMdd strings. getRequestParem reads them each time it builds a request, so a
     * change takes effect on the next load.
     */
    private String startDate;
    private String endDate;

    public static HomeRefundListFragment getInstance() {
        return new HomeRefundListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Date date = new Date();
        endDate=new SimpleDateFormat("yyyyMMdd").format(date);
        // Moves the same Date back 86,400,000 ms, which is one day and stays below the int limit.
        // Run on day D, this leaves endDate as D and startDate as D minus one day.
        date.setTime(System.currentTimeMillis() - 1*24*3600*1000);
        startDate=new SimpleDateFormat("yyyyMMdd").format(date);
        EventBus.getDefault().register(this);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getTakeoutRefundOrder(startDate, endDate);
    }

    @Override
    public void refresh(String startDate, String endDate) {
        this.startDate=startDate;
        this.endDate=endDate;
        onAutoPullDownReal();
    }

    @Override
    public void refresh() {
        onAutoPullDownReal();
    }

    @Override
    public Class getDataClass() {
        return RefundOrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {

        return new OnRecyclerViewItemClickListener<RefundOrderBean>() {
            @Override
            public void onClick(int i, RefundOrderBean refundOrderBean) {

            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new OrderRefundListAdapter(mActivity,list,mFragmentManager);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        // The MAIN thread mode delivers the event on the UI thread, so the list can be reloaded
        // directly from here.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
