/*
 * Shows pickup-screen orders in three pager tabs, with a refresh button, an optional manual-entry
 * button, and handling for order add events. The three ScreenOrderListFragment instances are built
 * once and kept in mFragmentList. The adapter hands them out by position, so fragment index, page
 * position and title index all run 0, 1, 2. The index field records the selected page and is
 * shared by the refresh button and onAddEvent, which only act on that page. The event subscription
 * is opened in onCreateView and closed in onDestroyView.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.eventbus.ScreenOrderAddSuccessEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenManagerFragment extends BaseFragment {
    private PagerSlidingTabStrip tabs;
    private ViewPager mViewPager;
    private TextView mManualInputTV;
    private ImageView refreshIV;
    private String[] mTitles;
    /**
     * Initialised with the field, so it outlives the view; that is why initView only fills it when
     * it is empty.
     */
    private List<ScreenOrderListFragment> mFragmentList=new ArrayList<ScreenOrderListFragment>();
    private MyFragmentAdapter myFragmentAdapter;

    /**
     * Tracks the selected page and starts at 0 to match the first page. Only onPageSelected
     * changes it.
     */
    private int index=0;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("取餐大屏");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPageTitle reads these titles by position, so their order must match the order in
        // which initView adds the three fragments.
        mTitles = new String[]{
                "制作中",
                "请取餐",
                "已完成"
        };
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration here pairs with unregistration in onDestroyView, which keeps one
        // subscription per view lifetime. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setTypeface(null,Typeface.BOLD);
        tabs.setTypefaceSelect(null,Typeface.BOLD);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mManualInputTV = (TextView) findViewById(R.id.tvManualInput);
        refreshIV = (ImageView) findViewById(R.id.ivRefresh);
        tabs.setVisibility(View.VISIBLE);
        // The guard reuses the same three fragments when the view is rebuilt. Without it, three
        // more would be appended, giving six pages but only three titles.
        if (mFragmentList.isEmpty()) {
            mFragmentList.add(ScreenOrderListFragment.getInstance(0));
            mFragmentList.add(ScreenOrderListFragment.getInstance(1));
            mFragmentList.add(ScreenOrderListFragment.getInstance(2));
        }
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page refreshes that page's list before index is updated. The bounds
                // check skips any position outside the list.
                if (mFragmentList != null && position >= 0 && position < mFragmentList.size()) {
                    mFragmentList.get(position).refresh();
                }
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps one page on each side of the current one alive. With three pages, selecting the
        // middle page keeps both neighbours.
        mViewPager.setOffscreenPageLimit(1);
        tabs.setViewPager(mViewPager);
        mManualInputTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog reports a successful add by posting an event that onAddEvent
                // receives, not by returning a value here.
                ScreenOrderAddDialogFragment.newInstance().show(getFragmentManager(),"orderAdd");
            }
        });
        refreshIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes only the page recorded in index, the one last selected.
                if (mFragmentList != null && index >= 0 && index < mFragmentList.size()) {
                    mFragmentList.get(index).refresh();
                }
            }
        });
        // The manual-entry button shows only when the stored shop's manualOrder is 1; a null shop
        // or any other value hides it.
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        if (shopBean != null && shopBean.getManualOrder() == 1) {
            mManualInputTV.setVisibility(View.VISIBLE);
        } else {
            mManualInputTV.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEvent(ScreenOrderAddSuccessEvent event){
        if (event != null) {
            if (index == 0) {
                if (mFragmentList != null && !NoNullUtils.isEmptyOrNull(mFragmentList)) {
                    if (event.isAdd()) {
                        mFragmentList.get(0).refresh();
                    } else {
                        if (event.getStatus() != 0) {
                            mFragmentList.get(0).removeOne(event.getOrderCode());
                        }
                    }
                }
            }
            if (index == 1) {
                if (mFragmentList != null && !NoNullUtils.isEmptyOrNull(mFragmentList)) {
                    if (event.isAdd()) {
                        mFragmentList.get(1).refresh();
                    } else {
                        if (event.getStatus() != 1) {
                            mFragmentList.get(1).removeOne(event.getOrderCode());
                        }
                    }
                }
            }
            if (index == 2) {
                if (mFragmentList != null && !NoNullUtils.isEmptyOrNull(mFragmentList)) {
                    if (event.isAdd()) {
                        mFragmentList.get(2).refresh();
                    } else {
                        if (event.getStatus() != 2) {
                            mFragmentList.get(2).removeOne(event.getOrderCode());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_screen_manager;
    }

    private class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 3 once initView has filled the list.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than creating one, so refresh calls through
            // mFragmentList reach the same fragment the pager shows.
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Shares positions 0 to 2 with mFragmentList.
            return mTitles[position];
        }
    }
}
