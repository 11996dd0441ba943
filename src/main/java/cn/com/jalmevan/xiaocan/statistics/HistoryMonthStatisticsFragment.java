/*
 * Shows settlement history for a date range: a header with the period total and settlement
 * entries, then one row per day with its income. onReloadData fills any unset bound with a default
 * (this month's first day, or today) and asks the presenter for history. showHistory, the IView
 * method, takes a SupplierSalesInfoBean; it feeds the bean's day list to the row adapter and the
 * bean itself to the header wrapper. Picking a month replaces both bounds with that month's first
 * and last day and reloads. The first load starts from initSuccessView, after the refresh layout
 * and both adapters exist, because showHistory uses all three.
 */
package cn.com.jalmevan.xiaocan.statistics;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.SettleAmountBean;
import cn.com.jalmevan.xiaocan.main.model.SupplierSalesCountBean;
import cn.com.jalmevan.xiaocan.main.model.SupplierSalesInfoBean;
import cn.com.jalmevan.xiaocan.statistics.contract.SupplierOrderContract;
import cn.com.jalmevan.xiaocan.statistics.contract.SupplierOrderPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class HistoryMonthStatisticsFragment extends BaseLodingFragment implements SupplierOrderContract.IView {

    /**
     * Created on first use and then reused, so its listener keeps writing into the same startDate
     * and endDate fields.
     */
    DatePickerDialog datePickerDialog;
    private TextView monthPickerTV;
    private CommonAdapter commonAdapter;
    /**
     * Range bounds in yyyyMMdd form; null means not chosen yet, and onReloadData then fills in a
     * default. Once set they stay until a new month is picked, so pull-to-refresh repeats the same
     * range.
     */
    private String startDate, endDate;
    private SwipeRefreshLayout refreshLayout;

    private SupplierOrderContract.IPresenter iPresenter;

    private HeaderRecyclerAndFooterWrapperAdapter mHeaderFooterAdapter;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here, before initSuccessView triggers onReloadData, which calls
        // it.
        iPresenter = new SupplierOrderPresenter(this);
    }

    @Override
    public void initToolBar () {
        super.initToolBar();

        if (topBanner != null) {
            topBanner.setLeft(R.drawable.arrow_white_left, "", new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    finishAll();
                }
            });

            topBanner.setCentre(null, "历史结算记录", null);
        }
    }

    @Override
    public void onReloadData () {
        // Defaults apply to each bound on its own: an unset start becomes the first day of this
        // month, and an unset end becomes today.
        if (startDate == null) {
            startDate = TimeUtils.getThisMonthStartDate("yyyyMMdd");
        }

        if (endDate == null) {
            endDate = TimeUtils.getTodayDate("yyyyMMdd");
        }

        iPresenter.getHistory(startDate, endDate);
    }

    @Override
    protected int getSuccessLayoutId () {
        return R.layout.fragment_history_month_statistics;
    }

    @Override
    protected void initSuccessView (Bundle savedInstanceState) {
        monthPickerTV = (TextView) findViewById(R.id.monthPickerTV);
        monthPickerTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                showSelectDateDialog();
            }
        });
        monthPickerTV.setText(TimeUtils.getTodayDate("yyyy.MM"));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);

        // MD_RF_COLOR holds color resource ids, and each is turned into a color int before it goes
        // to the refresh spinner. When the array is null, the layout keeps its default colors.
        if (Constant.MD_RF_COLOR != null) {
            Resources resources = getResources();
            int[] colors = new int[Constant.MD_RF_COLOR.length];
            for (int i = 0; i < Constant.MD_RF_COLOR.length; i++) {
                colors[i] = resources.getColor(Constant.MD_RF_COLOR[i]);
            }
            refreshLayout.setColorSchemeColors(colors);
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh () {
                onReloadData();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Created with no data, so rows appear only after showHistory calls setDatas.
        commonAdapter = new CommonAdapter<SupplierSalesCountBean>(mActivity, R.layout.item_supplier_history, null) {
            @Override
            public void convert (ViewHolder holder, final SupplierSalesCountBean supplierSalesCountBean) {
                // Each row shows the day's date through formatDate and its income as text.
                // Clicking a row opens the day statistics screen for that row's date.
                holder.setText(R.id.dateTV, formatDate(supplierSalesCountBean.getDate()));
                holder.setText(R.id.amountTV, "" + supplierSalesCountBean.getTodayIncome());
                setOnItemClickListener(new OnItemClickListener<SupplierSalesCountBean>() {
                    @Override
                    public void onItemClick (ViewGroup parent, View view, SupplierSalesCountBean supplierSalesCountBean, int position) {
                        JumpUtils.toHistoryDayStatisticsFragment(mActivity, supplierSalesCountBean.getDate());

                    }

                    @Override
                    public boolean onItemLongClick (ViewGroup parent, View view, SupplierSalesCountBean o, int position) {
                        return false;
                    }
                });
            }
        };

        // Wraps the row adapter so a header can sit above the day rows; only the header bind is
        // overridden.
        mHeaderFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(commonAdapter) {
            @Override
            protected void onBindHeaderHolder (ViewHolder viewHolder, int headViewPos, int headerViewType, final Object headViewBean) {
                // Binds only when the header uses header_history_statistics and carries a
                // SupplierSalesInfoBean, which is what showHistory passes; any other header is
                // left unbound.
                if (headerViewType == R.layout.header_history_statistics) {
                    if (headViewBean instanceof SupplierSalesInfoBean) {
                        SupplierSalesInfoBean bean = (SupplierSalesInfoBean) headViewBean;

                        ((ViewHolder) viewHolder).getConvertView().setBackgroundColor(Color.parseColor("#fafafa"));
                        ((ViewHolder) viewHolder).setText(R.id.monthAmountTV, "" + bean.getTotalAmount());
                        ((ViewHolder) viewHolder).setText(R.id.thisMonthDayTV, formatDate(startDate) + " - " + formatDate(endDate));
                        //结算信息
                        RecyclerView rv=(RecyclerView) ((ViewHolder) viewHolder).getView(R.id.rv_dakuan);
                        // Settlement entries appear in a two-column grid, and a null or empty list
                        // hides the grid. A new grid adapter is set on each bind.
                        if (!NoNullUtils.isEmptyOrNull(bean.getSettleList())) {
                            rv.setVisibility(View.VISIBLE);
                            rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
                            rv.setAdapter(new CommonAdapter<SettleAmountBean.SettleBean>(mActivity, R.layout.item_statistics_dakuan, bean.getSettleList()) {
                                @Override
                                public void convert(ViewHolder holder, SettleAmountBean.SettleBean settleBean) {
                                    holder.getItemView().setBackgroundResource(R.color.transparent);
                                    holder.setText(R.id.title, settleBean.getTitle());
                                    holder.setText(R.id.content, settleBean.getValue());
                                    NoNullUtils.setText((TextView) holder.getView(R.id.tv_status_hint),settleBean.getStatusDes());
                                    // The status hint is visible only when its description is
                                    // non-empty.
                                    NoNullUtils.setVisible(holder.getView(R.id.tv_status_hint),!NoNullUtils.isEmpty(settleBean.getStatusDes()));

                                    if(settleBean.getBillStatus()==1){
                                        NoNullUtils.setBackground(holder.getView(R.id.tv_status_hint),R.drawable.shape_btn_white_round_2_hollow);
                                        NoNullUtils.setTextColor((TextView) holder.getView(R.id.tv_status_hint),Color.WHITE);
                                    }else {
                                        NoNullUtils.setBackground(holder.getView(R.id.tv_status_hint),R.drawable.shape_btn_white_round_2_hollow);
                                        NoNullUtils.setTextColor((TextView) holder.getView(R.id.tv_status_hint),Color.WHITE);
                                    }
                                }
                            });
                        }else {
                            rv.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        recyclerView.setAdapter(mHeaderFooterAdapter);

        onReloadData();
    }

    @Override
    public void showHistory (SupplierSalesInfoBean supplierSalesInfoBean) {
        // Switches the loading container to the content view, and stops the refresh spinner if a
        // pull started this load.
        showSuccessView();

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        commonAdapter.setDatas(supplierSalesInfoBean.getCountBeanList());

        // The bean goes to the wrapper as header data under the header_history_statistics layout,
        // the type that onBindHeaderHolder checks for.
        mHeaderFooterAdapter.setHeaderView(0, R.layout.header_history_statistics, supplierSalesInfoBean, 0);
        // Both adapters are notified: the inner one for its new day list, and the wrapper, which
        // is the adapter set on the RecyclerView and holds the header.
        commonAdapter.notifyDataSetChanged();
        mHeaderFooterAdapter.notifyDataSetChanged();
    }

    private void showSelectDateDialog () {
        if (datePickerDialog == null) {
            Calendar calendar = new GregorianCalendar();
            datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet (DatePicker datePicker, int year, int month, int day) {

                    // DatePicker reports months zero-based, so one is added for display; a picked
                    // March arrives as 2 and shows as 3.
                    monthPickerTV.setText(year + "年" + (month + 1));
                    // The picked day is ignored, so only the year and month set the new range,
                    // which covers that whole month.
                    startDate = TimeUtils.getFirstDayOfMonth(year, month, "yyyyMMdd");
                    endDate = TimeUtils.getLastDayOfMonth(year, month, "yyyyMMdd");

                    onReloadData();
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        }

        // The upper limit is reset to the current time on every show, so a reused dialog still
        // offers no future date.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }


    /**
     * Turns a yyyyMMdd string into yyyy.MM.dd. Empty or null input returns an empty string, and so
     * does input the pattern cannot parse, after its stack trace is printed.
     */
    private String formatDate (String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        } else {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
            Date d;
            try {
                d = inputFormat.parse(date);
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy.MM.dd");
                return outputFormat.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

}
