/*
 * Shows sales statistics: today's income with order and refund counts and amounts, plus a per-day
 * list for the range between the TimeUtils.getPastDate offsets 7 and 1. Today's figures come from
 * a direct request in requestTodayAmount. The range goes through the presenter, which calls back
 * into showHistory to fill the list. onCreate builds the presenter before the views exist;
 * initSuccessView wires the views and then triggers the first load through onReloadData. Taps on
 * the tiles, the rows and the all-history link open the day or month history screens.
 */
package cn.com.jalmevan.xiaocan.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.SupplierSalesCountBean;
import cn.com.jalmevan.xiaocan.main.model.SupplierSalesInfoBean;
import cn.com.jalmevan.xiaocan.statistics.contract.SupplierOrderContract;
import cn.com.jalmevan.xiaocan.statistics.contract.SupplierOrderPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class DataStatisticsFragment extends BaseLodingFragment implements SupplierOrderContract.IView {

    private TextView todayIncomeTV;
    private TextView orderNumTV;
    private TextView refundNumTV;
    private TextView orderAmountTV;
    private TextView refundAmountTV;
    private TextView thisWeekDateTV;
    private TextView thisWeekAmountTV;
    private RecyclerView weekOrderRV;

    private CommonAdapter commonAdapter;
    /**
     * Created in onCreate, so it exists before initSuccessView calls onReloadData.
     */
    private SupplierOrderContract.IPresenter iPresenter;
    /**
     * Still null when the adapter is built; later data reaches the adapter through setDatas, not
     * through this field.
     */
    private List<SupplierSalesCountBean> countBeanList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iPresenter = new SupplierOrderPresenter(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The toolbar may be absent, so the back arrow and title are set only when topBanner
        // exists.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.arrow_white_left,"", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "结算统计", null);
        }
    }

    @Override
    public void onReloadData() {
        // Starts two independent loads: today's totals go out directly and the history range goes
        // through the presenter, and neither waits for the other.
        requestTodayAmount();
        // Both dates use the yyyyMMdd form with offsets 7 and 1. showHistory builds its label from
        // the same offsets, so changing one set needs the other changed too.
        iPresenter.getHistory(TimeUtils.getPastDate("yyyyMMdd", 7), TimeUtils.getPastDate("yyyyMMdd", 1));
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_data_statistics;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        findViewById(R.id.todayRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toHistoryDayStatisticsFragment(mActivity, TimeUtils.getTodayDate("yyyyMMdd"));
            }
        });
        findViewById(R.id.orderNumLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra argument tells the tiles apart: 0 here for orders and 1 below for
                // refunds, while the plain today tile passes none.
                JumpUtils.toHistoryDayStatisticsFragment(mActivity, TimeUtils.getTodayDate("yyyyMMdd"),0);
            }
        });
        findViewById(R.id.refundNumLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toHistoryDayStatisticsFragment(mActivity, TimeUtils.getTodayDate("yyyyMMdd"),1);
            }
        });
        ((TextView) findViewById(R.id.todayTV)).setText(TimeUtils.getTodayDate("yyyy.MM.dd"));
        todayIncomeTV = (TextView) findViewById(R.id.todayIncomeTV);
        orderNumTV = (TextView) findViewById(R.id.orderNumTV);
        refundNumTV = (TextView) findViewById(R.id.refundNumTV);
        orderAmountTV = (TextView) findViewById(R.id.orderAmountTV);
        refundAmountTV = (TextView) findViewById(R.id.refundAmountTV);
        findViewById(R.id.allOrderHistoryTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toHistoryMonthStatisticsFragment(mActivity);
            }
        });

        thisWeekDateTV = (TextView) findViewById(R.id.thisWeekDateTV);
        thisWeekAmountTV = (TextView) findViewById(R.id.thisWeekAmountTV);
        weekOrderRV = (RecyclerView) findViewById(R.id.weekOrderRV);
        weekOrderRV.setLayoutManager(new LinearLayoutManager(mActivity));
        // Fixes the row layout and the date and amount binding here; rows are replaced later
        // through setDatas in showHistory.
        weekOrderRV.setAdapter(commonAdapter = new CommonAdapter<SupplierSalesCountBean>(mActivity, R.layout.item_supplier_history, countBeanList) {
            @Override
            public void convert(ViewHolder holder, SupplierSalesCountBean supplierSalesCountBean) {
                // Server dates arrive as yyyyMMdd and are shown as yyyy.MM.dd through formatDate.
                holder.setText(R.id.dateTV, formatDate(supplierSalesCountBean.getDate()));
                holder.setText(R.id.amountTV, "" + supplierSalesCountBean.getTodayIncome());
                // The listener is set from convert, so it is registered again on every bind; it
                // takes the date from the clicked row's bean, not from the row being bound.
                setOnItemClickListener(new OnItemClickListener<SupplierSalesCountBean>() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, SupplierSalesCountBean supplierSalesCountBean, int position) {
                        JumpUtils.toHistoryDayStatisticsFragment(mActivity, supplierSalesCountBean.getDate());
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, SupplierSalesCountBean supplierSalesCountBean, int position) {
                        return false;
                    }
                });
            }
        });
        // The first load runs only after every view field above is assigned, since both callbacks
        // write into them.
        onReloadData();
    }

    @Override
    public void showHistory(SupplierSalesInfoBean supplierSalesInfoBean) {
        // Switches to the success layout before filling the labels and the list.
        showSuccessView();
        countBeanList = supplierSalesInfoBean.getCountBeanList();
        thisWeekDateTV.setText(TimeUtils.getPastDate("yyyy.MM.dd", 7) + " - " + TimeUtils.getPastDate("yyyy.MM.dd", 1));
        // The label dates use yyyy.MM.dd, unlike the yyyyMMdd form used in the request; the total
        // is shown as the bean gives it.
        thisWeekAmountTV.setText(supplierSalesInfoBean.getTotalAmount());

        commonAdapter.setDatas(supplierSalesInfoBean.getCountBeanList());
    }

    private void requestTodayAmount() {
        request(RequestParemUtils.getTodayAmount(), new RequestListner<SupplierSalesCountBean>(SupplierSalesCountBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(SupplierSalesCountBean countBean) throws Exception {
                // A null body leaves the previous figures on screen; counts are wrapped into label
                // text, so 5 orders shows as 订单销量（5）.
                if (countBean != null) {
                    todayIncomeTV.setText(countBean.getTodayIncome() + "");
                    orderNumTV.setText("订单销量（" + countBean.getOrderNum() + "）");
                    refundNumTV.setText("订单退款（" + countBean.getRefundNum() + "）");
                    orderAmountTV.setText("" + countBean.getOrderAmount() + "");
                    refundAmountTV.setText("" + countBean.getRefundAmount() + "");
                }
                return super.onSuccess(countBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only failures are shown as a toast here; successful results are applied in
                // onSuccess.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    private String formatDate(String date) {
        // Empty or null input returns an empty string without parsing.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // An eight-digit yyyyMMdd string is written back out with dots between year, month and
            // day, using new formatter instances on each call.
            return new SimpleDateFormat("yyyy.MM.dd").format(new SimpleDateFormat("yyyyMMdd").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached when parsing fails: the stack trace is printed and the row shows an empty date.
        return "";
    }
}
