/*
 * Shows a pull-to-refresh list of Saas sales statistics for a user-chosen date range, and adds a
 * help icon to the top banner when the server supplies a tip. The range is held in startTime and
 * endTime as YEAR_MONTH_DAY_SIMPLE strings. onCreate seeds them, setTime edits them through one
 * shared picker dialog, and getRequestParem reads them on every request. initView wires the labels
 * and search button, then starts a separate hint request whose success handler calls setHint, so
 * list data and hint arrive independently.
 */
package cn.com.jalmevan.xiaocan.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.DateAndTimeSelectDialog;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.main.model.SellStatisticsSaasBean;
import cn.com.jalmevan.xiaocan.main.model.SellStatisticsSaasListData;
import cn.com.jalmevan.xiaocan.main.model.TakeoutAllHintBean;

public class SellStatisticsSaasFragment extends BasePullRecyclerViewFragment<SellStatisticsSaasListData, SellStatisticsSaasBean> {

    private TextView mStartDateTV;
    private TextView mEndDateTV;
    private TextView mSearchTV;

    /**
     * Both serve as request parameters and as label sources, and they stay in
     * YEAR_MONTH_DAY_SIMPLE form.
     */
    private String startTime;
    private String endTime;

    private DateAndTimeSelectDialog timeSelectDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            startTime = bundle.getString("key-string");
            endTime = bundle.getString("key-other");
        }
        // A missing start or end resets both, discarding a lone supplied date; the default start
        // is 604,800,000 ms (7 × 24 × 60 × 60 × 1000) before now.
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

        // Only the displayed text is converted to YEAR_MONTH_FORMAT_NORMAL.
        mStartDateTV.setText(TimeUtils.dateStrtoDateStr(startTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE,TimeUtils.YEAR_MONTH_FORMAT_NORMAL));
        mEndDateTV.setText(TimeUtils.dateStrtoDateStr(endTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE,TimeUtils.YEAR_MONTH_FORMAT_NORMAL));


        // The tag given to setData (0 for start, 1 for end) is handed back to OnSeclected so
        // setTime knows which end to change; a cancelled pick leaves both untouched.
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
                // Opens the picker at the stored end date, parsed back to milliseconds.
                timeSelectDialog.setData("选择结束时间",1, TimeUtils.dateStrtoLong(endTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE));
                timeSelectDialog.show();
            }
        });

        // Fired once per initView, independent of the list requests the base class builds from
        // getRequestParem.
        requetHint();
    }

    @Nullable
    @Override
    public OnRecyclerViewItemClickListener<SellStatisticsSaasBean> getOnItemClickListener() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Nullable
    @Override
    public RequestParem getRequestParem() {
        // Uses the same request builder as SellStatisticsFragment; only the parsed type,
        // SellStatisticsSaasListData, differs.
        return RequestParemUtils.getTakeoutSellStatistics(startTime,endTime);
    }

    @Nullable
    @Override
    public Class<SellStatisticsSaasListData> getDataClass() {
        return SellStatisticsSaasListData.class;
    }

    @Nullable
    @Override
    public BaseRecyclerViewAdapter<SellStatisticsSaasBean> getAdapter() {
        // The adapter wraps the base class's list field, so it shows whatever the base class
        // stores there.
        return new SellStatisticsSaasAdapter(mActivity,list);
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
     * Picking a date updates only the field and its label, and nothing is requested until search
     * is pressed; tags other than 0 and 1 are ignored.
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
        // A start equal to the end is accepted; only a later start is refused, with a warning and
        // no reload.
        if (TimeUtils.dateStrtoLong(startTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE) > TimeUtils.dateStrtoLong(endTime,TimeUtils.YEAR_MONTH_DAY_SIMPLE)) {
            AlyToast.showWarningToast("开始时间不能大于结束时间哦");
        } else {
            onAutoPullDownReal();
        }
    }

    private void requetHint(){


        RequestParem requestParem = RequestParemUtils.getTakeoutHintAll();


        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutAllHintBean>(TakeoutAllHintBean.class) {


            @Override
            public boolean onSuccess(TakeoutAllHintBean o) throws Exception {
                // Only a non-empty tip adds the help icon, so without a tip the banner's right
                // side is left as it was.
                if (!NoNullUtils.isEmpty(o.getSaleStatisticTip())){
                    setHint(o.getSaleStatisticTip());
                }
                // The base listener's own onSuccess result is returned unchanged after the tip is
                // handled.
                return super.onSuccess(o);
            }



            @Override
            public void onEnd(ResultMessage resultMessage) {
                // onEnd only defers to the base listener.
                super.onEnd(resultMessage);
            }
        });

    }


    /**
     * tips is final so the click listener can capture it; each call sets a help icon on the
     * banner's right side that opens a hint dialog showing the tip with 知道了 as its button text,
     * and both dialog callbacks do nothing.
     */
    public void setHint(final String tips){
        topBanner.setRight(R.drawable.app_ic_help_circle_white_big, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showAppHintDialog(Color.parseColor("#007AFF"), Color.parseColor("#037CFE"), mActivity, "知道了", null, "", tips, new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void clickSure(Object object) {

                    }
                });
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_statistics_saas;
    }
}
