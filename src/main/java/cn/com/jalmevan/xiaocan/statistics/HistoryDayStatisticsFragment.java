/*
 * Shows one day's settlement statistics for a supplier: a summary header loaded by
 * getSearchDateAmount and a paged list of OrderBean rows loaded through the
 * SupplierOrderListContract presenter, which hands each page back through showOrderList. The date
 * (a yyyyMMdd string in searchDate) and orderType come from the fragment bundle. orderType picks
 * the toolbar title and the header layout, while listType is the type the list request actually
 * sends. onReloadData clears the list and requests both the header and the first page. It runs at
 * the end of initSuccessView, on pull-to-refresh and after a new date is picked; scrolling to the
 * last row asks for the next page.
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
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.main.model.OrderBean;
import cn.com.jalmevan.xiaocan.main.model.SettleAmountBean;
import cn.com.jalmevan.xiaocan.statistics.contract.SupplierOrderListContract;
import cn.com.jalmevan.xiaocan.statistics.contract.SupplierOrderListPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 供应商的：历史-日统计
 */

public class HistoryDayStatisticsFragment extends BaseLodingFragment implements SupplierOrderListContract.IView {

    // 日期选择框
    private TextView dayPickerTV;
    /**
     * Built on the first tap of the date label and kept for reuse, so its starting date comes from
     * searchDate as it was at that first tap.
     */
    DatePickerDialog datePickerDialog;
    private SwipeRefreshLayout refreshLayout;
    private CommonAdapter commonAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderFooterAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Footer row that sits after the orders; the scroll listener and showOrderList switch it
     * between Loading, Normal and End.
     */
    private LoadingFooter loadingFooter;

    // 订单类型切换的弹框
    private OrderTypeSelectPop orderTypeSelectPop;

    // 全局的参数：指定日期订单类型;默认：全部订单
    private int orderType = 2;
    /**
     * The type the list loads: orderType, or the type picked in the drop-down of the all-orders
     * view, which keeps orderType 2 so the drop-down stays offered.
     */
    private int listType = 2;
    // 全局的参数：指定日期查询参数  ：yyyyMMdd
    private String searchDate;
    // 全局的列表
    private List<OrderBean> orderList = new ArrayList<>();

    /**
     * Created in onCreate with this fragment as its view. The first argument of getOrderList is
     * true when the list restarts (reload or type switch) and false when the scroll listener asks
     * for the next page.
     */
    private SupplierOrderListContract.IPresenter listPresenter;
    /**
     * Copied from the isEnd flag of the last page; while true the scroll listener stops paging.
     * Reload and type switch reset it to false.
     */
    private boolean isAllLoadFinish = false;
    /**
     * False while a page request is in flight and true once showOrderList has run. It starts
     * false, so no paging request can be sent before the first page arrives, and it keeps repeated
     * scroll events from sending duplicate requests.
     */
    private boolean isLoadFinish = false;
    // 是否是Saas商家
    private boolean isSaaSMerchants;

