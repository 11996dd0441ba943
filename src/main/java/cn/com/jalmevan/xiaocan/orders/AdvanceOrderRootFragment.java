/*
 * Shows orders grouped by delivery day as three tabbed pages. initView creates one
 * HomeOrderListFragment per page, with types 999, 1000 and 1001. It gives them to a
 * FragmentPagerAdapter that reads the same list and links the tab strip to the pager, so each tab
 * shows the title at the same index in mTitles.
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
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;
import cn.com.jalmevan.xiaocan.R;

import java.util.ArrayList;
import java.util.List;

public class AdvanceOrderRootFragment extends BaseFragment {

    private PagerSlidingTabStrip tabs;
    private ViewPager mViewPager;
    /**
     * Page order is fixed by the add calls in initView. The adapter reads pages from this list by
     * index, so the index must line up with mTitles.
     */
    private List<BasePullRecyclerViewFragment> mFragmentList
            = new ArrayList<BasePullRecyclerViewFragment>();
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Set in onCreate. Its length must cover every page index, or getPageTitle throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("预订单");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitles = new String[]{"今天", "明天", "后天"};
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        tabs.setVisibility(View.VISIBLE);
        // In HomeOrderListFragment.getRequestParem these types search by delivery date for today,
        // tomorrow and the day after, in that order, matching the three titles.
        mFragmentList.add(HomeOrderListFragment.getInstance(999));
        mFragmentList.add(HomeOrderListFragment.getInstance(1000));
        mFragmentList.add(HomeOrderListFragment.getInstance(1001));

        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        // Keeps one page on each side of the current one alive, so with three pages both
        // neighbours of the middle tab stay loaded.
        mViewPager.setOffscreenPageLimit(1);
        tabs.setViewPager(mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advance_order_root;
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
