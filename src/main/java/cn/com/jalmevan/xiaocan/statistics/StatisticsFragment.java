/*
 * Shows the business statistics hub: a toolbar with a back arrow and four clickable rows, each
 * opening its own statistics screen through JumpUtils. The shop record is read once in initView
 * and kept in shopBean, so the sales row can pick between two destination screens when it is
 * clicked.
 */
package cn.com.jalmevan.xiaocan.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;

/**
 * 营业统计
 */

public class StatisticsFragment extends BaseFragment {
    /**
     * Despite the TV suffix these hold LinearLayout rows, and they are used only to attach click
     * listeners.
     */
    private LinearLayout mOrderStatisticsTV, mGoodsStatisticsTV, mSellStatisticsTV, mRefundStatisticsTV;
    private TakeoutShopBean shopBean;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("营业统计");
        // The back arrow calls finishAll instead of stepping back one screen.
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read once when the view is built, so a shop change after this point is not seen by the
        // sales row until the view is created again.
        shopBean = UserInfoUtils.getShopBean();

        mOrderStatisticsTV = (LinearLayout) findViewById(R.id.layout_order_statistics);
        mGoodsStatisticsTV = (LinearLayout) findViewById(R.id.layout_goods_statistics);
        mSellStatisticsTV = (LinearLayout) findViewById(R.id.layout_sell_statistics);
        mRefundStatisticsTV = (LinearLayout) findViewById(R.id.layout_refund_statistics);
        NoNullUtils.setOnClickListener(mOrderStatisticsTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both extra arguments are null, so the order statistics screen opens with
                // whatever defaults it applies to missing arguments.
                JumpUtils.toOrderStatisticsFragment(mActivity,null,null);
            }
        });
        NoNullUtils.setOnClickListener(mGoodsStatisticsTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toGoodsStatisticsFragment(mActivity,null,null);
            }
        });
        NoNullUtils.setOnClickListener(mSellStatisticsTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null shopBean falls through to the else branch, so a missing shop record opens
                // the regular sales screen rather than the SaaS one.
                if (shopBean != null && shopBean.isSaasMerchant()) {
                    JumpUtils.toSellStatisticsSaaSFragment(mActivity);
                } else {
                    JumpUtils.toSellStatisticsFragment(mActivity);
                }
            }
        });
        NoNullUtils.setOnClickListener(mRefundStatisticsTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toRefundStatisticsFragment(mActivity);
            }
        });
    }
}
