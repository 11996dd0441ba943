/*
 * Shows one pull-to-refresh list of orders, set up by an int type stored in its arguments.
 * getRequestParem turns the type and the current date strings into a search request: by delivery
 * day for 999 to 1001, and by a creation date range for every other type. The root fragments
 * change that range through refresh(start, end). A countdown timer started in onCreate calls
 * refreshSeconds each second so the adapter redraws. An EventBus subscription, registered in
 * onCreate and unregistered in onDestroy, reloads the list on login.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.ITime;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.OrderBean;
import cn.com.jalmevan.xiaocan.main.model.OrderListData;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeOrderListFragment extends BasePullRecyclerViewFragment<OrderListData, OrderBean> implements OnFragmentRefreshListener {
    /**
     * Read from the "key-int" argument in onCreate. It is 0 if the key is absent, which takes the
     * default branch of getRequestParem.
     */
    private int type = 0;
    private String startDate;
    private String endDate;
    private CountDownTimer countDownTimer;
    private String today;
    private String dayAfterTomorrowDate;
    private String tomorrowDate;

    /**
     * The type is stored in the arguments Bundle, where onCreate reads it back with
     * getArguments(). A fragment built without this factory has no arguments.
     */
    public static HomeOrderListFragment getInstance(int type) {
        HomeOrderListFragment homeOrderListFragment = new HomeOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        homeOrderListFragment.setArguments(bundle);
        return homeOrderListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("key-int", 0);
        initTime();
        EventBus.getDefault().register(this);
        // Runs for 24 hours, ticking each second. onFinish does nothing, so after a day the
        // per-second redraw stops until onResume starts the timer again.
        countDownTimer = new CountDownTimer(24 * 60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshSeconds();
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Dates are formatted as yyyyMMdd, for example 20240315, and are offsets of ITime.ONE_DAY from
     * now; startDate is yesterday, endDate is today.
     */
    private void initTime() {
        Date date = new Date();
        today = new SimpleDateFormat("yyyyMMdd").format(date);
        endDate = new SimpleDateFormat("yyyyMMdd").format(date);
        date.setTime(System.currentTimeMillis() - ITime.ONE_DAY);
        startDate = new SimpleDateFormat("yyyyMMdd").format(date);
        date.setTime(System.currentTimeMillis() + ITime.ONE_DAY);
        tomorrowDate = new SimpleDateFormat("yyyyMMdd").format(date);
        date.setTime(System.currentTimeMillis() + ITime.ONE_DAY * 2);
        dayAfterTomorrowDate = new SimpleDateFormat("yyyyMMdd").format(date);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume so the day pages and the default range (yesterday to today)
        // follow the calendar if the app stays open past midnight. A day picked through
        // refresh(start, end) is a range other than that default, and it is kept.
        String chosenStart = startDate;
        String chosenEnd = endDate;
        boolean isDefaultRange = today.equals(chosenEnd) && !chosenEnd.equals(chosenStart);
        initTime();
        if (!isDefaultRange) {
            startDate = chosenStart;
            endDate = chosenEnd;
        }
        // CountDownTimer.start restarts the countdown from its full length, so each resume gives
        // another 24 hours of ticks.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        return manager;
    }

    @Override
    protected boolean isAutoLoad() {
        // Types 1 and 2 skip the automatic first load. They load only when refresh is called, for
        // example when their page is selected in HomeOrderRootFragment.
        return type == 1 || type == 2 ? false : super.isAutoLoad();
    }

    @Override
    public RequestParem getRequestParem() {
        // The delivery-day types query a single date and pass 1. The creation-date types query
        // startDate to endDate and differ only in the first code they pass. Type 0, and any type
        // not listed, passes -1.
        switch (type) {
            case 999:
                return RequestParemUtils.getSearchOrderByDelivery(today, 1);
            case 1000:
                return RequestParemUtils.getSearchOrderByDelivery(tomorrowDate, 1);
            case 1001:
                return RequestParemUtils.getSearchOrderByDelivery(dayAfterTomorrowDate, 1);
            case 1:
                return RequestParemUtils.getSearchOrderByCreate(1001, startDate, endDate);
            case 2:
                return RequestParemUtils.getSearchOrderByCreate(2002, startDate, endDate);
            case 10:
                return RequestParemUtils.getSearchOrderForHereByCreate(1001, startDate, endDate);
            case 11:
                return RequestParemUtils.getSearchOrderForHereByCreate(2001, startDate, endDate);
            case 12:
                return RequestParemUtils.getSearchOrderForHereByCreate(3001, startDate, endDate);
            default:
                return RequestParemUtils.getSearchOrderByCreate(-1, startDate, endDate);
        }
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Only the delivery-day pages set their own empty-state text and icon; other types keep
        // what the base class sets.
        if (type >= 999 && type <= 1001) {
            setNoData("暂无预订单", R.drawable.icon_nothing);
        }
    }

    @Override
    public void refresh(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        onAutoPullDownReal();
    }

    @Override
    public void refresh() {
        onAutoPullDownReal();
    }

    @Override
    public Class getDataClass() {
        return OrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<OrderBean>() {
            @Override
            public void onClick(int position, OrderBean bean) {
            }
        };
    }

    OrderListAdapter orderListAdapter;

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // A new adapter is created on each call and kept in orderListAdapter. Types 0 and 1 also
        // switch on its overtime mode.
        orderListAdapter = new OrderListAdapter(mActivity, list, false, true,mFragmentManager);
        if (type == 0 || type == 1) {
            orderListAdapter.setiShowOverTimeMode(true);
        }
        return orderListAdapter;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        // Only a login triggers a reload, not a logout.
        if (loginChangeEvent.isLogin()) {
            //登录的时候刷新数据
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 每秒刷新内容
     */
    public void refreshSeconds() {
        // Guarded because the timer starts in onCreate and can tick before any adapter is set.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the per-second redraws while the view is gone; onResume starts them again.
        countDownTimer.cancel();
    }
}
