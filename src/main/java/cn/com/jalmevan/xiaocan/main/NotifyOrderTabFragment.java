/*
 * Hosts the online order-calling tab: a pink top banner titled "在线叫号" with a "今日订单" link to
 * today's orders, and an OrderNotificationFragment as its body. The status bar gets the same pink
 * style in onCreate and again whenever onChangeResume runs. initView places the single child
 * fragment into the homeFL container of fragment_home_tab.
 */
package cn.com.jalmevan.xiaocan.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.orders.OrderNotificationFragment;

public class NotifyOrderTabFragment extends BaseTabFragment {


    OrderNotificationFragment homeFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, false, getResources().getColor(R.color.app_pink));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("在线叫号");
        // Banner background matches the pink status bar set in onCreate, with white title text so
        // it stays readable.
        topBanner.setBgColor(getResources().getColor(R.color.app_pink));
        topBanner.setCentreTextColor(Color.WHITE);

        setRight("今日订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toOrderNotifyTodayListFragment(mActivity);
            }
        });

        // Together with isVisibleDivider returning false, this keeps the banner flush with the
        // content below.
        removeDivider();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        replace(R.id.homeFL, homeFragment = new OrderNotificationFragment());
    }

    /**
     * Reapplies the onCreate status-bar style; skipped while mActivity is null, since BarUtils
     * needs an activity.
     */
    @Override
    protected void onChangeResume() {
        if (mActivity != null) {
            BarUtils.setStyle(mActivity, false, false, getResources().getColor(R.color.app_pink));
        }
    }

    @Override
    protected void onChangePause() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    protected boolean isVisibleDivider() {
        return false;
    }
}
