/*
 * Shows the main order screen as four tabbed pages: HomeOrderListFragment types 0, 1 and 2, then a
 * HomeRefundListFragment. Two header labels act as a radio pair that picks the date range. The
 * recent label sends yesterday to today. The date label opens a picker whose single chosen day is
 * sent as both start and end. setSearchDate forwards the range to every page that implements
 * OnFragmentRefreshListener, and selecting a page also reloads that page. radioType records which
 * label is active, and setTopRadio recolours the pair from it.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.ITime;
import cn.com.jalmevan.xiaocan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeOrderRootFragment extends BaseFragment {

    private PagerSlidingTabStrip tabs;
    private ViewPager mViewPager;
    private List<BasePullRecyclerViewFragment> mFragmentList = new ArrayList<BasePullRecyclerViewFragment>();
    private MyFragmentAdapter myFragmentAdapter;
    private static final String[] mTitles = {"全部", "未完成", "已完成", "退款单"};
    private TextView mChooseRecentRB;
    private TextView mChooseDateRB;
    private int radioType = 0;//0最近,1选择日期
    private String yesterday;
    private String today;
    /**
     * The date dialog sets both to the same picked day. searchDate also sets the picker's starting
     * day when the dialog is first created.
     */
    private String searchEndDate;
    private String searchDate;


    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume so the recent range follows the clock past midnight.
        Date date = new Date();
        today = new SimpleDateFormat("yyyyMMdd").format(date);
        date.setTime(System.currentTimeMillis() - ITime.ONE_DAY);
        yesterday = new SimpleDateFormat("yyyyMMdd").format(date);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mFragmentList.add(HomeOrderListFragment.getInstance(0));
        mFragmentList.add(HomeOrderListFragment.getInstance(1));
        mFragmentList.add(HomeOrderListFragment.getInstance(2));
        mFragmentList.add(HomeRefundListFragment.getInstance());
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        mViewPager.setOffscreenPageLimit(0);
        tabs.setViewPager(mViewPager);
        mChooseRecentRB = (TextView) findViewById(R.id.rb_choose_recent);
        mChooseDateRB = (TextView) findViewById(R.id.rb_choose_date);
        mChooseRecentRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioType = 0;
                setTopRadio();
                setSearchDate(yesterday, today);
            }

        });
        mChooseDateRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDateDialog();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reloads the newly selected page every time. This is where types 1 and 2, which
                // skip auto-load, first fetch their data.
                if (mFragmentList != null) {
                    BasePullRecyclerViewFragment basePullRecyclerViewFragment = mFragmentList.get(position);
                    if (basePullRecyclerViewFragment instanceof HomeOrderListFragment) {
                        ((HomeOrderListFragment) basePullRecyclerViewFragment).refresh();
                    }
                    if (basePullRecyclerViewFragment instanceof HomeRefundListFragment) {
                        ((HomeRefundListFragment) basePullRecyclerViewFragment).refresh();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applied once at start with radioType 0, so the recent label starts highlighted and the
        // date label shows its default text.
        setTopRadio();
    }

    public void setSearchDate(String startDate, String endDate) {
        if (mFragmentList.size() < 0) {
            return;
        }
        // For HomeOrderListFragment, each refresh stores the range and starts a reload through
        // onAutoPullDownReal, so one call reloads every list page. Pages that don't implement the
        // interface are left alone.
        for (BasePullRecyclerViewFragment f : mFragmentList) {
            if (f instanceof OnFragmentRefreshListener) {
                ((OnFragmentRefreshListener) f).refresh(startDate, endDate);
            }
        }
    }


    /**
     * 更新头顶date rb的文字颜色
     */
    private void setTopRadio() {
        // Mode 1 highlights the date label and gives it a red down arrow. Mode 0 highlights the
        // recent label, greys the date label and resets its text, so the picked day is no longer
        // shown.
        if (radioType == 1) {
            mChooseDateRB.setTextColor(getResources().getColor(R.color.app_pink));
            NoNullUtils.setTextViewDrawableRight(mActivity, mChooseDateRB, R.drawable.icon_down_arrow_red);
            mChooseRecentRB.setTextColor(Color.parseColor("#9b9b9b"));
        } else {
            mChooseRecentRB.setTextColor(getResources().getColor(R.color.app_pink));
            mChooseDateRB.setTextColor(Color.parseColor("#9b9b9b"));
            mChooseDateRB.setText("选择日期");
        }
    }

    DatePickerDialog datePickerDialog;

    /**
     * 显示选择日期dialog
     */
    private void showSelectDateDialog() {
        // The dialog is built once and then reused. Its starting day comes from searchDate, or
        // today, only on the first open; later opens show the day the picker last held.
        if (datePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            String endStr = TextUtils.isEmpty(searchDate)
                    ? new SimpleDateFormat("yyyyMMdd").format(new Date())
                    : searchDate;
            Date date = null;
            try {
                date = new SimpleDateFormat("yyyyMMdd").parse(endStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A parse failure leaves date null, so the picker falls back to the current time.
            if (date == null) {
                date = new Date();
            }
            calendar.setTime(date);
            datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mChooseDateRB.setText((month + 1) + "-" + dayOfMonth);
                    Calendar calendarValue = Calendar.getInstance();
                    // month arrives zero-based and is set as is: month 2 with dayOfMonth 5 gives a
                    // searchDate ending in 0305 and the label 03-05.
                    calendarValue.set(Calendar.YEAR, year);
                    calendarValue.set(Calendar.MONTH, month);
                    calendarValue.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat show = new SimpleDateFormat("MM-dd");
                    searchDate = sdf.format(calendarValue.getTime());
                    mChooseDateRB.setText(show.format(calendarValue.getTime()));
                    // Start and end are the same day, so the query covers only that day. Because
                    // the two are equal, HomeOrderListFragment.onResume treats this as a chosen
                    // range and keeps it.
                    searchEndDate = searchDate;
                    radioType = 1;
                    setTopRadio();
                    setSearchDate(searchDate, searchEndDate);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        // Set again on every show so the limit stays seven days after the current time, not after
        // the time the dialog was built.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS * 7);
        datePickerDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_root;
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
            // Titles pair by index with the four pages added in initView.
            return mTitles[position];
        }
    }
}
