/*
 * Shows delivery fee bills with one row per ShopDeliveryFeeBillBean: date, working hours, total
 * delivery fee and delivery fee. getViewType always returns 0, so every row uses the same
 * item_shop_delivery_bill_hour layout. Each holder looks up its text views lazily and keeps them
 * in fields for later binds.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ShopDeliveryFeeBillBean;

import java.util.List;

public class DeliveryBillHourListAdapter extends BaseRecyclerViewAdapter<ShopDeliveryFeeBillBean> {
    public DeliveryBillHourListAdapter(Context context, List<ShopDeliveryFeeBillBean> dataList){
        super(context, dataList);
    }

    @Override
    protected BillViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BillViewHolder(inflater.inflate(R.layout.item_shop_delivery_bill_hour, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    /**
     * Each getter finds its view by id only when isNeedNew says the cached field must be
     * refreshed, and otherwise returns the cached reference. bindData goes through the getters, so
     * lookups happen on first use.
     */
    public class BillViewHolder extends BaseRecyclerViewHolder<ShopDeliveryFeeBillBean>{

        TextView tvDate;
        TextView tvTotalHours;
        TextView tvTotalAmount;
        TextView tvAmountHour;
        public BillViewHolder(View itemView) {
            super(itemView);
            // The white background is applied once when the holder is created, not on every bind.
            itemView.setBackgroundResource(R.color.white);
        }

        public TextView getTvDate() {
            if (isNeedNew(tvDate)) {
                tvDate = findViewById(R.id.tv_date);
            }
            return tvDate;
        }


        public TextView getTvTotalHours() {
            if (isNeedNew(tvTotalHours)) {
                tvTotalHours = findViewById(R.id.tv_hours);
            }
            return tvTotalHours;
        }


        public TextView getTvTotalAmount() {
            if (isNeedNew(tvTotalAmount)) {
                tvTotalAmount = findViewById(R.id.tv_total_amount);
            }
            return tvTotalAmount;
        }

        public TextView getTvAmountHour() {
            if (isNeedNew(tvAmountHour)) {
                tvAmountHour = findViewById(R.id.tv_amount_hour);
            }
            return tvAmountHour;
        }

        /**
         * Every text is set on each bind because holders are reused across beans. tv_hours
         * receives the working hours, and tv_amount_hour receives the plain delivery fee.
         */
        @Override
        protected void bindData(int position, ShopDeliveryFeeBillBean shopDeliveryFeeBillBean) {

            getTvDate().setText(shopDeliveryFeeBillBean.getTime());
            getTvTotalAmount().setText(shopDeliveryFeeBillBean.getTotalDeliveryFee());
            getTvTotalHours().setText(shopDeliveryFeeBillBean.getWorkingHour());
            getTvAmountHour().setText(shopDeliveryFeeBillBean.getDeliveryFee());
        }
    }


}
