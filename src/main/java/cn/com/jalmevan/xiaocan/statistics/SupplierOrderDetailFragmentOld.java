/*
 * Shows the settlement detail of one supplier order: a goods list cut to five rows until expanded,
 * a header with the settled amount, and a footer with order times and delivery info, plus refund
 * details and photos for refund orders. onCreate reads the order id and type from the fragment's
 * bundle. initSuccessView builds the goods adapter, wraps it in a header/footer adapter with a
 * footer inflated once, then starts the request. Each successful response refills allList, passes
 * the bean to setHeaderView for the header, and rebinds the same footer views in place. allList
 * and showAll are the state shared by the response handler, the expand toggle and
 * getAllOrSomeList.
 */
package cn.com.jalmevan.xiaocan.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.SupplierOrderDetailBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SupplierOrderDetailFragmentOld extends BaseLodingFragment {
    /**
     * Order key read from the bundle and sent with the detail request; it stays null if no bundle
     * was given.
     */
    private String orderId;
    /**
     * Sent with the request and checked in bindFooterView, where the value 1 turns on the refund
     * section; it is 0 when no bundle is present.
     */
    private int orderType;
    private CommonAdapter commonAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderFooterAdapter;
    /**
     * Inflated once in initSuccessView and kept, so every later response rewrites these same
     * footer views instead of adding a new footer.
     */
    private View footer;

    /**
     * True while the footer toggle has the full goods list on screen; only the toggle's click
     * handler changes it.
     */
    private boolean showAll = false;
    /**
     * Full goods list from the latest response; the adapter only receives new lists copied from it
     * by getAllOrSomeList.
     */
    private List<SupplierOrderDetailBean.OrderGoodInfoOutputVO> allList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle, orderId stays null and orderType stays 0, so the request carries no id
        // and the refund section stays hidden.
        if (null != bundle){
            orderId = bundle.getString("key-id");
            orderType = bundle.getInt("key-int");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The arrow and the centred title are set only when the base class has supplied a banner.
        if (null != topBanner) {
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
    public void onReloadData() {
        // Each reload, including the first one at the end of initSuccessView, just sends the
        // detail request again.
        getSupplierOrderDetail();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with no data; rows arrive through setDatas once a response comes in.
        commonAdapter = new CommonAdapter<SupplierOrderDetailBean.OrderGoodInfoOutputVO>(mActivity, R.layout.item_supplier_order_detail, null) {
            @Override
            public void convert(ViewHolder holder, SupplierOrderDetailBean.OrderGoodInfoOutputVO orderGoodInfoOutputVO) {
                holder.setText(R.id.goodsNameTV, orderGoodInfoOutputVO.getGoodName());
                holder.setText(R.id.goodsNumTV, "x" + orderGoodInfoOutputVO.getGoodNum());
                String price = "0";
                if (orderGoodInfoOutputVO.getSettlementPrice() != null) {
                    // Zero and positive prices get a plus sign and lose trailing zeros (12.50
                    // gives "+12.5", 100 gives "+100" because toPlainString avoids the 1E+2 form);
                    // negatives print their absolute value after a minus with the scale kept, so
                    // -3.00 gives "-3.00"; a null price stays "0".
                    price = orderGoodInfoOutputVO.getSettlementPrice().compareTo(BigDecimal.ZERO) >= 0 ?
                            "+" + orderGoodInfoOutputVO.getSettlementPrice().stripTrailingZeros().toPlainString() :
                            "-" + orderGoodInfoOutputVO.getSettlementPrice().abs().toPlainString();
                }
                holder.setText(R.id.goodsPriceTV, price);
            }
        };
        // Wraps the goods adapter so one RecyclerView shows the header above the rows and the
        // footer below them; the header is bound by its layout id.
        mHeaderFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(commonAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int position, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.header_supplier_order_detail:
                        // This is the bean that onSuccess passed to setHeaderView.
                        SupplierOrderDetailBean data = (SupplierOrderDetailBean) o;
                        String orderAmount = "0";

                        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
                        // SaaS merchants see two values, settlement income and debt, inside
                        // layout_saas; everyone else sees only the settlement amount in
                        // orderAmountTV. Each branch sets both visibilities, because a recycled
                        // holder may still show the other branch's layout.
                        if (shopBean != null && shopBean.isSaasMerchant()) {
                            holder.setVisible(R.id.orderAmountTV, false);
                            holder.setVisible(R.id.layout_saas, true);
                            String tv_shouru = "0";
                            if (data.getSettlementAmount() != null) {
                                // Header amounts also strip zeros on negatives: -12.50 gives
                                // "-12.5" and 8.00 gives "+8"; a null amount keeps "0".
                                tv_shouru = data.getSettlementAmount().compareTo(BigDecimal.ZERO) >= 0 ?
                                        "+" + data.getSettlementAmount().stripTrailingZeros().toPlainString() :
                                        "-" + data.getSettlementAmount().abs().stripTrailingZeros().toPlainString();
                            }
                            if (data.getDebtAmount() != null) {
                                // orderAmount holds the debt amount here, formatted the same way,
                                // and ends up in tv_bucha.
                                orderAmount = data.getDebtAmount().compareTo(BigDecimal.ZERO) >= 0 ?
                                        "+" + data.getDebtAmount().stripTrailingZeros().toPlainString() :
                                        "-" + data.getDebtAmount().abs().stripTrailingZeros().toPlainString();
                            }
                            holder.setText(R.id.tv_shouru, tv_shouru);
                            holder.setText(R.id.tv_bucha, orderAmount);
                        } else {
                            if (data != null && data.getSettlementAmount() != null) {
                                orderAmount = data.getSettlementAmount().compareTo(BigDecimal.ZERO) >= 0 ?
                                        "+" + data.getSettlementAmount().stripTrailingZeros().toPlainString() :
                                        "-" + data.getSettlementAmount().abs().stripTrailingZeros().toPlainString();
                            }
                            holder.setVisible(R.id.orderAmountTV, true);
                            holder.setVisible(R.id.layout_saas, false);
                            holder.setText(R.id.orderAmountTV, orderAmount);
                        }
                        break;
                }
            }
        };

        // Inflated with no parent, so it has no layout params until they are set below;
        // MATCH_PARENT width lets the footer span the list.
        footer = View.inflate(mActivity, R.layout.footer_supplier_order_detail, null);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        footer.setLayoutParams(params);

        mHeaderFooterAdapter.setFooterView(footer);
        rv.setAdapter(mHeaderFooterAdapter);

        // The first request starts only after the adapters and footer exist, since onSuccess
        // writes into all of them.
        onReloadData();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_supplier_order_detail;
    }

    private void getSupplierOrderDetail() {
        // The request is built from orderId and orderType, with null as the third argument.
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getSupplierOrderDetail(orderId, orderType, null), new RequestListner<SupplierOrderDetailBean>(SupplierOrderDetailBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(SupplierOrderDetailBean supplierOrderDetailBean) throws Exception {
                // A null bean leaves the current view untouched; failures are reported as toasts
                // in onEnd.
                if (supplierOrderDetailBean != null) {
                    showSuccessView();
                    // Cleared before refilling so that a reload replaces the goods instead of
                    // appending to them.
                    allList.clear();
                    // getGoodsList() is checked for null here, as the footer code also
                    // does.
                    if (null != supplierOrderDetailBean.getGoodsList() && !supplierOrderDetailBean.getGoodsList().isEmpty()){
                        allList.addAll(supplierOrderDetailBean.getGoodsList());
                    }
                    // Each load starts collapsed: 8 goods show the first 5, and 3 goods show all
                    // 3.
                    commonAdapter.setDatas(getAllOrSomeList(false));
                    commonAdapter.notifyDataSetChanged();

                    // The header sits at position 0 with the bean as its data object, which
                    // onBindHeaderHolder casts back.
                    mHeaderFooterAdapter.setHeaderView(0, R.layout.header_supplier_order_detail, supplierOrderDetailBean);

                    // The footer is bound last; its notify calls refresh the whole wrapper after
                    // the header and rows are set.
                    bindFooterView(supplierOrderDetailBean);
                }

                return super.onSuccess(supplierOrderDetailBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Runs after the request whatever its outcome; only a failed result shows its
                // message as a toast.
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }
    /**
     * Fills the footer from one response. It runs on every successful load, so each row sets its
     * visibility both ways and the image row is cleared before it is refilled.
     */
    private void bindFooterView(final SupplierOrderDetailBean supplierOrderDetailBean) {
        TextView orderMarkTV = footer.findViewById(R.id.orderMarkTV);
        // Concatenating with "" gives setText a String whatever type the getter returns.
        orderMarkTV.setText("" + supplierOrderDetailBean.getOrderShortNum());
        TextView orderIdTV = footer.findViewById(R.id.orderIdTV);
        orderIdTV.setText(supplierOrderDetailBean.getOrderId());
        TextView createTimeTV = footer.findViewById(R.id.createTimeTV);
        createTimeTV.setText(supplierOrderDetailBean.getStatusCreateTime());

        LinearLayout finishedTimeLL = footer.findViewById(R.id.finishedTimeLL);
        TextView finishedTimeTV = footer.findViewById(R.id.finishedTimeTV);
        finishedTimeTV.setText(supplierOrderDetailBean.getStatusFinishedTime());
        // isEmpty treats null and "" alike, so the finish-time row shows only when a time is
        // present.
        if (TextUtils.isEmpty(supplierOrderDetailBean.getStatusFinishedTime())) {
            finishedTimeLL.setVisibility(View.GONE);
        }else {
            finishedTimeLL.setVisibility(View.VISIBLE);
        }

        LinearLayout refundTimeLL = footer.findViewById(R.id.refundTimeLL);
        TextView refundTimeTV = footer.findViewById(R.id.refundTimeTV);
        refundTimeTV.setText(supplierOrderDetailBean.getStatusRefundTime());
        if (TextUtils.isEmpty(supplierOrderDetailBean.getStatusRefundTime())) {
            refundTimeLL.setVisibility(View.GONE);
        }else {
            refundTimeLL.setVisibility(View.VISIBLE);
        }

        TextView deliveryTypeTV = footer.findViewById(R.id.deliveryTypeTV);
        deliveryTypeTV.setText(supplierOrderDetailBean.getDeliveryTypeString());

        final TextView showAllTV = footer.findViewById(R.id.showAllTV);
        // The toggle is hidden for five goods or fewer, which matches the five-row cut in
        // getAllOrSomeList.
        if (null != supplierOrderDetailBean.getGoodsList() && supplierOrderDetailBean.getGoodsList().size() <= 5) {
            showAllTV.setVisibility(View.GONE);
        }
        TextView tv_cut_delivery_amount = footer.findViewById(R.id.tv_cut_delivery_amount);
        LinearLayout layout_cut_delivery_amount = footer.findViewById(R.id.layout_cut_delivery_amount);
        // compareTo ignores scale, so a fee of 0.00 counts as zero and hides the row; a fee of
        // 5.50 shows as 5.5.
        if (supplierOrderDetailBean.getCutDeliveryFee() != null && BigDecimal.ZERO.compareTo(supplierOrderDetailBean.getCutDeliveryFee()) != 0) {
            layout_cut_delivery_amount.setVisibility(View.VISIBLE);
            tv_cut_delivery_amount.setText("配送费扣除：" + supplierOrderDetailBean.getCutDeliveryFee().stripTrailingZeros().toPlainString());
        } else {
            layout_cut_delivery_amount.setVisibility(View.GONE);
        }
        // Setting the listener replaces the one from the previous load. A click flips showAll,
        // swaps the adapter data between five rows and all rows, and refreshes both the goods
        // adapter and the wrapper.
        showAllTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showAll) {
                    showAllTV.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_up), null);
                    showAllTV.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.q10));
                    showAllTV.setText("展开全部");
                    showAll = false;
                    commonAdapter.setDatas(getAllOrSomeList(false));
                } else {
                    showAllTV.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_down), null);
                    showAllTV.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.q10));
                    showAllTV.setText("点击收起");
                    showAll = true;
                    commonAdapter.setDatas(getAllOrSomeList(true));
                }
                commonAdapter.notifyDataSetChanged();
                mHeaderFooterAdapter.notifyDataSetChanged();
            }
        });

        LinearLayout refundLL = footer.findViewById(R.id.refundLL);
        // order type 1: refund order
        if (orderType == 1) {
            refundLL.setVisibility(View.VISIBLE);
            TextView refundDesTV = footer.findViewById(R.id.refundDesTV);
            // Any refundType other than 1 or 2 leaves the description text as it was.
            if (supplierOrderDetailBean.getRefundType() == 1) {
                refundDesTV.setText("全部商品");
            }else if (supplierOrderDetailBean.getRefundType() == 2) {
                refundDesTV.setText("部分商品");
            }
            RecyclerView refundGoodsRV = footer.findViewById(R.id.refundGoodsRV);
            refundGoodsRV.setLayoutManager(new LinearLayoutManager(mActivity));
            // Refund goods get their own adapter in a nested list inside the footer, with the same
            // row layout and price formatting as the main list.
            refundGoodsRV.setAdapter(new CommonAdapter<SupplierOrderDetailBean.OrderGoodInfoOutputVO>(mActivity, R.layout.item_supplier_order_detail, supplierOrderDetailBean.getRefundGoodsList()){
                @Override
                public void convert(ViewHolder holder, SupplierOrderDetailBean.OrderGoodInfoOutputVO orderGoodInfoOutputVO) {
                    holder.setText(R.id.goodsNameTV, orderGoodInfoOutputVO.getGoodName());
                    holder.setText(R.id.goodsNumTV, "x" + orderGoodInfoOutputVO.getGoodNum());
                    String price = "0";
                    if (orderGoodInfoOutputVO.getSettlementPrice() != null) {
                        price = orderGoodInfoOutputVO.getSettlementPrice().compareTo(BigDecimal.ZERO) >= 0 ?
                                "+" + orderGoodInfoOutputVO.getSettlementPrice().stripTrailingZeros().toPlainString() :
                                "-" + orderGoodInfoOutputVO.getSettlementPrice().abs().toPlainString();
                    }
                    holder.setText(R.id.goodsPriceTV, price);
                }
            });
            TextView refundReasonTV = footer.findViewById(R.id.refundReasonTV);
            if (TextUtils.isEmpty(supplierOrderDetailBean.getRefundReason())) {
                refundReasonTV.setVisibility(View.GONE);
            }else {
                refundReasonTV.setVisibility(View.VISIBLE);
                refundReasonTV.setText(supplierOrderDetailBean.getRefundReason());
            }
            TextView refundContentTV = footer.findViewById(R.id.refundContentTV);
            if (TextUtils.isEmpty(supplierOrderDetailBean.getUserRefundContent())) {
                refundContentTV.setVisibility(View.GONE);
            }else {
                refundContentTV.setVisibility(View.VISIBLE);
                refundContentTV.setText(supplierOrderDetailBean.getUserRefundContent());
            }
            LinearLayout refundGoodsListLL = footer.findViewById(R.id.refundGoodsListLL);
            // Removing the old images first keeps a reload from adding a second set of thumbnails.
            refundGoodsListLL.removeAllViews();
            if (supplierOrderDetailBean.getRefundUrls() == null || supplierOrderDetailBean.getRefundUrls().isEmpty()) {
                refundGoodsListLL.setVisibility(View.GONE);
            }else {
                refundGoodsListLL.setVisibility(View.VISIBLE);
                for (int i = 0; i < supplierOrderDetailBean.getRefundUrls().size(); i++) {
                    String s = supplierOrderDetailBean.getRefundUrls().get(i);
                    ImageView imageView = new ImageView(mActivity);
                    // The size and margin are raw pixel values, because LayoutParams takes pixels.
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                            171,
                            171
                    );
                    ((LinearLayout.LayoutParams) params).rightMargin = 30;
                    imageView.setLayoutParams(params);
                    LoadImgUtils.loadImageWithThumb(imageView, s);
                    refundGoodsListLL.addView(imageView);
                    // Copied into a final local so that each click handler keeps its own index;
                    // tapping the third image opens the viewer at index 2 with the whole URL list.
                    final int position = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.toSimplePhotosActivity(mActivity, position, supplierOrderDetailBean.getRefundUrls());
                        }
                    });
                }
            }
            // Refreshes the wrapper so the footer's new content and height are drawn.
            mHeaderFooterAdapter.notifyDataSetChanged();
        } else {
            refundLL.setVisibility(View.GONE);
            mHeaderFooterAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Returns a new list copied from allList: all items when showAll is true, otherwise at most
     * the first five. For example, 7 goods give 5 when collapsed and 7 when expanded, and an empty
     * allList gives an empty list.
     */
    private List getAllOrSomeList(boolean showAll) {
        List list = new ArrayList();
        if (showAll) {
            list.addAll(allList);
        } else {
            if (allList.size() > 5) {
                // subList is only a view of allList; copying it into a new list keeps a later
                // allList.clear() from changing the adapter's data.
                list.addAll(allList.subList(0, 5));
            } else {
                list.addAll(allList);
            }
        }
        return list;
    }
}
