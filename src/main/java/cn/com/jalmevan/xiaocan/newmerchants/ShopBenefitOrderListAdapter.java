/*
 * Binds benefit purchase orders into rows showing the name, price, validity range, purchase time,
 * order id and a status label. The holder looks up each view lazily through its getters, and
 * bindData fills them for the current order. Only status 0 shows a pay button, which opens the
 * payment screen for that order, so the adapter's context must be an Activity.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitOrderBean;

import java.util.List;

public class ShopBenefitOrderListAdapter extends BaseRecyclerViewAdapter<ShopBenefitOrderBean> {
    public ShopBenefitOrderListAdapter(Context context, List<ShopBenefitOrderBean> datas) {
        super(context, datas);
    }

    public class ViewHolder extends BaseRecyclerViewHolder<ShopBenefitOrderBean> {
        TextView titleTV;
        TextView beginTimeTV;
        TextView statusTV;
        TextView payTV;
        TextView amountTV;
        TextView createTimeTV;
        TextView orderCodeTV;
        View topDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundResource(R.color.transparent);

        }

        public TextView getTitleTV(){
            if (isNeedNew(titleTV)){
                titleTV = findViewById(R.id.tv_title);
            }
            return titleTV;
        }
        public TextView getBeginTimeTV(){
            if (isNeedNew(beginTimeTV)){
                beginTimeTV = findViewById(R.id.tv_beginTime);
            }
            return beginTimeTV;
        }

        public View getTopDivider(){
            if (isNeedNew(topDivider)){
                topDivider = findViewById(R.id.top_divider);
            }
            return topDivider;
        }

        public TextView getAmountTV(){
            if (isNeedNew(amountTV)){
                amountTV = findViewById(R.id.tv_amount);
            }
            return amountTV;
        }
        public TextView getCreateTimeTV(){
            if (isNeedNew(createTimeTV)){
                createTimeTV = findViewById(R.id.tv_createTime);
            }
            return createTimeTV;
        }
        public TextView getOrderCodeTV(){
            if (isNeedNew(orderCodeTV)){
                orderCodeTV = findViewById(R.id.tv_order_code);
            }
            return orderCodeTV;
        }

        public TextView getPayTV(){
            if (isNeedNew(payTV)){
                payTV = findViewById(R.id.tv_pay);
            }
            return payTV;
        }

        public TextView getStatusTV(){
            if (isNeedNew(statusTV)){
                statusTV = findViewById(R.id.tv_status);
            }
            return statusTV;
        }

        @Override
        protected void bindData(final int position, final ShopBenefitOrderBean shopBenefitBean) {
            getTitleTV().setText(shopBenefitBean.getBenefitName());
            // The price gets a ￥ prefix by string concatenation, so it appears exactly as the bean
            // returns it.
            getAmountTV().setText("￥"+shopBenefitBean.getPrice());
            getBeginTimeTV().setText("生效日期："+shopBenefitBean.getStartDate()+"至"+shopBenefitBean.getEndDate());
            getCreateTimeTV().setText("购买时间："+shopBenefitBean.getCreatedAt());
            getOrderCodeTV().setText("订单号："+shopBenefitBean.getOrderId());
            // Status mapping: 0 shows the pay button and its own label; 2 and 3 hide the button
            // and show their labels; any other value, such as 1, hides the button and clears the
            // label. Each branch sets the button's visibility because a recycled holder may come
            // from a status-0 row.
            if (shopBenefitBean.getStatus() == 0){
                getPayTV().setVisibility(View.VISIBLE);
                getPayTV().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Casts context to Activity, so this adapter must be built with an
                        // Activity context or the click throws ClassCastException. The false flag
                        // is passed through to JumpUtils unchanged.
                        JumpUtils.toTakeoutPayFragment((Activity) context, shopBenefitBean.getOrderId(), false);
                    }
                });
                getStatusTV().setText("待支付");
            }else if (shopBenefitBean.getStatus() == 2) {
                getPayTV().setVisibility(View.GONE);
                getStatusTV().setText("已取消");
            }else if (shopBenefitBean.getStatus() == 3) {
                getPayTV().setVisibility(View.GONE);
                getStatusTV().setText("已退款");
            }else {
                getPayTV().setVisibility(View.GONE);
                // Sets empty text rather than leaving the view untouched, so a reused holder does
                // not keep the previous order's label.
                getStatusTV().setText("");
            }


            // The divider appears only above the first row; other rows hide it explicitly for the
            // same recycling reason.
            NoNullUtils.setVisible(getTopDivider(), position == 0);
        }
    }

    @Override
    protected int getViewType(int position) {
        // All rows use one layout, so there is a single view type.
        return 0;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        // Inflated without attaching; RecyclerView adds the item view itself.
        return new ViewHolder(inflater.inflate(R.layout.item_shop_benefit_order, viewGroup, false));
    }
}
