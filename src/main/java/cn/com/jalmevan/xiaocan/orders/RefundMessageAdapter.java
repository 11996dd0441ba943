/*
 * Recycler adapter for refund messages, where each RefundMsgBean becomes one item_refund_msg row
 * on a light grey background. It has one view type. Each holder fills nine text fields: refund
 * time, customer name and phone, order id, short order number, order creation time, refund type,
 * reason and goods.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.RefundMsgBean;

import java.util.List;

public class RefundMessageAdapter extends BaseRecyclerViewAdapter<RefundMsgBean> {
    public RefundMessageAdapter(Context context, List<RefundMsgBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<RefundMsgBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item's root view are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_refund_msg, null);
        return new ViewHolder(view);
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    /**
     * Inner class, so each holder keeps a reference to the adapter instance that created it.
     */
    class ViewHolder extends BaseRecyclerViewHolder<RefundMsgBean> {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, RefundMsgBean data) {
            // Same grey as the list background set in RefundMessageFragment, so rows blend into
            // the list.
            itemView.setBackgroundColor(Color.parseColor("#f6f6f6"));
            NoNullUtils.setText((TextView) findViewById(R.id.refundDateTV), data.getCreateTime());
            NoNullUtils.setText((TextView) findViewById(R.id.nameTV), data.getUserName());
            NoNullUtils.setText((TextView) findViewById(R.id.phoneTV), data.getUserTel());
            NoNullUtils.setText((TextView) findViewById(R.id.orderIdTV), data.getOrderId());
            NoNullUtils.setText((TextView) findViewById(R.id.orderCodeTV), data.getOrderShortNum());
            NoNullUtils.setText((TextView) findViewById(R.id.orderCreateTV), data.getOrderCreateTime());
            NoNullUtils.setText((TextView) findViewById(R.id.refundTypeTV), data.getRefundTypeStr());
            NoNullUtils.setText((TextView) findViewById(R.id.refundReasonTV), data.getRefundReason());
            NoNullUtils.setText((TextView) findViewById(R.id.refundGoodsTV), data.getRefundGoodsStr());
        }
    }
}
