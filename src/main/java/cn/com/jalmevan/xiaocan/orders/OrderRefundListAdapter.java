/*
 * Shows refund records: customer name, refund amount, order number, order and refund times,
 * refunded goods and a coloured status, plus the final amount and goods when a record carries
 * them. Each holder caches its views, fills them from a RefundOrderBean on bind, and wires two
 * actions: the phone icon dials the record's contact number through RunTimePermissionUtils, and
 * the detail link opens the refund status screen by complaint id. Both actions cast the adapter's
 * context to Activity, so the adapter must be built with an Activity.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.RefundOrderBean;

import java.math.BigDecimal;
import java.util.List;

public class OrderRefundListAdapter extends BaseRecyclerViewAdapter<RefundOrderBean> {

    private FragmentManager fragmentManager;

    public OrderRefundListAdapter(Context context, List<RefundOrderBean> datas, FragmentManager fragmentManager) {
        super(context, datas);

        this.fragmentManager = fragmentManager;
    }

    @Override
    protected BaseRecyclerViewHolder<RefundOrderBean> getViewHolder(Context context, ViewGroup parent, int viewType) {

        return new OrderViewHolder(inflater.inflate(R.layout.item_order_refund_list, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses one layout, so a single view type covers every position.
        return 0;
    }


    public class OrderViewHolder extends BaseRecyclerViewHolder<RefundOrderBean> {

        private TextView orderCodeTV;
        private TextView createTimeTV;
        private TextView amountTV;
        private TextView orderStatusTV;
        private ImageView telIV;
        private TextView toDetailTV;
        private TextView userNameTV;
        private TextView refundTimeTV;
        private TextView goodsTV;
        private LinearLayout mRealAmountLayout;
        private LinearLayout mRealGoodsLayout;
        private TextView mRealAmountTV;
        private TextView mRealGoodsTV;


        public OrderViewHolder(View itemView) {
            super(itemView);
            // Clears whatever background the inflated row root carries.
            itemView.setBackgroundDrawable(null);

        }


        /**
         * Each getter finds its view once and keeps it in the field, searching again only when
         * isNeedNew asks for it.
         */
        public TextView getOrderCodeTV() {
            if (isNeedNew(orderCodeTV)) {
                orderCodeTV = (TextView) findViewById(R.id.tv_order_code);
            }
            return orderCodeTV;
        }

        public TextView getCreateTimeTV() {
            if (isNeedNew(createTimeTV)) {
                createTimeTV = (TextView) findViewById(R.id.tv_order_create_time);
            }
            return createTimeTV;
        }

        public TextView getAmountTV() {
            if (isNeedNew(amountTV)) {
                amountTV = (TextView) findViewById(R.id.tv_amount);
            }
            return amountTV;
        }

        public TextView getGoodsTV() {
            if (isNeedNew(goodsTV)) {
                goodsTV = (TextView) findViewById(R.id.tv_goods);
            }
            return goodsTV;
        }

        public TextView getOrderStatusTV() {
            if (isNeedNew(orderStatusTV)) {
                orderStatusTV = (TextView) findViewById(R.id.tv_order_status);
            }
            return orderStatusTV;
        }

        public ImageView getTelIV() {
            if (isNeedNew(telIV)) {
                telIV = (ImageView) findViewById(R.id.iv_call);
            }
            return telIV;
        }

        public TextView getUserNameTV() {
            if (isNeedNew(userNameTV)) {
                userNameTV = (TextView) findViewById(R.id.tv_name);
            }
            return userNameTV;
        }

        public TextView getToDetailTV() {
            if (isNeedNew(toDetailTV)) {
                toDetailTV = (TextView) findViewById(R.id.tv_to_detail);
            }
            return toDetailTV;
        }

        public TextView getRefundTimeTV() {
            if (isNeedNew(refundTimeTV)) {
                refundTimeTV = (TextView) findViewById(R.id.tv_order_refund_time);
            }
            return refundTimeTV;
        }

        public LinearLayout getmRealAmountLayout() {
            if (isNeedNew(mRealAmountLayout)) {
                mRealAmountLayout = (LinearLayout) findViewById(R.id.layout_real_amount);
            }
            return mRealAmountLayout;
        }

        public LinearLayout getmRealGoodsLayout() {
            if (isNeedNew(mRealGoodsLayout)) {
                mRealGoodsLayout = (LinearLayout) findViewById(R.id.layout_real_goods);
            }
            return mRealGoodsLayout;
        }

        public TextView getmRealAmountTV() {
            if (isNeedNew(mRealAmountTV)) {
                mRealAmountTV = (TextView) findViewById(R.id.tv_real_amount);
            }
            return mRealAmountTV;
        }


        public TextView getmRealGoodsTV() {
            if (isNeedNew(mRealGoodsTV)) {
                mRealGoodsTV = (TextView) findViewById(R.id.tv_real_goods);
            }
            return mRealGoodsTV;
        }


        @Override
        protected void bindData(int position, final RefundOrderBean bean) {

            // The name, order id and both times are shown as the bean gives them, with no
            // formatting.
            NoNullUtils.setText(getUserNameTV(), bean.getUserName());
            // A null refund amount shows empty text; otherwise trailing zeros are dropped and
            // plain notation is kept, so 12.50 shows as 12.5 and 20.00 as 20 rather than 2E+1.
            NoNullUtils.setText(getAmountTV(), bean.getRefundAmount() == null ? "" : ("" + bean.getRefundAmount().stripTrailingZeros().toPlainString()));
            NoNullUtils.setText(getOrderCodeTV(), bean.getOrderId());
            NoNullUtils.setText(getCreateTimeTV(), bean.getOrderCreateTime());
            NoNullUtils.setText(getRefundTimeTV(), bean.getCreateTime());
            NoNullUtils.setText(getGoodsTV(), bean.getRefundGoodsDetail());

            // The final refund amount arrives as text and is parsed into a BigDecimal for the same
            // formatting, so "8.00" shows as 8; the text must be numeric, because the BigDecimal
            // constructor throws NumberFormatException otherwise.
            if (!NoNullUtils.isEmpty(bean.getRealrefundAmount())) {
                NoNullUtils.setVisible(getmRealAmountLayout(), true);
                NoNullUtils.setText(getmRealAmountTV(), new BigDecimal(bean.getRealrefundAmount()).stripTrailingZeros().toPlainString() + "");
            } else {
                // Hidden explicitly because holders are recycled; without this, a row with no
                // final amount would keep the layout shown for an earlier record.
                NoNullUtils.setVisible(getmRealAmountLayout(), false);
            }
            // The final goods follow the same show-or-hide rule, keyed on a non-empty description.
            if (!NoNullUtils.isEmpty(bean.getFinalRefundGoodsDesc())) {
                NoNullUtils.setVisible(getmRealGoodsLayout(), true);
                NoNullUtils.setText(getmRealGoodsTV(), bean.getFinalRefundGoodsDesc());
            } else {
                NoNullUtils.setVisible(getmRealGoodsLayout(), false);
            }

            // Status 1 is refunding, 2 is refund complete and 3 is refund failed; any other code
            // shows unknown in the same grey as complete.
            switch (bean.getRefundStatus()) {
                case 1:
                    NoNullUtils.setText(getOrderStatusTV(), "退款中");
                    // The colours are ARGB hex strings, parsed again on each bind.
                    NoNullUtils.setTextColor(getOrderStatusTV(), Color.parseColor("#FF94C162"));
                    break;

                case 2:
                    NoNullUtils.setText(getOrderStatusTV(), "退款完成");
                    NoNullUtils.setTextColor(getOrderStatusTV(), Color.parseColor("#FF787878"));
                    break;

                case 3:
                    //退款失败
                    NoNullUtils.setText(getOrderStatusTV(), "退款失败");
                    NoNullUtils.setTextColor(getOrderStatusTV(), Color.parseColor("#FFFF4A61"));
                    break;

                default:
                    NoNullUtils.setText(getOrderStatusTV(), "未知");
                    NoNullUtils.setTextColor(getOrderStatusTV(), Color.parseColor("#FF787878"));
                    break;
            }

            NoNullUtils.setOnClickListener(getTelIV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The contact number comes from the bean captured at this bind, so a recycled
                    // holder dials the record it currently shows; the third argument is null.
                    RunTimePermissionUtils.onCall((Activity) context, bean.getLinkTel(), null);
                }
            });

            NoNullUtils.setOnClickListener(getToDetailTV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (bean != null) {
                        // The detail screen is opened with the complaint id, not the order id.
                        JumpUtils.toTakeoutRefundStatusFragment((Activity) context, bean.getComplaintId());
                    }
                }
            });

        }


    }
}
