/*
 * Shows per-goods sales statistics for a date range as a pull-to-refresh list, plus a separate
 * packing fee line. The range comes from the bundle's two strings or, if either is empty, the last
 * seven days. Both date labels open one shared picker, whose callback writes back into startTime
 * or endTime. The base class builds each list request from getRequestParem, and every onLoad also
 * sends the packing-amount request for the same range, so both read the current fields. Picking a
 * date only updates a field and its label; the search button checks the range and then reloads.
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
import cn.com.jalmevan.xiaocan.main.model.GoodsStatisticsBean;
import cn.com.jalmevan.xiaocan.main.model.GoodsStatisticsListData;
import cn.com.jalmevan.xiaocan.main.model.PackingAmountBean;

public class GoodsStatisticsFragment extends BasePullRecyclerViewFragment<GoodsStatisticsListData, GoodsStatisticsBean> {

    /**
     * Both range bounds are stored as strings in TimeUtils.YEAR_MONTH_DAY_SIMPLE form, and every
     * other method parses or reformats them from that form, so any new code that writes them must
     * use the same pattern.
     */
    private String startTime;
    private String endTime;

    private DateAndTimeSelectDialog timeSelectDialog;

    private TextView mStartDateTV,mEndDateTV;
    private TextView mSearchTV;

    private TextView packingAmountTV;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is inherited state. When it is absent or lacks either key, the check below
        // replaces both bounds, not only the missing one.
        if (bundle != null) {
            startTime = bundle.getString("key-string");
            endTime = bundle.getString("key-other");
        }
        if (NoNullUtils.isEmpty(startTime) || NoNullUtils.isEmpty(endTime)) {//一周
            // Seven days are 7*24*60*60*1000 = 604,800,000 ms, which still fits in an int, so the
            // product subtracts correctly from the long current time.
            startTime = TimeUtils.getStrDate(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
            endTime = TimeUtils.getStrDate(System.currentTimeMillis(), TimeUtils.YEAR_MONTH_DAY_SIMPLE);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        setCenter("商品统计");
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
        packingAmountTV = (TextView) findViewById(R.id.tv_packing_amount);
        // The labels show the same dates re-rendered in YEAR_MONTH_FORMAT_NORMAL, while the fields
        // keep the simple form used for requests.
        mStartDateTV.setText(TimeUtils.dateStrtoDateStr(startTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.YEAR_MONTH_FORMAT_NORMAL));
        mEndDateTV.setText(TimeUtils.dateStrtoDateStr(endTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.YEAR_MONTH_FORMAT_NORMAL));

        // One dialog serves both labels. The int given to setData (0 for start, 1 for end) comes
        // back in OnSeclected and tells setTime which bound to update.
        timeSelectDialog = new DateAndTimeSelectDialog(mActivity, false, new DateAndTimeSelectDialog.OnTimeSelectListener() {
            @Override
            public void OnSeclected(int i, long l) {
                setTime(i, l);
            }
            @Override
            public void OnCance(int i, long l) {
            }
        });

        mStartDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelectDialog.setData("选择开始时间", 0, TimeUtils.dateStrtoLong(startTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE));
                timeSelectDialog.show();
            }
        });

        mEndDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelectDialog.setData("选择结束时间", 1, TimeUtils.dateStrtoLong(endTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE));
                timeSelectDialog.show();
            }
        });
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Read at request time, so whatever setTime last stored is what the next load sends.
        return RequestParemUtils.getTakeoutGoodsStatistics(startTime, endTime);
    }

    @Override
    public Class<GoodsStatisticsListData> getDataClass() {
        return GoodsStatisticsListData.class;
    }

    @Override
    public BaseRecyclerViewAdapter<GoodsStatisticsBean> getAdapter() {
        return new GoodsStatisticsAdapter(mActivity, list);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public OnRecyclerViewItemClickListener<GoodsStatisticsBean> getOnItemClickListener() {
        return null;
    }

    /**
     * Only 0 and 1 are handled, and any other index leaves both bounds unchanged. The field and
     * its label are updated together, so the label always shows what the next request will use.
     */
    private void setTime(int i, long l) {
        if (i == 0) {
            startTime = TimeUtils.getStrDate(l, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
            mStartDateTV.setText(TimeUtils.dateStrtoDateStr(startTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.YEAR_MONTH_FORMAT_NORMAL));
        } else if (i == 1) {
            endTime = TimeUtils.getStrDate(l, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
            mEndDateTV.setText(TimeUtils.dateStrtoDateStr(endTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.YEAR_MONTH_FORMAT_NORMAL));
        }
    }

    private void submit() {
        // Both bounds are parsed from day-only strings, so equal start and end dates pass and a
        // one-day range is allowed. Only a start after the end shows the warning and skips the
        // reload.
        long startTimeLong = TimeUtils.dateStrtoLong(startTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
        long endTimeLong = TimeUtils.dateStrtoLong(endTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
        if (startTimeLong > endTimeLong) {//只比较日期
            AlyToast.showWarningToast("开始时间不能大于结束时间哦");
            return;
        }
        // Starts the base class's pull-down reload, which rebuilds the request from the current
        // fields.
        onAutoPullDownReal();
    }

    @Override
    protected void onLoad(String url) {
        super.onLoad(url);
        // Runs after the base load, so the packing fee is requested again for the same range every
        // time the list loads.
        getPackingAmount();
    }

    @Override
    protected void onFailure(ResultMessage resultMessage) {
        super.onFailure(resultMessage);
        // Only an unsuccessful result shows its message as a toast.
        if(!resultMessage.isSuccess()){
            AlyToast.show(resultMessage.getMessage());
        }
    }

    private void getPackingAmount(){
        RequestParem requestParem = RequestParemUtils.getTakeoutGoodsPackingStatistics(startTime, endTime);

        request(requestParem, new RequestListner<PackingAmountBean>(PackingAmountBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(PackingAmountBean bean) throws Exception {
                // The fee line is shown only when the response has a non-empty goods amount.
                // Otherwise it is hidden, so a value from an earlier range does not stay on
                // screen.
                if(bean!=null && !NoNullUtils.isEmpty(bean.getGoodsAmount())){
                    packingAmountTV.setText("其他费用：打包费 "+bean.getGoodsAmount()+"元");
                    packingAmountTV.setVisibility(View.VISIBLE);
                }else {
                    packingAmountTV.setVisibility(View.GONE);
                }
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Failures of this request show their own toast, separate from failures of the
                // list request.
                if(!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_statistics;
    }
}
