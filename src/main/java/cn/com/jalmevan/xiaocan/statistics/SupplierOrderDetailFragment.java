/*
 * Shows the settlement detail of one supply-chain order: a header with a title and the settle
 * amount, then fee rows, some of which hold nested sub-rows that can be collapsed. onCreate reads
 * the order id, type and complaint id from the arguments. initSuccessView builds a CommonAdapter
 * for fee rows, wraps it in HeaderRecyclerAndFooterWrapperAdapter, then calls onReloadData to
 * request the detail. On success the fees fill allList, a copy of them becomes the adapter data,
 * and the header is set at slot 0. Each row's expand state lives on its OrderFeeItem, so flipping
 * that flag and refreshing the wrapper redraws the row.
 */
package cn.com.jalmevan.xiaocan.statistics;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.main.model.SupplierOrderNewDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应链订单结算订单详情 New
 */
public class SupplierOrderDetailFragment extends BaseLodingFragment {
    /**
     * orderId, orderType and complaintInfoId are set only in onCreate from the arguments; without
     * a bundle they stay null, 0 and null, and are sent in the request as they are.
     */
    private String orderId;
    private int orderType;
    private String complaintInfoId;
    /**
     * Binds the fee rows; its data is the copy made by getAllOrSomeList, not allList itself.
     */
    private CommonAdapter<SupplierOrderNewDetailBean.OrderFeeItem> commonAdapter;
    private SupplierOrderNewDetailBean mSupplierOrderNewDetailBean;
    /**
     * Adds the header in front of the fee rows, so holder positions count the header and the
     * expand handler must subtract it.
     */
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderFooterAdapter;
    /**
     * Every fee row from the last successful response; it is cleared and refilled on each load.
     */
    private List<SupplierOrderNewDetailBean.OrderFeeItem> allList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones the opening screen puts into the arguments, or the fields
        // keep their defaults.
        if (bundle != null) {
            orderId = bundle.getString("key-id");
            orderType = bundle.getInt("key-int");
            complaintInfoId = bundle.getString("key-string");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The toolbar is configured only when topBanner exists.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.arrow_white_left, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "订单结算详情", null);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_supplier_order_detail;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Created with null data; rows appear only after onSuccess calls setDatas.
        commonAdapter = new CommonAdapter<SupplierOrderNewDetailBean.OrderFeeItem>(mActivity, R.layout.item_supplier_order_item_root, null) {
            @Override
            public void convert(final ViewHolder holder, final SupplierOrderNewDetailBean.OrderFeeItem s) {
                // Row views are recycled, so each field below is set visible or hidden in both
                // branches; skipping one would leave content from an earlier bound row on screen.
                holder.getItemView().setBackgroundResource(R.color.transparent);
                holder.setText(R.id.tv_title, s.getTitle());
                holder.setTextColor(R.id.tv_title, s.getTitleColorInt());
                // Only the value 1 gives bold; any other value gives normal text for both title
                // and value.
                if (s.getBold() == 1) {
                    holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), R.id.tv_title);
                    holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), R.id.tv_value);
                } else {
                    holder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), R.id.tv_title);
                    holder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), R.id.tv_value);
                }
                //副标题
                if (!NoNullUtils.isEmpty(s.getSubTitle())) {
                    holder.setText(R.id.tv_subtitle, s.getSubTitle());
                    holder.setVisible(R.id.tv_subtitle, true);
                } else {
                    holder.setVisible(R.id.tv_subtitle, false);
                }
                //短单号
                if (!NoNullUtils.isEmpty(s.getOrderShortNum())) {
                    // A short number of 12 is shown as "#12".
                    holder.setText(R.id.tvShortOrderId, "#" + s.getOrderShortNum());
                    holder.setVisible(R.id.tvShortOrderId, true);
                } else {
                    holder.setVisible(R.id.tvShortOrderId, false);
                }
                //值

                if (!NoNullUtils.isEmpty(s.getValue())) {
                    holder.setText(R.id.tv_value, s.getValue());
                    holder.setTextColor(R.id.tv_value, s.getValueColorInt());
                    holder.setVisible(R.id.tv_value, true);
                } else {
                    holder.setVisible(R.id.tv_value, false);
                }
                //标题后tip
                if (!NoNullUtils.isEmpty(s.getTitleTip())) {
                    holder.setText(R.id.titleTip, s.getTitleTip());
                    holder.setVisible(R.id.titleTip, true);
                } else {
                    holder.setVisible(R.id.titleTip, false);
                }
                if (!NoNullUtils.isEmpty(s.getOriginValue())) {
                    holder.setText(R.id.tv_origin_value, s.getOriginValue());
                    TextView tvOriginValue = (TextView) holder.getView(R.id.tv_origin_value);
                    // setFlags replaces every paint flag with strike-through alone, which is why
                    // anti-aliasing is switched back on next.
                    tvOriginValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvOriginValue.getPaint().setAntiAlias(true);
                    holder.setVisible(R.id.tv_origin_value, true);
                } else {
                    holder.setVisible(R.id.tv_origin_value, false);
                }
                //数量
                if (s.getNumber() > 0) {
                    holder.setText(R.id.tv_num, "x" + s.getNumber());
                    holder.setVisible(R.id.tv_num, true);
                } else {
                    holder.setVisible(R.id.tv_num, false);
                }
                final TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                // Held in a final local so the listener shows this row's description.
                final String des = s.getDesc();
                // Only the value 1 adds the help icon and the click that opens the description
                // dialog.
                if (s.getIsShowDesc() == 1) {
                    NoNullUtils.setTextViewDrawableRight(mActivity, tvTitle, R.drawable.app_ic_help_circle);
                    NoNullUtils.setOnClickListener(tvTitle, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showHelpDialog(des);
                        }
                    });
                } else {
                    NoNullUtils.removeTextViewDrawable(tvTitle);
                }
                // Rows with sub-items get the expand label and nested list; rows without them hide
                // the list, label and divider.
                if (!NoNullUtils.isEmptyOrNull(s.getSubItems())) {
                    final TextView tv_expand = (TextView) holder.getView(R.id.tv_expand);
                    final RecyclerView rv = (RecyclerView) holder.getView(R.id.rv);

                    NoNullUtils.setVisible(tv_expand, true);
                    // When the item is not marked shrunk the nested list is shown and rebuilt over
                    // s.getSubItems().
                    if (!s.isCstShrink()) {
                        NoNullUtils.setVisible(rv, true);
                        holder.setVisible(R.id.view_divider, true);
                        NoNullUtils.setText(tv_expand, "收起");
                        NoNullUtils.setTextViewDrawableRight(getContext(), tv_expand, R.drawable.arrow_gray_up);

                        // A new layout manager and adapter are created on every expanded bind of
                        // this row.
                        rv.setLayoutManager(new LinearLayoutManager(mActivity));
                        rv.setAdapter(new CommonAdapter<SupplierOrderNewDetailBean.OrderFeeItem>(mActivity, R.layout.item_supplier_order_item, s.getSubItems()) {
                            @Override
                            public void convert(ViewHolder holder, SupplierOrderNewDetailBean.OrderFeeItem s) {
                                // Sub-rows repeat the outer binding except for the short order
                                // number and nested items, and add a top divider.
                                holder.getItemView().setBackgroundResource(R.color.transparent);
                                holder.setText(R.id.tv_title, s.getTitle());
                                holder.setTextColor(R.id.tv_title, s.getTitleColorInt());
                                if (s.getBold() == 1) {
                                    holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), R.id.tv_title);
                                    holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), R.id.tv_value);
                                } else {
                                    holder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), R.id.tv_title);
                                    holder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), R.id.tv_value);
                                }
                                //副标题
                                if (!NoNullUtils.isEmpty(s.getSubTitle())) {
                                    holder.setText(R.id.tv_subtitle, s.getSubTitle());
                                    holder.setVisible(R.id.tv_subtitle, true);
                                } else {
                                    holder.setVisible(R.id.tv_subtitle, false);
                                }
                                //值
                                if (!NoNullUtils.isEmpty(s.getValue())) {
                                    holder.setText(R.id.tv_value, s.getValue());
                                    holder.setTextColor(R.id.tv_value, s.getValueColorInt());
                                    holder.setVisible(R.id.tv_value, true);
                                } else {
                                    holder.setVisible(R.id.tv_value, false);
                                }
                                //标题后tip
                                if (!NoNullUtils.isEmpty(s.getTitleTip())) {
                                    holder.setText(R.id.titleTip, s.getTitleTip());
                                    holder.setVisible(R.id.titleTip, true);
                                } else {
                                    holder.setVisible(R.id.titleTip, false);
                                }
                                if (!NoNullUtils.isEmpty(s.getOriginValue())) {
                                    holder.setText(R.id.tv_origin_value, s.getOriginValue());
                                    TextView tvOriginValue = (TextView) holder.getView(R.id.tv_origin_value);
                                    tvOriginValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvOriginValue.getPaint().setAntiAlias(true);
                                    holder.setVisible(R.id.tv_origin_value, true);
                                } else {
                                    holder.setVisible(R.id.tv_origin_value, false);
                                }
                                //数量
                                if (s.getNumber() > 0) {
                                    holder.setText(R.id.tv_num, "x" + s.getNumber());
                                    holder.setVisible(R.id.tv_num, true);
                                } else {
                                    holder.setVisible(R.id.tv_num, false);
                                }
                                //分割线 是否显示
                                holder.setVisible(R.id.view_top_divider, s.getTopDivide() == 1 ? true : false);
                                final TextView tvTitle = (TextView) holder.getView(R.id.tv_title);

                                if (s.getIsShowDesc() == 1) {
                                    // Read per sub-row so each help icon opens its own text.
                                    final String desc = s.getDesc();
                                    NoNullUtils.setTextViewDrawableRight(mActivity, tvTitle, R.drawable.app_ic_help_circle);
                                    NoNullUtils.setOnClickListener(tvTitle, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showHelpDialog(desc);
                                        }
                                    });
                                } else {
                                    NoNullUtils.removeTextViewDrawable(tvTitle);
                                }
                            }
                        });
                    } else {
                        // Collapsed rows hide the nested list but keep the divider and switch the
                        // label to 展开 with a down arrow.
                        NoNullUtils.setVisible(rv, false);
                        holder.setVisible(R.id.view_divider, true);
                        NoNullUtils.setText(tv_expand, "展开");
                        NoNullUtils.setTextViewDrawableRight(getContext(), tv_expand, R.drawable.arrow_gray_down);
                    }
                    NoNullUtils.setOnClickListener(tv_expand, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The item is read from the adapter's current data at click
                                    // time instead of the bound s, since the holder may have been
                                    // rebound to another row.
                                    List<SupplierOrderNewDetailBean.OrderFeeItem> datas = commonAdapter.getDatas();
                                    // With one header and a holder at position 3 the fee index is
                                    // 2; a detached holder returns -1, giving a negative index
                                    // that the next check rejects.
                                    int adapterPos = holder.getAdapterPosition() - mHeaderFooterAdapter.getHeaderViewCount();
                                    if (datas == null || adapterPos < 0 || adapterPos >= datas.size()) {
                                        return;
                                    }
                                    SupplierOrderNewDetailBean.OrderFeeItem cstTitleItem = datas.get(adapterPos);
                                    // The adapter list holds the same item objects as allList, so
                                    // flipping the flag here is what the next bind reads.
                                    cstTitleItem.setCstShrink(!cstTitleItem.isCstShrink());//改变对象的属性，会改变数据源的
                                    // The whole wrapper is refreshed, so every row, header
                                    // included, binds again.
                                    mHeaderFooterAdapter.notifyDataSetChanged();
                                }
                            }
                    );
                } else {
                    holder.setVisible(R.id.rv, false);
                    holder.setVisible(R.id.tv_expand, false);
                    holder.setVisible(R.id.view_divider, false);
                }

            }
        };
        mHeaderFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(commonAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object model) {
                // Only the header layout registered in onSuccess is filled; any other layout is
                // left as inflated.
                if (layoutId == R.layout.header_supplier_order_detail_new) {
                    // The model is the whole response object passed to setHeaderView.
                    SupplierOrderNewDetailBean bean = (SupplierOrderNewDetailBean) model;
                    final String des = bean.getDesc();
                    holder.setText(R.id.tv_title, bean.getTitle());
                    // Shows the settle amount string in the color the response supplies.
                    holder.setText(R.id.tv_value, bean.getSettleAmountStr());
                    holder.setTextColor(R.id.tv_value, bean.getSettlementAmountColorInt());
                    TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                    if (bean.getIsShowDesc() == 1) {
                        NoNullUtils.setTextViewDrawableRight(mActivity, tvTitle, R.drawable.app_ic_help_circle);
                        NoNullUtils.setOnClickListener(tvTitle, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showHelpDialog(des);
                            }
                        });
                    } else {
                        NoNullUtils.removeTextViewDrawable(tvTitle);
                    }
                }
            }
        };
        rv.setAdapter(mHeaderFooterAdapter);
        // The first request starts only after both adapters exist, so onSuccess can always use
        // them.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        // Reloading reissues the same request with the ids read in onCreate.
        getSupplierOrderDetail();
    }

    /**
     * 获取供应链订单结算详情
     */
    private void getSupplierOrderDetail() {
        // The request is built from the three fields filled in onCreate, and the response is
        // parsed into SupplierOrderNewDetailBean.
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getSupplierOrderDetail(orderId, orderType, complaintInfoId), new RequestListner<SupplierOrderNewDetailBean>(SupplierOrderNewDetailBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(SupplierOrderNewDetailBean supplierOrderNewDetailBean) throws Exception {
                // A null body leaves the current view and data as they are, but still goes to the
                // base onSuccess.
                if (supplierOrderNewDetailBean != null) {
                    showSuccessView();
                    mSupplierOrderNewDetailBean = supplierOrderNewDetailBean;
                    allList.clear();
                    // An empty fee list leaves allList empty, so only the header shows.
                    if (!supplierOrderNewDetailBean.getOrderSettleFees().isEmpty()) {
                        allList.addAll(supplierOrderNewDetailBean.getOrderSettleFees());
                    }
                    // true copies every fee row, with no five-row cut.
                    commonAdapter.setDatas(getAllOrSomeList(true));
                    commonAdapter.notifyDataSetChanged();
                    // The header goes in slot 0 with the response as its model, which
                    // onBindHeaderHolder casts back.
                    mHeaderFooterAdapter.setHeaderView(0, R.layout.header_supplier_order_detail_new, supplierOrderNewDetailBean);
                    mHeaderFooterAdapter.notifyDataSetChanged();
                }
                return super.onSuccess(supplierOrderNewDetailBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only a failed result shows its message in a toast.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });

    }

    /**
     * Returns a new list over the same items as allList; with isAll false it keeps at most the
     * first five, so 8 rows give rows 0 to 4 and 3 rows give all 3.
     */
    private List getAllOrSomeList(boolean isAll) {
        List list = new ArrayList<>();
        if (isAll) {
            list.addAll(allList);
        } else {
            if (allList.size() > 5) {
                list.addAll(allList.subList(0, 5));
            } else {
                list.addAll(allList);
            }
        }
        return list;
    }

    private void showHelpDialog(String content) {
        // The empty string prefix turns a null description into the text "null"; both callbacks
        // are empty, so closing the dialog does nothing more.
        DialogUtil.showAppHintDialog(Color.parseColor("#007AFF"), Color.parseColor("#037CFE"),
                mActivity, "知道了", null, "帮助说明", "" + content, new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void clickSure(Object t) {
                    }
                });
    }
}
