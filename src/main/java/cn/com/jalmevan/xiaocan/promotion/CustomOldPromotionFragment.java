/*
 * Shows promotions in three swipeable tabs with a tab strip. Each tab is a
 * CustomPromotionListFragment that receives a status code in its arguments. The page list is built
 * once in initView before the adapter is attached. refresh tells every page to pull down again.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;
import cn.com.jalmevan.xiaocan.R;

import java.util.ArrayList;
import java.util.List;

public class CustomOldPromotionFragment extends BaseFragment {

    ViewPager viewPager;

    /**
     * getPageTitle indexes this array by page position, so its order must match mFragmentList; a
     * fourth page without a title would throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] mTitles = {"未开始", "进行中", "已结束"};
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {


        // This must run before setAdapter, because getCount and getItem read the list that it
        // fills.
        initFragment();


        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager)findViewById(R.id.viewPager);

        MyFragmentAdapter adapter = new MyFragmentAdapter(mFragmentManager);
        viewPager.setAdapter(adapter);
        strip.setViewPager(viewPager);
    }

    /**
     * Calls made before initView has set viewPager are silently ignored.
     */
    public void setCurrentItem(int idx) {

        if (viewPager != null) {
            viewPager.setCurrentItem(idx);
        }
    }

    // One list page per promotion status: not started, ongoing, ended
    private void initFragment() {
        // Positions 0, 1 and 2 receive status 7, 8 and 9 respectively.
        mFragmentList.add(getFragment(7));
        mFragmentList.add(getFragment(8));
        mFragmentList.add(getFragment(9));

    }

    /**
     * The status is stored under "key-int" in a new Bundle, and the list fragment is created by
     * class name with that bundle as its arguments.
     */
    private Fragment getFragment(int status){
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", status);
        return  Fragment.instantiate(mActivity, CustomPromotionListFragment.class.getName(),bundle);
    }

    /**
     * Every page in the list is told to reload, whichever tab is visible.
     */
    public void refresh(){
        for(Fragment fragment:mFragmentList){
            if(fragment instanceof CustomPromotionListFragment){
                ((CustomPromotionListFragment)fragment).onAutoPullDown();
            }
        }

    }

    /**
     * The adapter creates no fragments itself; getItem returns the instances prebuilt in
     * mFragmentList.
     */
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_old_promotion;
    }
}
