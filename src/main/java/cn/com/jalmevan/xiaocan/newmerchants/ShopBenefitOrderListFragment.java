/*
 * Shows the user's benefit purchase records as a pullable list. The overrides supply what the
 * pull-list base class asks for: a toolbar, ShopBenefitOrderListAdapter built over the base
 * class's list, a vertical layout manager, the request parameters and ShopBenefitOrderListData as
 * the response type. Tapping a row opens that order's detail screen by its order id.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitOrderBean;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitOrderListData;

public class ShopBenefitOrderListFragment extends BasePullRecyclerViewFragment<ShopBenefitOrderListData, ShopBenefitOrderBean> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolBar() {
        // The toolbar is set up only when the base class provides topBanner; otherwise this method
        // does nothing.
        if (topBanner!=null){
            topBanner.setLeft(R.drawable.icon_back_white, null, new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "购买记录", null);
        }
    }

    @Override
    public BaseRecyclerViewAdapter<ShopBenefitOrderBean> getAdapter() {
        // Built over the base class's list field, so the adapter shows whatever rows that list
        // holds.
        return new ShopBenefitOrderListAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getTakeoutShopBenefitOrderList();
    }

    @Override
    public Class<ShopBenefitOrderListData>  getDataClass() {
        return ShopBenefitOrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ShopBenefitOrderBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ShopBenefitOrderBean>() {
            @Override
            public void onClick(int position, ShopBenefitOrderBean shopBenefitOrderBean) {
                JumpUtils.toShopBenefitOrderDetailFragment(mActivity, shopBenefitOrderBean.getOrderId());

            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 5002 reloads the list through onRefresh;
        // cancelled results and other codes leave the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 5002:
                onRefresh();
                break;
        }
    }

    @Override
    public boolean isPullDown() {
        // isPullDown and isPullUp both return true, which turns on both pull gestures the base
        // class supports.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

}
