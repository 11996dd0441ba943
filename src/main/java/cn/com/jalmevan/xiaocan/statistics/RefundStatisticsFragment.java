/*
 * Shows a paged refund statistics list for a date range, plus a summary of the total refund count
 * and amount. The range handling matches the order list: onCreate takes or defaults two day
 * strings, the date labels share one picker dialog, and submit rejects an inverted range before
 * asking the base class to reload. Each time the base class calls onLoad, a separate summary
 * request is also issued, built from the same startTime and endTime fields as the list request.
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
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.DateAndTimeSelectDialog;
import cn.com.jalmevan.xiaocan.main.model.RefundAmountBean;
import cn.com.jalmevan.xiaocan.main.model.RefundStatisticsBean;
import cn.com.jalmevan.xiaocan.main.model.RefundStatisticsListData;

public class RefundStatisticsFragment extends BasePullRecyclerViewFragment<RefundStatisticsListData, RefundStatisticsBean> {
    private TextView mStartDateTV;
    private TextView mEndDateTV;
    private TextView mSearchTV;
    private DateAndTimeSelectDialog timeSelectDialog;
    private String startTime;
    private String endTime;
    private TextView mRefundCountTV;
    private TextView mRefundAmountTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the range from the base-class bundle field, which may be null; the values are day
        // strings in YEAR_MONTH_DAY_SIMPLE format.
        if (bundle != null) {
            startTime = bundle.getString("key-string");
            endTime = bundle.getString("key-other");
        }
        // Both bounds are reset if either is missing, so a lone start is dropped; 604800000 ms
        // equals 7 × 86,400,000 ms.
        if (NoNullUtils.isEmpty(startTime) || NoNullUtils.isEmpty(endTime)) {
            // default range: the last seven days
            startTime = TimeUtils.getStrDate(System.currentTimeMillis() - 604800000L, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
            endTime = TimeUtils.getStrDate(System.currentTimeMillis(), TimeUtils.YEAR_MONTH_DAY_SIMPLE);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("退款统计");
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
        // These two labels are filled only by requestRefundAmount.
        mRefundCountTV = (TextView) findViewById(R.id.tv_refund_count);
        mRefundAmountTV = (TextView) findViewById(R.id.tv_refund_amount);

        mSearchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        mStartDateTV.setText(TimeUtils.dateStrtoDateStr(startTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.YEAR_MONTH_FORMAT_NORMAL));
        mEndDateTV.setText(TimeUtils.dateStrtoDateStr(endTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.YEAR_MONTH_FORMAT_NORMAL));

        // Shared by both bounds; cancelling keeps the stored range.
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
                // Boundary 0 is the start and 1 the end, as setTime expects; the picker opens on
                // the stored day.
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
    protected void onLoad(String p) {
        super.onLoad(p);
        requestRefundAmount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_statistics;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Read from the fields on each call, so a range picked in the dialog applies on the next
        // load.
        return RequestParemUtils.getTakeoutRefundStatistics(startTime, endTime);
    }

    @Override
    public Class<RefundStatisticsListData> getDataClass() {
        return RefundStatisticsListData.class;
    }

    @Override
    public BaseRecyclerViewAdapter<RefundStatisticsBean> getAdapter() {
        return new RefundStatisticsAdapter(mActivity, list);
    }

    @Override
    public OnRecyclerViewItemClickListener<RefundStatisticsBean> getOnItemClickListener() {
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
     * Boundaries other than 0 and 1 are ignored. The label is rebuilt from the stored day string
     * so the label and the field stay in step.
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
     * Bounds are compared as parsed millis at day precision. Equal days are allowed, and an
     * inverted range only shows a warning, leaving the list and the summary as they were.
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

    private void requestRefundAmount() {
        RequestParem requestParem = RequestParemUtils.getTakeoutRefundAmount(startTime, endTime);
        request(requestParem, new RequestListner<RefundAmountBean>(RefundAmountBean.class) {
            @Override
            public void onStart() {
                // Placeholders replace the previous range's figures while the request is in
                // flight.
                super.onStart();
                NoNullUtils.setText(mRefundCountTV, "--");
                NoNullUtils.setText(mRefundAmountTV, "--");
            }

            @Override
            public boolean onSuccess(RefundAmountBean refundAmountBean) throws Exception {
                // A null bean leaves the placeholders set by onStart. Unlike the list rows, the
                // amount has no currency suffix: 30.00 becomes "30" after stripTrailingZeros and
                // toPlainString. getTotalRefundAmount must be non-null.
                if (refundAmountBean != null) {
                    NoNullUtils.setText(mRefundCountTV, refundAmountBean.getTotalOrderNumber() + "");
                    NoNullUtils.setText(mRefundAmountTV, refundAmountBean.getTotalRefundAmount().stripTrailingZeros().toPlainString());
                }
                // Returns the base result unchanged, so the base class's own success handling
                // still applies.
                return super.onSuccess(refundAmountBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On a failed result the labels are set back to placeholders, so no stale figures
                // remain.
                if (!resultMessage.isSuccess()) {
                    NoNullUtils.setText(mRefundCountTV, "--");
                    NoNullUtils.setText(mRefundAmountTV, "--");
                }
            }
        });
    }
}
