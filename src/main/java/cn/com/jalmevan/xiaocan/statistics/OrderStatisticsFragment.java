/*
 * Shows a paged, pull-to-refresh list of order statistics for a date range held as two day
 * strings. onCreate takes the range from the bundle or defaults it, initView shows it on two
 * labels and wires both labels to one shared picker dialog, and setTime writes the picked day back
 * to the matching string field and label. The base class builds the list through the get* hooks.
 * getRequestParem reads startTime and endTime when it is called, so a reload after submit uses
 * whatever range is current.
 */
package cn.com.jalmevan.xiaocan.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import cn.com.jalmevan.xiaocan.main.model.OrderStatisticsBean;
import cn.com.jalmevan.xiaocan.main.model.OrderStatisticsListData;

public class OrderStatisticsFragment extends BasePullRecyclerViewFragment<OrderStatisticsListData, OrderStatisticsBean> {
    private TextView mStartDateTV;
    private TextView mEndDateTV;
    private TextView mSearchTV;
    private DateAndTimeSelectDialog timeSelectDialog;
    private String startTime;
    private String endTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is a base-class field and may be null here; both keys are read as raw day strings
        // in YEAR_MONTH_DAY_SIMPLE format.
        if (bundle != null) {
            startTime = bundle.getString("key-string");
            endTime = bundle.getString("key-other");
        }
        // If either bound is missing or empty, both are replaced, so a start passed without an end
        // is discarded; 604800000 ms is 7 × 86,400,000 ms, one week before now.
        if (NoNullUtils.isEmpty(startTime) || NoNullUtils.isEmpty(endTime)) {
            // default range: the last seven days
            startTime = TimeUtils.getStrDate(System.currentTimeMillis() - 604800000L, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
            endTime = TimeUtils.getStrDate(System.currentTimeMillis(), TimeUtils.YEAR_MONTH_DAY_SIMPLE);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("订单列表");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mStartDateTV = (TextView) findViewById(R.id.tv_start_date);
        mEndDateTV = (TextView) findViewById(R.id.tv_end_date);
        mSearchTV = (TextView) findViewById(R.id.tv_search);

        mSearchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // The fields keep the YEAR_MONTH_DAY_SIMPLE form used by requests and comparisons; only
        // the labels are converted to YEAR_MONTH_FORMAT_NORMAL.
        mStartDateTV.setText(TimeUtils.dateStrtoDateStr(startTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.YEAR_MONTH_FORMAT_NORMAL));
        mEndDateTV.setText(TimeUtils.dateStrtoDateStr(endTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.YEAR_MONTH_FORMAT_NORMAL));

        // One dialog serves both bounds; cancelling leaves the stored range unchanged.
        timeSelectDialog = new DateAndTimeSelectDialog(mActivity, false, new DateAndTimeSelectDialog.OnTimeSelectListener() {
            @Override
            public void OnSeclected(int boundary, long timeInMillis) {
                setTime(boundary, timeInMillis);
            }

            @Override
            public void OnCance(int boundary, long timeInMillis) {

            }
        });

        mStartDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boundary 0 marks the start and 1 the end, matching setTime; the dialog opens on
                // the currently stored day.
                timeSelectDialog.setData("选择开始时间", 0, TimeUtils.dateStrtoLong(startTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE));
                timeSelectDialog.show();
            }
        });
        mEndDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelectDialog.setData("选择结束时间", 1, TimeUtils.dateStrtoLong(endTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE));
                timeSelectDialog.show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_statistics;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Built from the current fields on each call, so a changed range takes effect on the next
        // load.
        return RequestParemUtils.getTakeoutOrderStatistics(startTime, endTime);
    }

    @Override
    public Class<OrderStatisticsListData> getDataClass() {
        return OrderStatisticsListData.class;
    }

    @Override
    public BaseRecyclerViewAdapter<OrderStatisticsBean> getAdapter() {
        return new OrderStatisticsAdapter(mActivity, list);
    }

    @Override
    public OnRecyclerViewItemClickListener<OrderStatisticsBean> getOnItemClickListener() {
        return null;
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
     * Any boundary other than 0 or 1 is ignored. The picked millis are first cut to a day string,
     * and the label is derived from that string, so the label and the field cannot disagree.
     */
    private void setTime(int boundary, long time) {
        if (boundary == 0) {
            startTime = TimeUtils.getStrDate(time, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
            mStartDateTV.setText(TimeUtils.dateStrtoDateStr(startTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.YEAR_MONTH_FORMAT_NORMAL));
        } else if (boundary == 1) {
            endTime = TimeUtils.getStrDate(time, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
            mEndDateTV.setText(TimeUtils.dateStrtoDateStr(endTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.YEAR_MONTH_FORMAT_NORMAL));
        }
    }

    /**
     * Both bounds are parsed back to millis at day precision. Equal days pass, so a single-day
     * range is allowed, while an inverted range shows a warning and does not reload.
     */
    private void submit() {
        long start = TimeUtils.dateStrtoLong(startTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
        long end = TimeUtils.dateStrtoLong(endTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
        if (start > end) {
            AlyToast.showWarningToast("开始时间不能大于结束时间哦");
            return;
        }
        onAutoPullDownReal();
    }
}
