/*
 * Lists delivery fee bill entries as one item_shop_delivery_bill row per ShopDeliveryFeeBillBean,
 * with description, optional order id, time and fee. getViewType always returns 0, so there is a
 * single row type. The holder caches its text views after a lazy lookup. bindData sets every view,
 * including visibility and selected state, each time, so a recycled row keeps nothing from its
 * previous bean.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ShopDeliveryFeeBillBean;

import java.util.List;

public class DeliveryBillListAdapter extends BaseRecyclerViewAdapter<ShopDeliveryFeeBillBean> {
    public DeliveryBillListAdapter(Context context, List<ShopDeliveryFeeBillBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected BillViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BillViewHolder(inflater.inflate(R.layout.item_shop_delivery_bill, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    /**
     * Getters fetch each view by id when isNeedNew reports that the cached field needs it, and
     * reuse it otherwise. tvOrderNoTitle maps to tv_no and tvHint maps to tv_hint.
     */
    public class BillViewHolder extends BaseRecyclerViewHolder<ShopDeliveryFeeBillBean>{

        TextView tvIncomeTitle;

        TextView tvOrderNoTitle;
        TextView tvOrderId;
        TextView tvOrderTime;
        TextView tvAmountChange;
        TextView tvHint;
        public BillViewHolder(View itemView) {
            super(itemView);
            // The white background is applied once per holder at creation, not on every bind.
            itemView.setBackgroundResource(R.color.white);
        }

        public TextView getTvIncomeTitle() {
            if (isNeedNew(tvIncomeTitle)) {
                tvIncomeTitle = findViewById(R.id.tvIncomeTitle);
            }
            return tvIncomeTitle;
        }

        public TextView getTvOrderId() {
            if (isNeedNew(tvOrderId)) {
                tvOrderId = findViewById(R.id.tvOrderId);
            }
            return tvOrderId;
        }

        public TextView getTvOrderTime() {
            if (isNeedNew(tvOrderTime)) {
                tvOrderTime = findViewById(R.id.tvOrderTime);
            }
            return tvOrderTime;
        }

        public TextView getTvAmountChange() {
            if (isNeedNew(tvAmountChange)) {
                tvAmountChange = findViewById(R.id.tvAmountChange);
            }
            return tvAmountChange;
        }

        public TextView getTvHint() {
            if (isNeedNew(tvHint)) {
                tvHint = findViewById(R.id.tv_hint);
            }
            return tvHint;
        }

        public TextView getTvOrderNoTitle() {
            if (isNeedNew(tvOrderNoTitle)) {
                tvOrderNoTitle = findViewById(R.id.tv_no);
            }
            return tvOrderNoTitle;
        }

        @Override
        protected void bindData(int position, ShopDeliveryFeeBillBean shopDeliveryFeeBillBean) {

            getTvIncomeTitle().setText(shopDeliveryFeeBillBean.getDescription());
            // The order label and order id are shown together only when the bean has a non-empty
            // order id. Both branches set visibility explicitly because a recycled row may still
            // hold the opposite state.
            if (!NoNullUtils.isEmpty(shopDeliveryFeeBillBean.getOrderId())) {
                getTvOrderId().setText(shopDeliveryFeeBillBean.getOrderId());
                NoNullUtils.setVisible(getTvOrderNoTitle(), true);
                NoNullUtils.setVisible(getTvOrderId(), true);
            } else {
                NoNullUtils.setVisible(getTvOrderNoTitle(), false);
                NoNullUtils.setVisible(getTvOrderId(), false);
            }
            getTvOrderTime().setText(shopDeliveryFeeBillBean.getTime());
            getTvAmountChange().setText(shopDeliveryFeeBillBean.getDeliveryFee());
            // The view is selected only when flow equals 1, and any other flow value clears it.
            // The selected state therefore always matches the bean being bound.
            getTvAmountChange().setSelected(shopDeliveryFeeBillBean.getFlow() == 1);
            // The hint view is hidden on every row of this list, whatever the bean holds.
            NoNullUtils.setVisible(getTvHint(), false);


        }
    }
}
