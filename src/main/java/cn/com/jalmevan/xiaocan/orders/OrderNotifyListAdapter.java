/*
 * Shows takeout orders as rows with a tag, order number, amount and pickup-notice time, plus a
 * button that tells the customer to collect the food. Tapping the button on a row not yet notified
 * opens a confirmation dialog, and confirming sends a notify request for that order id through
 * IonNetInterface. On success the holder finds the order by id in the adapter's shared list, marks
 * it notified with the current time and redraws that row.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.OrderNotifyBean;

import java.util.List;

public class OrderNotifyListAdapter extends BaseRecyclerViewAdapter<OrderNotifyBean> {

    /**
     * Shared by every holder of this adapter; each confirmation replaces the reference with a new
     * dialog.
     */
    private CstDialog notifyDialog;

    public OrderNotifyListAdapter(Context context, List<OrderNotifyBean> datas) {
        super(context, datas);
    }

    @Override
    protected BaseRecyclerViewHolder<OrderNotifyBean> getViewHolder(Context context, ViewGroup parent, int viewType) {

        return new OrderViewHolder(inflater.inflate(R.layout.item_order_notify_list, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }


    public class OrderViewHolder extends BaseRecyclerViewHolder<OrderNotifyBean> {

        private TextView tagTV;
        private TextView orderCodeTV;
        private TextView notifyTimeTV;
        private TextView amountTV;
        private TextView notifyTV;

        public OrderViewHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundDrawable(null);
        }


        /**
         * Each getter looks its view up once and keeps it in the field, searching again only when
         * isNeedNew asks for it.
         */
        public TextView getTagTV() {
            if (isNeedNew(tagTV)) {
                tagTV = (TextView) findViewById(R.id.tv_order_tag);
            }
            return tagTV;
        }

        public TextView getOrderCodeTV() {
            if (isNeedNew(orderCodeTV)) {
                orderCodeTV = (TextView) findViewById(R.id.tv_order_code);
            }
            return orderCodeTV;
        }

        public TextView getNotifyTimeTV() {
            if (isNeedNew(notifyTimeTV)) {
                notifyTimeTV = (TextView) findViewById(R.id.tv_notify_time);
            }
            return notifyTimeTV;
        }

        public TextView getAmountTV() {
            if (isNeedNew(amountTV)) {
                amountTV = (TextView) findViewById(R.id.tv_amount);
            }
            return amountTV;
        }

        public TextView getNotifyTV() {
            if (isNeedNew(notifyTV)) {
                notifyTV = (TextView) findViewById(R.id.tv_notify_btn);
            }
            return notifyTV;
        }

        @Override
        protected void bindData(final int position, final OrderNotifyBean bean) {

            // The tag joins the short number and the type string, so short number 12 and type T
            // render as #12【T】.
            NoNullUtils.setText(getTagTV(), "#" + bean.getOrderShortNum() + "【" + bean.getOrderTypeStr() + "】");
            NoNullUtils.setText(getOrderCodeTV(), "订单号码： " + bean.getOrderId());
            NoNullUtils.setText(getAmountTV(), "订单金额： " + bean.getAmount());

            // Only a flag of exactly 1 counts as notified; any other value gets the red notify
            // button and a dash in place of the time.
            if (bean.getIsNotifyUserTakeFood() == 1) {
                NoNullUtils.setText(getNotifyTimeTV(), "通知时间： " + bean.getNotifyUserTakeFoodTime());
                NoNullUtils.setText(getNotifyTV(), "已通知");
                NoNullUtils.setBackgroundDrawable(context, getNotifyTV(), R.drawable.shape_bg_gray_ffa4af_solid_r5);
            } else {
                NoNullUtils.setText(getNotifyTimeTV(), "通知时间： -");
                NoNullUtils.setText(getNotifyTV(), "通知取餐");
                NoNullUtils.setBackgroundDrawable(context, getNotifyTV(), R.drawable.shape_btn_red_f2596c_d93f4a_selector);
            }

            // The listener is attached in both states, so it rechecks the flag at click time; rows
            // already notified ignore taps and never open the dialog.
            NoNullUtils.setOnClickListener(getNotifyTV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getIsNotifyUserTakeFood() != 1) {
                        showDoneDialog(position, bean.getOrderId());
                    }
                }
            });

        }

        private void showDoneDialog(final int position, final String orderId) {
            notifyDialog = new CstDialog(context, new CstDialog.CstDialogOnClickListener() {

                @Override
                public void onClickSure() {
                    done(position, orderId);
                }

                @Override
                public void onClickCancel() {

                }
            });

            notifyDialog.setTitle("确定通知此订单");
            notifyDialog.show();
        }

        private void done(final int position, final String orderId) {
            // An empty order id stops here with a toast, before any request is built.
            if (NoNullUtils.isEmpty(orderId)) {
                AlyToast.show("订单数据为空");
                return;
            }

            // The shop id is turned into text by concatenation, and the second argument is passed
            // as null.
            RequestParem requestParem = RequestParemUtils.getTakeoutOrderNotify(UserInfoUtils.getShopBean().getId() + "", null, orderId);
            RequestListner listner = new RequestListner<String>(String.class) {
                @Override
                public void onEnd(ResultMessage e) {
                    // The base handler runs first; then the result decides between updating the
                    // row and showing the server's message.
                    super.onEnd(e);
                    if (e.isSuccess()) {
                        // The row is found by id rather than by the bound position, so the update
                        // lands where that order sits when the response arrives; if the order is
                        // no longer in the list, nothing changes.
                        int index = indexOfOrder(orderId);
                        if (index >= 0) {
                            OrderNotifyBean orderNotifyBean = list.get(index);
                            orderNotifyBean.setIsNotifyUserTakeFood(1);
                            // The bean is changed locally to match the server: the flag is set to
                            // 1 and the current time is formatted by TimeUtils, and
                            // notifyItemChanged then rebinds only that row into the notified
                            // state.
                            orderNotifyBean.setNotifyUserTakeFoodTime(TimeUtils.getStrDate(System.currentTimeMillis(), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND));
                            notifyItemChanged(index);
                        }
                    } else {
                        AlyToast.show(e.getMessage());
                    }
                }
            };
            IonNetInterface.get().doRequest(requestParem, listner);
        }

        /**
         * A linear scan that returns the first index whose order id equals the given one, or -1 if
         * none does; equals is called on the argument, which done has already checked with
         * isEmpty.
         */
        private int indexOfOrder(String orderId) {
            for (int i = 0; i < list.size(); i++) {
                if (orderId.equals(list.get(i).getOrderId())) {
                    return i;
                }
            }
            return -1;
        }
    }
}
