/*
 * Shows one tab of screen orders as a two-column list with pull-to-refresh, and the tab is chosen
 * by an int type passed in the arguments. The base fragment builds its request from
 * getRequestParem and parses the reply as ScreenOrderListData. It fills the shared list field,
 * which the adapter from getAdapter renders and which removeOne edits in place. Tapping an order
 * may open ScreenOrderOptionDialogFragment, depending on its type and status. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy, so login events can trigger a
 * refresh while it exists.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.ScreenOrderBean;
import cn.com.jalmevan.xiaocan.main.model.ScreenOrderListData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenOrderListFragment extends BasePullRecyclerViewFragment<ScreenOrderListData, ScreenOrderBean> {
    private int type;

    private Integer shopId;

    ScreenOrderListAdapter orderListAdapter;

    /**
     * Stores the tab type under "key-int", and onCreate reads it back from the same key with a
     * default of 0.
     */
    public static ScreenOrderListFragment getInstance(int type) {
        ScreenOrderListFragment orderListFragment = new ScreenOrderListFragment();
        Bundle b = new Bundle();
        b.putInt("key-int", type);
        orderListFragment.setArguments(b);
        return orderListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("key-int", 0);
        // Registering here pairs with the unregister in onDestroy, so onLoginChange receives
        // events for the whole life of the fragment.
        EventBus.getDefault().register(this);

        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();

        if (shopBean != null) {
            shopId = shopBean.getId();
        }

    }

    @Override
    protected boolean isAutoLoad() {
        // Only the type 0 tab loads by itself. Other tabs stay empty until refresh() or a
        // pull-down starts a request.
        return type == 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {

        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    public RequestParem getRequestParem() {
        // Types 1 and 2 pass their own value, and every other type, such as 0 or 5, falls back to
        // getScreenOrderList(0).
        if (type == 1) {
            return RequestParemUtils.getScreenOrderList(1);
        } else if (type == 2) {
            return RequestParemUtils.getScreenOrderList(2);
        }
        return RequestParemUtils.getScreenOrderList(0);
    }

    @Override
    protected void initRecylerView(RecyclerView mRecyclerView) {
        super.initRecylerView(mRecyclerView);

        // The 0 to 10 range covers every type used here, so each tab shows the no-orders text and
        // icon when the list is empty.
        if (type >= 0 && type <= 10) {
            setNoData("暂无订单", R.drawable.icon_nothing);
        }
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        // Paging by pull-up is off, so one pull-down request supplies the whole list.
        return false;
    }

    public void refresh() {
        onAutoPullDownReal();
    }

    public void removeOne(String orderCode) {
        // The loop stops right after the first match is removed, which keeps the for-each from
        // stepping on after the list has changed. Only the first order with a matching code is
        // removed, and an unknown code changes nothing.
        if (!NoNullUtils.isEmptyOrNull(list)) {
            for (ScreenOrderBean bean : list) {
                if (NoNullUtils.isEqule(orderCode, bean.getOrderCode())) {
                    list.remove(bean);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public Class getDataClass() {
        return ScreenOrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ScreenOrderBean>() {
            @Override
            public void onClick(int position, ScreenOrderBean bean) {
                // The dialog opens for any type 1 order, for a type 0 order with status 1, and for
                // any order with status 0. For example, a type 0 order with status 2 opens
                // nothing.
                if (bean != null) {
                    if (bean.getType() == 1) {
                        ScreenOrderOptionDialogFragment.newInstance(bean).show(getFragmentManager(), "orderoption");
                        return;
                    } else {

                        if (bean.getType() == 0 && bean.getStatus() == 1) {
                            ScreenOrderOptionDialogFragment.newInstance(bean).show(getFragmentManager(), "orderoption");
                        } else if (bean.getStatus() == 0) {
                            ScreenOrderOptionDialogFragment.newInstance(bean).show(getFragmentManager(), "orderoption");
                        }
                    }
                }
            }
        };

    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is also kept in orderListAdapter, and it gets the tab type so each tab can
        // draw its items differently.
        return orderListAdapter = new ScreenOrderListAdapter(mActivity, list, mFragmentManager, type);
    }

    /**
     * Runs on the main thread so onRefresh can touch the views, and a logout event triggers
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        if (event.isLogin()) {
            onRefresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
