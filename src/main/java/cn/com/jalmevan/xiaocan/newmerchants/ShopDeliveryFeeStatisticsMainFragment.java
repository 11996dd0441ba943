/*
 * Hosts four delivery-fee statistics pages for one delivery person in a tabbed ViewPager: custom,
 * yesterday, last 7 days and last 30 days. onCreate takes the delivery id from the arguments, and
 * initView builds the child fragments and the adapter. Each page selection asks the child on that
 * page to reload its figures. The toolbar's back button closes through finishAll, and its right
 * button opens work-hour recording for the same person.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopDeliveryFeeStatisticsMainBinding;

import java.util.ArrayList;
import java.util.List;

public class ShopDeliveryFeeStatisticsMainFragment extends BaseBindingFragment {

    private long deliveryId;
    FragmentShopDeliveryFeeStatisticsMainBinding mBinding;
    private List<ShopDeliveryFeeStatisticsChildFragment> mFragmentList = new ArrayList<>();
    /**
     * Tab titles by position; their order and count must match the child types added in initView.
     */
    private static final String[] mTitles = {"自定义", "昨日", "近7日", "近30日"};

    @Override
    public void initToolBar() {
        setCenter("费用统计");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.red_ff4a61));
        topBanner.setCentreTextColor(Color.WHITE);
        setRight("记录工时", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toShopDeliveryPersonWorkTimeEditFragment(mActivity,deliveryId);
            }
        });
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.red_ff4a61));
        if (getArguments() != null) {
            // Read with the same key the child fragments use; without arguments the id stays 0.
            deliveryId = getArguments().getLong("key-long");
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_delivery_fee_statistics_main, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Positions map to types 3, 0, 1 and 2, so each child lines up with its title in mTitles.
        mFragmentList.add(ShopDeliveryFeeStatisticsChildFragment.getInstance(3,deliveryId));
        mFragmentList.add(ShopDeliveryFeeStatisticsChildFragment.getInstance(0,deliveryId));
        mFragmentList.add(ShopDeliveryFeeStatisticsChildFragment.getInstance(1,deliveryId));
        mFragmentList.add(ShopDeliveryFeeStatisticsChildFragment.getInstance(2,deliveryId));
        // The adapter records the instance it actually shows for each page, so onPageSelected
        // reloads exactly the fragment shown on that page.
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mBinding.viewpager.setAdapter(myFragmentAdapter);
        mBinding.viewpager.setOffscreenPageLimit(0);
        mBinding.tabs1.setViewPager(mBinding.viewpager);
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reloads on every selection, so returning to a tab fetches its range again.
                mFragmentList.get(position).onReloadData();;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        }) ;

    }

    private MyFragmentAdapter myFragmentAdapter;

    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // getCount and getPageTitle both index by position, so the list size sets the tab
            // count and must not exceed the length of mTitles.
            return null == mFragmentList ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {

            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base adapter may return a fragment restored by the FragmentManager instead of
            // the one from getItem. Writing it back keeps mFragmentList in step with what is
            // displayed.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragmentList.set(position, (ShopDeliveryFeeStatisticsChildFragment) fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
