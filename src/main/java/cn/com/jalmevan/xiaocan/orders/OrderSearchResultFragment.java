/*
 * Shows a paged list of orders that match search values passed in as fragment arguments. onCreate
 * copies the arguments into fields. getRequestParem hands those fields to
 * RequestParemUtils.getTakeoutSearchOrder each time the base pull-list class asks for a request,
 * and the base class loads items using the layout manager, adapter and data class returned here.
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
import cn.com.jalmevan.xiaocan.main.model.OrderBean;
import cn.com.jalmevan.xiaocan.main.model.OrderListData;

public class OrderSearchResultFragment extends BasePullRecyclerViewFragment<OrderListData, OrderBean> {
    private int status;
    private String tel;
    private int isPickUp;
    private String date;
    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments every filter keeps its default: 0 for the two ints and null for the
        // three strings.
        if (arguments != null) {
            status = arguments.getInt("key-int");
            tel = arguments.getString("key-string");
            orderId = arguments.getString("key-id");
            date = arguments.getString("key-other");
            isPickUp = arguments.getInt("key-fuck");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        setCenter("查询结果");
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
        // The arguments go in the order orderId, status, isPickUp, tel, date, which differs from
        // the order in which onCreate reads them.
        return RequestParemUtils.getTakeoutSearchOrder(orderId, status, isPickUp, tel, date);
    }

    @Override
    public Class getDataClass() {
        return OrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<OrderBean>() {
            @Override
            public void onClick(int position, OrderBean orderBeans) {
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // list is the base class's item list and is passed straight to the adapter. The two false
        // flags and the fragment manager go unchanged to OrderListAdapter.
        return new OrderListAdapter(mActivity, list, false, false, mFragmentManager);
    }

    @Override
    public boolean isPullDown() {
        // Pull-down is reported to the base class as off; only pull-up is on.
        return false;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

}
