/*
 * Binds refund-order records into list rows that all share one layout. Each OrderViewHolder looks
 * up its TextViews lazily through getters, and bindData fills them from a RefundOrderBean through
 * NoNullUtils helpers. The reason-detail row is shown only when the bean has refund content.
 * Tapping the phone number places a call through RunTimePermissionUtils.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.RefundOrderBean;

import java.util.List;

public class PenddingRefundListAdapter extends BaseRecyclerViewAdapter<RefundOrderBean> {
    private FragmentManager fragmentManager;
    /**
     * The context must be an Activity, because the phone click handler casts it to one when it
     * places a call.
     */
    public PenddingRefundListAdapter(Context context, List<RefundOrderBean> list, FragmentManager fragmentManager) {
        super(context, list);
        this.fragmentManager=fragmentManager;

    }

    @Override
    protected BaseRecyclerViewHolder<RefundOrderBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new OrderViewHolder(inflater.inflate(R.layout.item_pendding_refund_list ,parent, false));
    }

    /**
     * A single view type, so every row is inflated from item_pendding_refund_list.
     */
    @Override
    protected int getViewType(int position) {
       return 0;
    }



    public class OrderViewHolder extends BaseRecyclerViewHolder<RefundOrderBean>{
        private TextView  orderCodeTV;
        private TextView  createTimeTV;
        private TextView  amountTV;
        private TextView  goodsTV;
        private TextView  userNameTV;
        private TextView  refundTimeTV;
        private TextView  reasonTV;
        private TextView  reasonDetailTV;
        private TextView  phoneTV;
        private TextView  shortIdTV;
        public OrderViewHolder(View itemView) {
               super(itemView);
               itemView.setBackgroundDrawable(null);
        }
        /**
         * Each getter caches its view in a field and calls findViewById again only when the base
         * class's isNeedNew reports that the cached value must be replaced.
         */
        public TextView getOrderCodeTV() {
            if(isNeedNew(orderCodeTV)){
                orderCodeTV=((TextView)findViewById(R.id.tv_order_code));
            }
            return orderCodeTV;
        }

        public TextView getCreateTimeTV() {
            if(isNeedNew(createTimeTV)){
                createTimeTV=((TextView)findViewById(R.id.tv_order_create_time));
            }
            return createTimeTV;
        }
        public TextView getAmountTV() {
            if(isNeedNew(amountTV)){
                amountTV=((TextView)findViewById(R.id.tv_amount));
            }
            return amountTV;
        }
        public TextView getGoodsTV() {
            if(isNeedNew(goodsTV)){
                goodsTV=((TextView)findViewById(R.id.tv_goods));
            }
            return goodsTV;
        }
        public TextView getUserNameTV() {
            if(isNeedNew(userNameTV)){
                userNameTV=((TextView)findViewById(R.id.tv_name));
            }
            return userNameTV;
        }
        public TextView getRefundTimeTV() {
            if(isNeedNew(refundTimeTV)){
                refundTimeTV=((TextView)findViewById(R.id.tv_order_refund_time));
            }
            return refundTimeTV;
        }
        public TextView getReasonTV() {
            if(isNeedNew(reasonTV)){
                reasonTV=((TextView)findViewById(R.id.tv_reason));
            }
            return reasonTV;
        }
        public TextView getReasonDetailTV() {
            if(isNeedNew(reasonDetailTV)){
                reasonDetailTV=((TextView)findViewById(R.id.tv_reason_detail));
            }
            return reasonDetailTV;
        }
        public TextView getPhoneTV() {
            if(isNeedNew(phoneTV)){
                phoneTV=((TextView)findViewById(R.id.tv_phone));
            }
            return phoneTV;
        }
        public TextView getShortIdTV() {
            if(isNeedNew(shortIdTV)){
                shortIdTV=((TextView)findViewById(R.id.tv_order_code_short));
            }
            return shortIdTV;
        }
        @Override
        protected void bindData(int i, final RefundOrderBean bean) {
            NoNullUtils.setText(getUserNameTV(),bean.getUserName());
            // stripTrailingZeros and toPlainString drop trailing zeros without scientific
            // notation: 12.50 shows "12.5" and 10.00 shows "10". A null amount shows an empty
            // string.
            NoNullUtils.setText(getAmountTV(),bean.getRefundAmount()!=null?""+bean.getRefundAmount().stripTrailingZeros().toPlainString():"");
            NoNullUtils.setText(getOrderCodeTV(),bean.getOrderId());
            NoNullUtils.setText(getCreateTimeTV(),bean.getOrderCreateTime());
            NoNullUtils.setText(getRefundTimeTV(),bean.getCreateTime());
            NoNullUtils.setText(getGoodsTV(),bean.getRefundGoodsDetail());
            NoNullUtils.setText(getReasonTV(),bean.getRefundReason());
            NoNullUtils.setText(getPhoneTV(),bean.getLinkTel());
            // String concatenation always adds the "#" prefix, so a null short number reads
            // "#null".
            NoNullUtils.setText(getShortIdTV(),"#"+bean.getOrderShortNum());
              // Both branches set visibility because holders are recycled; without the else a
              // reused row would still show the previous order's detail.
              if (!NoNullUtils.isEmpty(bean.getRefundContent())){
                NoNullUtils.setText(getReasonDetailTV(),bean.getRefundContent());
                NoNullUtils.setVisible(getReasonDetailTV(),true);
              }else {
                  NoNullUtils.setVisible(getReasonDetailTV(),false);
              }
            // The listener is replaced on every bind so it captures the bean currently shown in
            // this row.
            NoNullUtils.setOnClickListener(getPhoneTV(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean!=null&&!NoNullUtils.isEmpty(bean.getLinkTel())){
                        // Nothing happens when the number is empty; the cast throws if the adapter
                        // was built with a non-Activity context.
                        RunTimePermissionUtils.onCall((Activity) PenddingRefundListAdapter.this.context,bean.getLinkTel(),null);
                    }
                }
            });
        }


    }

}
