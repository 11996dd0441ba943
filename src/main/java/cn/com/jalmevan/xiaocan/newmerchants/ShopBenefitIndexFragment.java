/*
 * Pull-to-refresh list of shop benefits. The base class loads the request from
 * getTakeoutShopBenefitDesc and parses it as ShopBenefitListData into its list field. The toolbar
 * gives a back arrow, a title and a link to the purchase-record list. Tapping a row, or a row's
 * detail area, opens the tab screen with a copy of the whole list and the tapped position, so that
 * screen starts on the benefit the user chose.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitBean;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitListData;

import java.util.ArrayList;

public class ShopBenefitIndexFragment
        extends BasePullRecyclerViewFragment<ShopBenefitListData, ShopBenefitBean> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolBar() {
        // Without a topBanner the toolbar is left unset, with no back arrow or record link.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back_white, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "店铺推广", null);
            topBanner.setRight(null, "购买记录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toShopBenefitOrderListFragment(mActivity);
                }
            });
        }
    }

    @Override
    public BaseRecyclerViewAdapter<ShopBenefitBean> getAdapter() {
        // The adapter is given the base class's list, so data the base class loads into that list
        // shows up in this adapter.
        ShopBenefitListAdapter shopBenefitListAdapter = new ShopBenefitListAdapter(mActivity, list);
        shopBenefitListAdapter.setOnDetailClickListener(new ShopBenefitListAdapter.OnDetailClickListener() {
            @Override
            public void onInnerItemClick(int pos) {
                // The current list is copied into a new ArrayList; a null list yields an empty
                // one, while pos is still passed through unchanged.
                ArrayList<ShopBenefitBean> shopBenefitBeans = new ArrayList<>();
                if (list != null) {
                    shopBenefitBeans.addAll(list);
                }
                JumpUtils.toShopBenefitTabFragment(mActivity, shopBenefitBeans, pos);
            }
        });
        return shopBenefitListAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getTakeoutShopBenefitDesc();
    }

    @Override
    public Class<ShopBenefitListData> getDataClass() {
        return ShopBenefitListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ShopBenefitBean> getOnItemClickListener() {
        // Same jump as the detail click, with the adapter position in place of the inner-item
        // position.
        return new OnRecyclerViewItemClickListener<ShopBenefitBean>() {
            @Override
            public void onClick(int position, ShopBenefitBean entity) {
                ArrayList<ShopBenefitBean> shopBenefitBeans = new ArrayList<>();
                if (list != null) {
                    shopBenefitBeans.addAll(list);
                }
                JumpUtils.toShopBenefitTabFragment(mActivity, shopBenefitBeans, position);
            }
        };
    }

    /**
     * Both directions are enabled: pull down to refresh and pull up to load more pages through the
     * same request.
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

}
