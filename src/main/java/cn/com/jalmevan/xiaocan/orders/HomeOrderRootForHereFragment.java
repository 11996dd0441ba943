/*
 * Shows the pick-up-in-store orders as three HomeOrderListFragment pages, of types 10, 11 and 12,
 * under a tab strip. A text view shows whether the shop's automatic meal mode is on and for how
 * many minutes. loadAutoOutStatus fetches that setting from the server when a user is logged in
 * and writes it into the label. Tapping the label opens the setting screen. An OK result for
 * request code 105 fetches the setting again, so the label follows the change.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.AutoMealBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 到店自取
 */

public class HomeOrderRootForHereFragment extends BaseFragment {

    private PagerSlidingTabStrip tabs;
    private TextView forHereTimeTV;
    private ViewPager mViewPager;
    private List<BasePullRecyclerViewFragment> mFragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Titles pair by index with the types 10, 11 and 12 added in initView.
     */
    private static final String[] mTitles = {"待制作", "待领取", "已取餐"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs1);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        forHereTimeTV = (TextView) findViewById(R.id.forHereTimeTV);
        // In getRequestParem each of these types searches for-here orders between startDate and
        // endDate, passing a different first code per tab.
        mFragmentList.add(HomeOrderListFragment.getInstance(10));
        mFragmentList.add(HomeOrderListFragment.getInstance(11));
        mFragmentList.add(HomeOrderListFragment.getInstance(12));
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        mViewPager.setOffscreenPageLimit(0);
        tabs.setViewPager(mViewPager);
        forHereTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toOrderAutoOutSettingFragment(mActivity);
            }
        });
        // Fetched once when the view is built; after that the label changes only through
        // onActivityResult.
        loadAutoOutStatus();
    }


    public void loadAutoOutStatus() {
        // Skips the request when logged out or when the stored shop has no id, leaving the label
        // unchanged.
        if (!Constant.isLogin || UserInfoUtils.getShopBean().getId() == null) {
            return;
        }
        RequestParem requestParem
                = RequestParemUtils.getAutoOutTime(
                "" + UserInfoUtils.getShopBean().getId(),
                UserInfoUtils.getLoginToken());
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AutoMealBean>(AutoMealBean.class) {
            @Override
            public boolean onSuccess(AutoMealBean autoMealBean) throws Exception {
                // An isAutoMeal of 1 shows the minutes followed by 分. Any other value shows the
                // not-enabled label.
                if (autoMealBean.getIsAutoMeal() == 1) {
                    NoNullUtils.setText(forHereTimeTV, autoMealBean.getMinutes() + "分");
                } else {
                    forHereTimeTV.setText("未开启");
                }
                return super.onSuccess(autoMealBean);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed. Only an OK result for request code 105 reloads, so a cancelled
        // or unrelated result leaves the label as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            loadAutoOutStatus();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_for_here;
    }

    private class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
