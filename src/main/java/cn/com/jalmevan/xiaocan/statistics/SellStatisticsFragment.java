/*
 * Shows a pull-to-refresh list of sales statistics for a date range the user picks. The range
 * lives in startTime and endTime as YEAR_MONTH_DAY_SIMPLE strings, and onCreate fills them from
 * the arguments or a seven-day default. initView shows them in the two date labels and wires a
 * shared picker dialog that rewrites them through setTime, and getRequestParem reads them whenever
 * a request is built. The search button runs submit, which checks the order of the range before
 * asking the base class to reload.
 */
package cn.com.jalmevan.xiaocan.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.DateAndTimeSelectDialog;
import cn.com.jalmevan.xiaocan.main.model.SellStatisticsBean;
import cn.com.jalmevan.xiaocan.main.model.SellStatisticsListData;

public class SellStatisticsFragment extends BasePullRecyclerViewFragment<SellStatisticsListData, SellStatisticsBean> {

    private TextView mStartDateTV;
    private TextView mEndDateTV;
    private TextView mSearchTV;

    /**
     * Kept as YEAR_MONTH_DAY_SIMPLE strings; they serve both as the request parameters and as the
     * source for the labels.
     */
    private String startTime;
    private String endTime;

    private DateAndTimeSelectDialog timeSelectDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys are read from the base class's arguments bundle, and either may be absent.
        if (bundle != null) {
            startTime = bundle.getString("key-string");
            endTime = bundle.getString("key-other");
        }
        // If either end is missing, both are reset, so a single supplied date is discarded; the
        // default start is now minus 1000*60*60*24*7 = 604,800,000 ms, seven days before the
        // default end.
        if (NoNullUtils.isEmpty(startTime)||NoNullUtils.isEmpty(endTime)) {
            startTime = TimeUtils.getStrDate(System.currentTimeMillis() - (1000L * 60 * 60 * 24 * 7) , TimeUtils.YEAR_MONTH_DAY_SIMPLE);
            endTime = TimeUtils.getStrDate(System.currentTimeMillis(), TimeUtils.YEAR_MONTH_DAY_SIMPLE);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("销售统计");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mStartDateTV = findViewById(R.id.tv_start_date);
        mEndDateTV = findViewById(R.id.tv_end_date);
        mSearchTV = findViewById(R.id.tv_search);
        mSearchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // The labels use YEAR_MONTH_FORMAT_NORMAL, while the stored strings stay in
        // YEAR_MONTH_DAY_SIMPLE.
        mStartDateTV.setText(TimeUtils.dateStrtoDateStr(startTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE,TimeUtils.YEAR_MONTH_FORMAT_NORMAL));
        mEndDateTV.setText(TimeUtils.dateStrtoDateStr(endTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE,TimeUtils.YEAR_MONTH_FORMAT_NORMAL));


        // One dialog serves both labels: the tag passed to setData (0 for start, 1 for end) comes
        // back in OnSeclected and picks which field setTime updates, and a cancelled pick changes
        // nothing.
        timeSelectDialog = new DateAndTimeSelectDialog(mActivity, false, new DateAndTimeSelectDialog.OnTimeSelectListener() {
            @Override
            public void OnSeclected(int tag, long millonsSelect) {
                setTime(tag,millonsSelect);
            }

            @Override
            public void OnCance(int tag, long millonsSelect) {

            }
        });

        mStartDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelectDialog.setData("选择开始时间",0, TimeUtils.dateStrtoLong(startTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE));
                timeSelectDialog.show();
            }
        });

        mEndDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelectDialog.setData("选择结束时间",1, TimeUtils.dateStrtoLong(endTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE));
                timeSelectDialog.show();
            }
        });
    }

    @Nullable
    @Override
    public OnRecyclerViewItemClickListener<SellStatisticsBean> getOnItemClickListener() {
        // No item click handler is supplied for these rows.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Nullable
    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getTakeoutSellStatistics(startTime,endTime);
    }

    @Nullable
    @Override
    public Class<SellStatisticsListData> getDataClass() {
        return SellStatisticsListData.class;
    }

    @Nullable
    @Override
    public BaseRecyclerViewAdapter<SellStatisticsBean> getAdapter() {
        // The adapter is given the base class's list field, so the rows show whatever the base
        // class puts in that list.
        return new SellStatisticsAdapter(mActivity,list);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    /**
     * Choosing a date only updates the field and its label, and no request is sent until the
     * search button is pressed; any tag other than 0 or 1 is ignored.
     */
    private void setTime(int tag, long millonsSelect) {
        if (tag == 0) {
            //开始时间
            startTime = TimeUtils.getStrDate(millonsSelect,TimeUtils.YEAR_MONTH_DAY_SIMPLE);
            mStartDateTV.setText(TimeUtils.dateStrtoDateStr(startTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE,TimeUtils.YEAR_MONTH_FORMAT_NORMAL));
        }else if (tag == 1) {
            //结束时间
            endTime = TimeUtils.getStrDate(millonsSelect,TimeUtils.YEAR_MONTH_DAY_SIMPLE);
            mEndDateTV.setText(TimeUtils.dateStrtoDateStr(endTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE,TimeUtils.YEAR_MONTH_FORMAT_NORMAL));
        }
    }

    private void submit() {
        // Equal dates pass, so a one-day range is allowed; only a start after the end is refused,
        // with a warning toast and no reload.
        if (TimeUtils.dateStrtoLong(startTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE) > TimeUtils.dateStrtoLong(endTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE)) {
            AlyToast.showWarningToast("开始时间不能大于结束时间哦");
        } else {
            onAutoPullDownReal();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_statistics;
    }
}