    /**
     * bundle is a field from the base class. When it is present, the date and the type are read
     * from it, and the type falls back to 2 if its key is missing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listPresenter = new SupplierOrderListPresenter(this);
        if (bundle != null) {
            searchDate = bundle.getString("KEY_SEARCH_KEY");
            // 订单类型
            orderType = bundle.getInt("key-int", 2);
        }
        // The list starts with the same type as the screen; only the drop-down of the type-2
        // header changes listType afterwards.
        listType = orderType;

        // If no shop bean is stored, isSaaSMerchants stays false, so the header later shows the
        // amount label row and its help icon.
        TakeoutShopBean takeoutShopBean = UserInfoUtils.getShopBean();
        if (takeoutShopBean != null){
            isSaaSMerchants = takeoutShopBean.isSaasMerchant();
        }
    }

    /**
     * The back arrow calls finishAll. The title depends only on orderType: one title for 0, one
     * for 1 and a third for every other value.
     */
    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.arrow_white_left, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            if (orderType == 0) {
                topBanner.setCentre(null, "营业额明细", null);
            } else if (orderType == 1) {
                topBanner.setCentre(null, "退款扣减明细", null);
            } else {
                // 全部的订单类型
                topBanner.setCentre(null, "实收金额结算", null);
            }
        }
    }

    /**
     * Clearing orderList first matters because showOrderList only appends, so without it the new
     * first page would be added after the old rows.
     */
    @Override
    public void onReloadData() {
        isAllLoadFinish = false;
        orderList.clear();
        // 获取指定日期的信息（In Head）
        getSearchDateAmount();
        // Keeps the highlighted entry of an existing drop-down in step with the type the list is
        // reloaded with.
        if (orderTypeSelectPop != null) {
            orderTypeSelectPop.changeStyle(listType);
        }
        listPresenter.getOrderList(true, searchDate, listType);
    }

    /**
     * Wires the date label, the refresh layout and the list with its header and footer, then
     * triggers the first load. It must finish before any callback touches the adapters or the
     * footer.
     */
    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        dayPickerTV = findViewById(R.id.dayPickerTV);
        dayPickerTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDateDialog();
            }
        });
        // Shows the bundle date in yyyy.MM.dd form; an empty or unparsable date leaves the label
        // empty.
        dayPickerTV.setText(formatDate(searchDate));

        refreshLayout = findViewById(R.id.refreshLayout);
        // MD_RF_COLOR holds color resource ids, so each one is resolved to a color int, because
        // setColorSchemeColors takes int colors.
        if (Constant.MD_RF_COLOR != null) {
            Resources resources = getResources();
            int[] colors = new int[Constant.MD_RF_COLOR.length];
            for (int i = 0; i < Constant.MD_RF_COLOR.length; i++)
                colors[i] = resources.getColor(Constant.MD_RF_COLOR[i]);

            refreshLayout.setColorSchemeColors(colors);
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by this gesture is stopped in the success callback of
                // getSearchDateAmount.
                onReloadData();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the same orderList instance that onReloadData and showOrderList
        // change.
        commonAdapter = new CommonAdapter<OrderBean>(mActivity, R.layout.item_supplier_history_order, orderList) {
            @Override
            public void convert(ViewHolder holder, final OrderBean orderBean) {
                holder.getItemView().setBackgroundResource(R.color.transparent);
                holder.setText(R.id.dateTV, orderBean.getOrderId());
                holder.setText(R.id.orderStatusTV, orderBean.getOrderTypeString());
                // The amount is shown without trailing zeros: 12.50 becomes "12.5" and 10.00
                // becomes "10", since toPlainString avoids the 1E+1 form. A null amount shows "0".
                holder.setText(R.id.amountTV, orderBean.getSettleAmount() != null ?
                        "" + orderBean.getSettleAmount().stripTrailingZeros().toPlainString() : "0");

                // The listener is set from inside convert, so it is set again on every row bind. A
                // tap opens the order detail with the order id, its type and its complaint info
                // id.
                setOnItemClickListener(new OnItemClickListener<OrderBean>() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, OrderBean orderBean, int pos) {
                        JumpUtils.toSupplierOrderDetailFragment(mActivity, orderBean.getOrderId(), orderBean.getOrderType(), orderBean.getComplaintInfoId());
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, OrderBean o, int pos) {
                        return false;
                    }
                });
            }
        };

        // Wraps commonAdapter so that the summary header and the loading footer share the
        // RecyclerView with the order rows.
        mHeaderFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(commonAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                // Only the statistics header layout carrying a SettleAmountBean is bound; any
                // other header, or data of another class, is left as it is.
                if (layoutId != R.layout.header_history_statistics_order || !(o instanceof SettleAmountBean)) {
                    return;
                }

                SettleAmountBean bean = (SettleAmountBean) o;
                holder.getConvertView().setBackgroundColor(Color.parseColor("#fafafa"));
                // Type 0 uses the old header with the total order count and the business amount.
                // The arrow drawable is removed from the status title because only type 2 offers
                // the drop-down.
                if (orderType == 0) {
                    NoNullUtils.setVisible(holder.getView(R.id.head_old), true);
                    NoNullUtils.setVisible(holder.getView(R.id.head_new), false);
                    NoNullUtils.setVisible(holder.getView(R.id.layout_middle), false);
                    NoNullUtils.setVisible(holder.getView(R.id.iv_help), false);
                    NoNullUtils.setVisible(holder.getView(R.id.tv_status_hint), false);

                    NoNullUtils.setText((TextView) holder.getView(R.id.dayCountLabelTV), "总订单数");

                    NoNullUtils.setText((TextView) holder.getView(R.id.dayAmountLabelTV), "营业额");
                    NoNullUtils.setText((TextView) holder.getView(R.id.dayCountTV), "" + bean.getTotalOrderNum());
                    NoNullUtils.setText((TextView) holder.getView(R.id.dayAmountTV), bean.getBusinessAmount() != null ?
                            "" + bean.getBusinessAmount().stripTrailingZeros().toPlainString() : "0");
                    NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.orderStatusTitleTV));
                    NoNullUtils.setVisible(holder.getView(R.id.rv_dakuan), false);
                } else if (orderType == 1) {
                    NoNullUtils.setVisible(holder.getView(R.id.head_old), true);
                    NoNullUtils.setVisible(holder.getView(R.id.head_new), false);
                    NoNullUtils.setVisible(holder.getView(R.id.layout_middle), false);
                    NoNullUtils.setVisible(holder.getView(R.id.iv_help), false);
                    NoNullUtils.setVisible(holder.getView(R.id.tv_status_hint), false);

                    NoNullUtils.setText((TextView) holder.getView(R.id.dayCountLabelTV), "退款笔数");
                    NoNullUtils.setText((TextView) holder.getView(R.id.dayAmountLabelTV), "退款总金额");
                    NoNullUtils.setText((TextView) holder.getView(R.id.dayCountTV), "" + bean.getRefundOrderNum());
                    NoNullUtils.setText((TextView) holder.getView(R.id.dayAmountTV), bean.getRefundAmount() != null ?
                            "" + bean.getRefundAmount().stripTrailingZeros().toPlainString() : "0");
                    NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.orderStatusTitleTV));
                    NoNullUtils.setVisible(holder.getView(R.id.rv_dakuan), false);

                } else {
                    // Every other type uses the new header: the income amount, a status hint that
                    // is shown only when statusDes is non-empty, and the settlement grid.
                    NoNullUtils.setVisible(holder.getView(R.id.head_old), false);
                    NoNullUtils.setVisible(holder.getView(R.id.head_new), true);
                    NoNullUtils.setVisible(holder.getView(R.id.layout_middle), true);
                    NoNullUtils.setVisible(holder.getView(R.id.iv_help), true);

                    NoNullUtils.setText((TextView) holder.getView(R.id.dayAmountLabelNewTV), "实收金额(元)");
                    NoNullUtils.setText((TextView) holder.getView(R.id.dayAmountNewTV), bean.getIncomeAmount() == null ? "0" : "" + bean.getIncomeAmount().stripTrailingZeros().toPlainString());
                    NoNullUtils.setText((TextView) holder.getView(R.id.tv_status_hint), bean.getStatusDes());
                    NoNullUtils.setVisible(holder.getView(R.id.tv_status_hint), !NoNullUtils.isEmpty(bean.getStatusDes()));
                    if (bean.getBillStatus() == 1) {
                        NoNullUtils.setBackground(holder.getView(R.id.tv_status_hint), R.drawable.shape_btn_white_round_2_hollow);
                        NoNullUtils.setTextColor((TextView) holder.getView(R.id.tv_status_hint), Color.WHITE);
                    } else {
                        NoNullUtils.setBackground(holder.getView(R.id.tv_status_hint), R.drawable.shape_btn_white_round_2_hollow);
                        NoNullUtils.setTextColor((TextView) holder.getView(R.id.tv_status_hint), Color.WHITE);
                    }

                    // SaaS merchants get the amount label row hidden and no click handler on the
                    // help icon; all other merchants get the row and a help dialog built from the
                    // fixed text.
                    if (isSaaSMerchants){
                        // SaaS商家：隐藏该布局
                        NoNullUtils.setVisible(holder.getView(R.id.dayAmountLabelNewLayout), false);
                    }else {
                        NoNullUtils.setVisible(holder.getView(R.id.dayAmountLabelNewLayout), true);
                        NoNullUtils.setOnClickListener(holder.getView(R.id.iv_help), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 显示帮助说明
                                showHelpDialog(0, null);
                            }
                        });
                    }

                    // Each count is shown as a prefix, the number and a suffix. An open order
                    // count of 5, for example, is shown with the number 5 between that prefix and
                    // suffix.
                    NoNullUtils.setText((TextView) holder.getView(R.id.orderLogicCountTV), "共" + bean.getOpenOrderNum() + "笔");
                    NoNullUtils.setText((TextView) holder.getView(R.id.orderCountTV), "共" + bean.getTotalOrderNum() + "笔");
                    NoNullUtils.setText((TextView) holder.getView(R.id.refundCountTV), "共" + bean.getRefundOrderNum() + "笔");
                    NoNullUtils.setText((TextView) holder.getView(R.id.refundCount2TV), "共" + bean.getRefundCount() + "笔");

                    NoNullUtils.setText((TextView) holder.getView(R.id.orderLogicAmountTV), bean.getIncomeAmount() == null ? "0" : "" + bean.getIncomeAmount().stripTrailingZeros().toPlainString());
                    NoNullUtils.setText((TextView) holder.getView(R.id.orderAmountTV), bean.getBusinessAmount() == null ? "0" : "" + bean.getBusinessAmount().stripTrailingZeros().toPlainString());
                    NoNullUtils.setText((TextView) holder.getView(R.id.refundAmountTV), bean.getRefundAmount() == null ? "0" : "" + bean.getRefundAmount().stripTrailingZeros().toPlainString());
                    NoNullUtils.setText((TextView) holder.getView(R.id.refundAmount2TV), bean.getRefundAmount() != null ? "" + bean.getRefundAmount().stripTrailingZeros().toPlainString() : "0");
                    NoNullUtils.setTextViewDrawableRight(mActivity, (TextView) holder.getView(R.id.orderStatusTitleTV), R.drawable.icon_arrow_down);
                    // The settlement items are shown in a two-column grid. A null or empty list
                    // hides the grid.
                    RecyclerView rv = holder.getView(R.id.rv_dakuan);
                    if (!NoNullUtils.isEmptyOrNull(bean.getSettleList())) {
                        rv.setVisibility(View.VISIBLE);
                        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        // A new inner adapter is created each time the header is bound, using the
                        // bean's current settlement list.
                        rv.setAdapter(new CommonAdapter<SettleAmountBean.SettleBean>(mActivity, R.layout.item_statistics_dakuan, bean.getSettleList()) {
                            @Override
                            public void convert(ViewHolder holder, final SettleAmountBean.SettleBean bean) {
                                holder.getItemView().setBackgroundResource(R.color.transparent);
                                holder.setText(R.id.title, bean.getTitle());
                                holder.setText(R.id.content, bean.getValue());
                                NoNullUtils.setText((TextView) holder.getView(R.id.tv_status_hint), bean.getStatusDes());
                                NoNullUtils.setVisible(holder.getView(R.id.tv_status_hint), !NoNullUtils.isEmpty(bean.getStatusDes()));
                                if (bean.getBillStatus() == 1) {
                                    NoNullUtils.setBackground(holder.getView(R.id.tv_status_hint), R.drawable.shape_btn_white_round_2_hollow);
                                    NoNullUtils.setTextColor((TextView) holder.getView(R.id.tv_status_hint), Color.WHITE);
                                } else {
                                    NoNullUtils.setBackground(holder.getView(R.id.tv_status_hint), R.drawable.shape_btn_white_round_2_hollow);
                                    NoNullUtils.setTextColor((TextView) holder.getView(R.id.tv_status_hint), Color.WHITE);
                                }
                                // The help icon is shown only when haveTip is 1. The click checks
                                // the same flag again and opens the dialog only when tipContent is
                                // non-empty.
                                if (bean.getHaveTip() == 1) {
                                    holder.setVisible(R.id.iv_help, true);
                                    holder.setOnClickListener(R.id.iv_help, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (bean.getHaveTip() == 1 && !NoNullUtils.isEmpty(bean.getTipContent())) {
                                                //帮助
                                                showHelpDialog(1, bean.getTipContent());
                                            }
                                        }
                                    });
                                } else {
                                    holder.setVisible(R.id.iv_help, false);
                                }
                            }
                        });
                    } else {
                        rv.setVisibility(View.GONE);
                    }
                }

                // The drop-down opens only when orderType is 2. Choosing a type stores it in
                // listType, clears the rows and reloads the first page of that type. The header is
                // not requested again, so the summary stays the same.
                TextView tvStatus = (TextView) holder.getView(R.id.orderStatusTitleTV);
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (orderType == 2) {
                            if (orderTypeSelectPop == null) {
                                // The popup is built once, with the current listType highlighted.
                                // The item listener is set again before each display.
                                orderTypeSelectPop = new OrderTypeSelectPop(mActivity, listType);
                            }
                            orderTypeSelectPop.setItemOnClickListener(new OrderTypeSelectPop.ItemOnClickListener() {
                                @Override
                                public void onClick(int type) {
                                    listType = type;
                                    orderList.clear();
                                    isAllLoadFinish = false;
                                    listPresenter.getOrderList(true, searchDate, type);
                                    orderTypeSelectPop.dismiss();
                                }
                            });
                            orderTypeSelectPop.showAsDropDown(view);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(mHeaderFooterAdapter);
        //RecyclerView添加滚动事件监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no rows there is nothing to page, so the footer shows End. An empty first
                // page therefore shows End even though the data request succeeded.
                if (orderList == null || orderList.isEmpty()) {
                    loadingFooter.setState(LoadingFooter.State.End);
                    return;
                }
                if (isAllLoadFinish) {
                    return;
                }

                if (!isLoadFinish) {
                    return;
                }
                //因为有headerView，获取最后一个可见的view的位置时，需要减去headerView的数量
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition() - mHeaderFooterAdapter.getHeaderViewCount();
                int totalItemCount = orderList.size();
                //判断是否滚动到底部
                if (lastVisiblePosition >= totalItemCount - 1) {
                    // The flag is cleared before the request so that further scroll events are
                    // ignored until showOrderList sets it again.
                    isLoadFinish = false;
                    loadingFooter.setState(LoadingFooter.State.Loading);
                    listPresenter.getOrderList(false, searchDate, listType);
                }
            }
        });
        //添加加载footer
        loadingFooter = new LoadingFooter(mActivity);
        // The footer must exist before onReloadData and the scroll listener use it.
        mHeaderFooterAdapter.addFooterView(loadingFooter);
        onReloadData();
    }

    /**
     * from 0 shows a fixed explanation of how the counts and the income amount are formed, and
     * from 1 shows the given content. Any other value gives an empty message. Both dialog
     * callbacks are empty, so the dialog only closes.
     */
    private void showHelpDialog(int from, String content) {
        StringBuilder sb = new StringBuilder();
        if (from == 0) {
            sb.append("有效订单数=全部订单-退款订单\n\n");
            sb.append("实收金额：所有有效订单产生的商家结算金额\n");
            sb.append("因部分商家全责造成用户收到餐品后全额退款的需要商家承担配送费，故实收金额有可能为负\n");
            sb.append("退款笔数：一笔订单某些情况下会存在多笔退款，此时退款笔数会大于退款订单数");
        } else if (from == 1) {
            sb.append(content);
        }
        DialogUtil.showAppHintDialog(Color.parseColor("#007AFF"), Color.parseColor("#037CFE"), mActivity,
                "知道了", null, "帮助说明", sb.toString(), new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void clickSure(Object data) {

                    }
                });
    }

    /**
     * Called by the presenter with each page. Pages are appended to orderList, and isEnd decides
     * whether the footer shows End or returns to Normal so that more pages can load.
     */
    @Override
    public void showOrderList(List<OrderBean> list, boolean isEnd) {
        isLoadFinish = true;
        isAllLoadFinish = isEnd;
        orderList.addAll(list);
        if (!isEnd) {
            loadingFooter.setState(LoadingFooter.State.Normal);
        } else {
            loadingFooter.setState(LoadingFooter.State.End);
        }
        // Both adapters are notified, because the rows of the wrapper come after the header and
        // their positions move with the inner list.
        commonAdapter.setDatas(orderList);
        commonAdapter.notifyDataSetChanged();
        mHeaderFooterAdapter.notifyDataSetChanged();

    }

    /**
     * The dialog starts on the day in searchDate. If parsing throws ParseException, the calendar
     * stays on the current day.
     */
    private void showSelectDateDialog() {
        // 重用对话框
        if (datePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            try {
                SimpleDateFormat originFormat = new SimpleDateFormat("yyyyMMdd");
                calendar.setTime(originFormat.parse(searchDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int selectYear, int selectMonth, int selectDay) {
                    // DatePicker months are zero-based, so 1 is added for the label. The label is
                    // built without zero padding, unlike the output of formatDate.
                    dayPickerTV.setText(selectYear + "." + (selectMonth + 1) + "." + selectDay);
                    // 解析日期跟新到searchDate信息
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, selectYear);
                    calendar.set(Calendar.MONTH, selectMonth);
                    calendar.set(Calendar.DAY_OF_MONTH, selectDay);
                    SimpleDateFormat newFormat = new SimpleDateFormat("yyyyMMdd");
                    searchDate = newFormat.format(calendar.getTime());
                    onReloadData();
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        // 最大可选日期到当前日期
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        //显示对话框
        datePickerDialog.show();
    }


    /**
     * 指定日期的统计信息
     */
    private void getSearchDateAmount() {
        // Requests the summary for searchDate. A successful result with a non-null bean replaces
        // the header and ends the refresh spinner, and any failed result shows its message as a
        // toast.
        request(RequestParemUtils.getSearchDateAmount(searchDate),
                new RequestListner<SettleAmountBean>(SettleAmountBean.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public boolean onSuccess(SettleAmountBean bean) throws Exception {
                        if (bean != null) {
                            // Switches the base fragment from its loading state to the success
                            // layout once summary data exists.
                            showSuccessView();
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                            // The bean becomes the data of the header at index 0, which
                            // onBindHeaderHolder reads to fill the summary. A null bean leaves the
                            // previous header in place.
                            mHeaderFooterAdapter.setHeaderView(0, R.layout.header_history_statistics_order, bean, 0);
                            commonAdapter.notifyDataSetChanged();
                            mHeaderFooterAdapter.notifyDataSetChanged();
                        }

                        return super.onSuccess(bean);
                    }

                    @Override
                    public void onEnd(ResultMessage result) {
                        super.onEnd(result);
                        // Runs after every request. Only failed results show a toast, with the
                        // message from the server.
                        if (!result.isSuccess()) {
                            AlyToast.show(result.getMessage());
                        }
                    }
                });
    }


    /**
     * ----------------------  UI工具  ------------------------------
     */
    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_history_day_statistics;
    }

    /**
     * yyyyMMdd 转为 yyyy.MM.dd
     *
     * @param searchDate
     * @return
     */
    private String formatDate(String searchDate) {
        // A null or empty date gives an empty string, which leaves the date label blank.
        if (TextUtils.isEmpty(searchDate)) {
            return "";
        }

        String dayTime = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // A date that does not parse as yyyyMMdd also gives an empty string, because dayTime keeps
        // its initial value.
        try {
            SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd");
            dayTime = format.format(date.parse(searchDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dayTime;
    }
}
