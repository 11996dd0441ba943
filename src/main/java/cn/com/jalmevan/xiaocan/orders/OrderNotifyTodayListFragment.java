/*
 * Screen listing today's pickup-notice orders in a vertical list that refreshes on pull-down and
 * loads more on pull-up. The base pull fragment drives the loading and fills the shared list that
 * OrderNotifyListAdapter displays.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.OrderNotifyBean;
import cn.com.jalmevan.xiaocan.main.model.OrderNotifyListData;

public class OrderNotifyTodayListFragment extends
        BasePullRecyclerViewFragment<OrderNotifyListData, OrderNotifyBean> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        // The title reads today's orders, and the back arrow calls finishAll.
        setCenter("今日订单");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getTakeoutOrderNotifyToday();
    }

    @Override
    public Class getDataClass() {
        // The class handed to the base fragment for the list response, paired with the request for
        // today's orders above.
        return OrderNotifyListData.class;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter receives the base fragment's own list, so loaded items and the adapter's
        // in-place notify updates share the same bean objects.
        return new OrderNotifyListAdapter(mActivity, list);
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        // There is no row click handler here; the only action in a row is its notify button.
        return null;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
