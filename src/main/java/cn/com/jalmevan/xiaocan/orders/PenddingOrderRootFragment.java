/*
 * Hosts the pending-order tabs: a ViewPager of list fragments with a PagerSlidingTabStrip above
 * it. onCreate picks two or five tab titles depending on AppSettingUtils.getisLuckyEgg. initView
 * then builds the matching fragment list in the same order, so mTitles and mFragmentList must stay
 * aligned in length and position. Selecting a page, or calling setSearchDate, asks each fragment
 * that implements OnFragmentRefreshListener to refresh.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;
import cn.com.jalmevan.xiaocan.R;

import java.util.ArrayList;
import java.util.List;

public class PenddingOrderRootFragment extends BaseFragment {


    private List<BasePullRecyclerViewFragment> mFragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    private ViewPager mViewPager;
    private String[] mTitles;
    private PagerSlidingTabStrip tabs;
    /**
     * Read once in onCreate. initView depends on it having been set first to decide whether to add
     * the three extra tabs.
     */
    private boolean hasLuckyEgg = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hasLuckyEgg = AppSettingUtils.getisLuckyEgg();
        if (hasLuckyEgg) {
            // Position by position these titles match the fragments added in initView: refund
            // list, meal list, then HomeOrderListFragment with 999, 1000 and 1001.
            mTitles = new String[]{"退款单", "待制作订单", "今天订单", "明天预订单", "后天预订单"};

        } else {
            mTitles = new String[]{"退款单", "待制作订单"};
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ready_root;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabs = findViewById(R.id.tabs);
        mViewPager = findViewById(R.id.viewpager);

        mFragmentList.add(PenddingRefundListFragment.getInstance());
        mFragmentList.add(MealOrderListFragment.getInstance());
        tabs.setVisibility(View.VISIBLE);
        if (hasLuckyEgg) {
            // The ints 999, 1000 and 1001 go to HomeOrderListFragment.getInstance, one per extra
            // tab, in the order of the last three titles.
            mFragmentList.add(HomeOrderListFragment.getInstance(999));
            mFragmentList.add(HomeOrderListFragment.getInstance(1000));
            mFragmentList.add(HomeOrderListFragment.getInstance(1001));
            // With five tabs, the strip is set not to stretch its tabs to fill the width.
            tabs.setShouldExpand(false);
        }


        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);

        mViewPager.setAdapter(myFragmentAdapter);

        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);

        tabs.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // The size and null checks guard the lookup. Only a fragment that implements
                // OnFragmentRefreshListener is refreshed, using the no-argument refresh.
                if (mFragmentList.size() > i && mFragmentList.get(i) != null) {
                    BasePullRecyclerViewFragment basePullRecyclerViewFragment = mFragmentList.get(i);

                    if (basePullRecyclerViewFragment instanceof OnFragmentRefreshListener) {
                        OnFragmentRefreshListener fragmentRefreshListener = (OnFragmentRefreshListener) basePullRecyclerViewFragment;

                        fragmentRefreshListener.refresh();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Passes the start and end dates to every fragment in the list that implements
     * OnFragmentRefreshListener, whether or not its page is showing.
     */
    public void setSearchDate(String date, String endDate) {
        if (mFragmentList.size() < 0) {
            return;
        }
        for (BasePullRecyclerViewFragment fragment : mFragmentList) {
            if (fragment instanceof OnFragmentRefreshListener) {
                ((OnFragmentRefreshListener) fragment).refresh(date, endDate);
            }
        }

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
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // mTitles is indexed directly by position, which works because onCreate and initView
            // build both lists with the same length.
            return mTitles[position];
        }
    }
}
