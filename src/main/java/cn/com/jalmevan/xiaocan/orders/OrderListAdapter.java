/*
 * Binds each OrderBean into an item_order_list row and picks which action buttons show, based on
 * the order's status, pickup type, refund state, cancel flag, the shop's earth-merchant flag and
 * the two button flags given at construction. Each action goes through a CstDialog confirmation,
 * then sends a request through IonNetInterface. On success it finds the row again by order id. It
 * then either hands the refresh to an attached MealOrderListFragment or patches the bean in place
 * and redraws that one row. Adapter-wide state is read when rows are bound or when a request ends,
 * so changing it only affects later binds and callbacks.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.ChoosePrinterDialogFragment;
import cn.com.jalmevan.xiaocan.main.model.OrderBean;

import java.math.RoundingMode;
import java.util.List;

/**
 * One row type only; the adapter's list is shared with the inner holder, which both reads it while
 * binding and patches beans in it after a successful request.
 */
public class OrderListAdapter extends BaseRecyclerViewAdapter<OrderBean> {
    /**
     * Holds the most recently built confirmation dialog. Every show*Dialog method overwrites it,
     * so only the last dialog opened stays referenced here.
     */
    private CstDialog printDialog;
    /**
     * Used to show the printer chooser and the order detail dialog fragments from row clicks.
     */
    private FragmentManager fragmentManager;
    /**
     * When true, non-earth merchants get the done button on every order whose pickup type is not
     * 3, whatever its status.
     */
    private boolean hasDoneBtn;
    /**
     * 添加地上铺的完成按钮
     */
    private boolean hasEarthDoneBtn;
    /**
     * Stays false when no shop bean is stored. It is read once in the constructor, so a later
     * change to the stored shop info does not reach an existing adapter.
     */
    private boolean isEarthMerchant = false;
    /**
     * Null until setFragment is called. It is read when a request finishes, not when the row was
     * bound, so it can be attached any time before the response arrives.
     */
    private MealOrderListFragment fragment;

    /**
     * Gates the overtime hint in bindData together with the bean's own overtime fields.
     */
    private boolean iShowOverTimeMode = false;


    /**
     * The shop flag is captured here; with no stored shop bean the adapter behaves as a non-earth
     * merchant, so the earth button never shows and the for-here branch is used for pickup type 3.
     */
    public OrderListAdapter(Context context, List<OrderBean> list, boolean hasDoneBtn, boolean hasEarthDoneBtn, FragmentManager fragmentManager) {
        super(context, list);
        this.fragmentManager = fragmentManager;
        this.hasDoneBtn = hasDoneBtn;
        this.hasEarthDoneBtn = hasEarthDoneBtn;
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        if (shopBean != null) {
            isEarthMerchant = shopBean.isEarthMerchant();
        }
    }

    /**
     * Both button flags off: no done button and no earth done button, while the for-here, cancel,
     * print and detail actions still follow the order data.
     */
    public OrderListAdapter(Context context, List<OrderBean> list, FragmentManager fragmentManager) {
        this(context, list, false, false, fragmentManager);
    }

    /**
     * Once set, successful actions call fragment.updateList(index) instead of patching beans
     * locally.
     */
    public void setFragment(MealOrderListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A single row layout, so getViewHolder always receives 0 and ignores viewType.
     */
    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<OrderBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is only
        // passed so the layout params are resolved.
        return new OrderViewHolder(inflater.inflate(R.layout.item_order_list, parent, false));
    }

    /**
     * Each getter looks its view up by id only when isNeedNew reports the cached field needs it,
     * then returns the cached view, so bindData can call the getters repeatedly on every bind.
     */
    public class OrderViewHolder extends BaseRecyclerViewHolder<OrderBean> {
        private TextView tagTV;
        private TextView orderCodeTV;
        private TextView createTimeTV;
        private TextView amoutTV;
        private TextView deliveryAmoutTV;
        private TextView orderStatusTV;
        private TextView telTV;
        private TextView userNameTV;
        private TextView deliveryTimeTV;
        private TextView addressTV;
        private LinearLayout addressLayout;
        private TextView printTV;
        private TextView toDetailTV;
        private LinearLayout phoneLL;
        private TextView commentTV;
        private TextView mRefundStatusTV;
        private TextView mDoneTV;
        private TextView mForHereDoneTV;
        private TextView mCancelTV;
        private TextView mDeliveryTimeTitleTV;
        private LinearLayout mForhereCodeLayout;
        private TextView mForhereCodeTV;
        private TextView mEarthDoneTV;
        private TextView mOverTimeHintTV;
        private View mOverTimeHintDivider;

        /**
         * Clears the row background so only what the layout's children draw is shown.
         */
        public OrderViewHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundDrawable(null);
        }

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

        public TextView getCreateTimeTV() {
            if (isNeedNew(createTimeTV)) {
                createTimeTV = (TextView) findViewById(R.id.tv_order_create_time);
            }
            return createTimeTV;
        }

        public TextView getAmoutTV() {
            if (isNeedNew(amoutTV)) {
                amoutTV = (TextView) findViewById(R.id.tv_amount);
            }
            return amoutTV;
        }

        public TextView getDeliveryAmoutTV() {
            if (isNeedNew(deliveryAmoutTV)) {
                deliveryAmoutTV = (TextView) findViewById(R.id.tv_delivery_amount);
            }
            return deliveryAmoutTV;
        }

        public TextView getOrderStatusTV() {
            if (isNeedNew(orderStatusTV)) {
                orderStatusTV = (TextView) findViewById(R.id.tv_order_status);
            }
            return orderStatusTV;
        }

        public TextView getTelTV() {
            if (isNeedNew(telTV)) {
                telTV = (TextView) findViewById(R.id.tv_tel);
            }
            return telTV;
        }

        public TextView getUserNameTV() {
            if (isNeedNew(userNameTV)) {
                userNameTV = (TextView) findViewById(R.id.tv_consignee);
            }
            return userNameTV;
        }

        public TextView getDeliveryTimeTV() {
            if (isNeedNew(deliveryTimeTV)) {
                deliveryTimeTV = (TextView) findViewById(R.id.tv_delivery_time);
            }
            return deliveryTimeTV;
        }

        public TextView getAddressTV() {
            if (isNeedNew(addressTV)) {
                addressTV = (TextView) findViewById(R.id.tv_address);
            }
            return addressTV;
        }

        public LinearLayout getAddressLayout() {
            if (isNeedNew(addressLayout)) {
                addressLayout = (LinearLayout) findViewById(R.id.layoutAddress);
            }
            return addressLayout;
        }

        public TextView getPrintTV() {
            if (isNeedNew(printTV)) {
                printTV = (TextView) findViewById(R.id.tv_printer_btn);
            }
            return printTV;
        }

        public TextView getToDetailTV() {
            if (isNeedNew(toDetailTV)) {
                toDetailTV = (TextView) findViewById(R.id.tv_to_detail);
            }
            return toDetailTV;
        }

        public LinearLayout getPhoneLL() {
            if (isNeedNew(phoneLL)) {
                phoneLL = (LinearLayout) findViewById(R.id.phoneLL);
            }
            return phoneLL;
        }

        public TextView getCommentTV() {
            if (isNeedNew(commentTV)) {
                commentTV = (TextView) findViewById(R.id.tv_comment);
            }
            return commentTV;
        }

        public TextView getmRefundStatusTV() {
            if (isNeedNew(mRefundStatusTV)) {
                mRefundStatusTV = (TextView) findViewById(R.id.tv_refund_status);
            }
            return mRefundStatusTV;
        }

        public TextView getmDoneTV() {
            if (isNeedNew(mDoneTV)) {
                mDoneTV = (TextView) findViewById(R.id.tv_done_btn);
            }
            return mDoneTV;
        }

        public TextView getmForHereDoneTV() {
            if (isNeedNew(mForHereDoneTV)) {
                mForHereDoneTV = (TextView) findViewById(R.id.tv_forhere_button);
            }
            return mForHereDoneTV;
        }

        public TextView getmCancelTV() {
            if (isNeedNew(mCancelTV)) {
                mCancelTV = (TextView) findViewById(R.id.tv_cancel_button);
            }
            return mCancelTV;
        }

        public TextView getmDeliveryTimeTitleTV() {
            if (isNeedNew(mDeliveryTimeTitleTV)) {
                mDeliveryTimeTitleTV = (TextView) findViewById(R.id.tv_delivery_time_title);
            }
            return mDeliveryTimeTitleTV;
        }

        public LinearLayout getmForhereCodeLayout() {
            if (isNeedNew(mForhereCodeLayout)) {
                mForhereCodeLayout = (LinearLayout) findViewById(R.id.layout_forhere_code);
            }
            return mForhereCodeLayout;
        }

        public TextView getmForhereCodeTV() {
            if (isNeedNew(mForhereCodeTV)) {
                mForhereCodeTV = (TextView) findViewById(R.id.tv_forhere_code);
            }
            return mForhereCodeTV;
        }

        public TextView getmEarthDoneTV() {
            if (isNeedNew(mEarthDoneTV)) {
                mEarthDoneTV = (TextView) findViewById(R.id.tv_earth_button);
            }
            return mEarthDoneTV;
        }


        public TextView getmOverTimeHintTV() {
            if (isNeedNew(mOverTimeHintTV)) {
                mOverTimeHintTV = (TextView) findViewById(R.id.tv_over_timeHint);
            }
            return mOverTimeHintTV;
        }

        /**
         * Returned as a plain View because only its visibility is toggled.
         */
        public View getmOverTimeHintDivider() {
            if (isNeedNew(mOverTimeHintDivider)) {
                mOverTimeHintDivider = findViewById(R.id.tv_over_timeHint_divider);
            }
            return mOverTimeHintDivider;
        }


        /**
         * Every visibility is set in both directions on each bind because holders are recycled. A
         * view left VISIBLE for one order would otherwise carry over to the next order bound into
         * the same row.
         */
        @Override
        protected void bindData(final int position, final OrderBean bean) {
            // Tag text is "#", the mark code, a space and the pickup label; for example mark code
            // 12 gives "#12 " followed by that label.
            NoNullUtils.setText(getTagTV(), "#" + bean.getMarkCode() + " " + bean.getIsPickUpStr());
            NoNullUtils.setBackground(getTagTV(), bean.getIsPickUpBg());
            NoNullUtils.setText(getOrderCodeTV(), bean.getOrderId());
            // The pattern has no year, so only month, day and time are shown.
            NoNullUtils.setText(getCreateTimeTV(), TimeUtils.getStrDate(bean.getCreateTime(), "MM-dd HH:mm:ss"));
            // A null real pay shows an empty string. Otherwise it is rounded half-up to two
            // places, so 12.345 shows "12.35" and 3 shows "3.00".
            NoNullUtils.setText(getAmoutTV(), bean.getReal_pay() != null ? bean.getReal_pay().setScale(2, RoundingMode.HALF_UP) + "" : "");
            // Formatted with the same two-place rounding inside the label, so a fee of 5 gives
            // "（配送费5.00)".
            NoNullUtils.setText(getDeliveryAmoutTV(), "（配送费" + bean.getDeliveryFee().setScale(2, RoundingMode.HALF_UP) + ")");
            NoNullUtils.setText(getOrderStatusTV(), bean.getStatusStr());
            NoNullUtils.setText(getTelTV(), bean.getConsigneeTel());
            NoNullUtils.setText(getUserNameTV(), bean.getConsignee());
            // Pickup type 3 switches the time title to "就餐" and shows the mark code in its own
            // layout. Every other type uses "送达" and hides that layout.
            if (bean.getIsPickUp() == 3) {
                NoNullUtils.setText(getmDeliveryTimeTitleTV(), "就餐");
                NoNullUtils.setVisible(getmForhereCodeLayout(), true);
                NoNullUtils.setText(getmForhereCodeTV(), bean.getMarkCode());
            } else {
                NoNullUtils.setText(getmDeliveryTimeTitleTV(), "送达");
                NoNullUtils.setVisible(getmForhereCodeLayout(), false);
            }
            NoNullUtils.setText(getDeliveryTimeTV(), bean.getDeliveryedTime());
            NoNullUtils.setText(getCommentTV(), bean.getComment());
            // The refund label shows only when the bean carries non-empty refund text;
            // cancelOrder's local patch fills it with "退款成功", which makes it appear.
            if (NoNullUtils.isEmpty(bean.getRefundStatusStr())) {
                NoNullUtils.setVisible(getmRefundStatusTV(), false);
            } else {
                NoNullUtils.setVisible(getmRefundStatusTV(), true);
                NoNullUtils.setText(getmRefundStatusTV(), bean.getRefundStatusStr());
            }
            // All four conditions must hold. Refund status 4 is also what cancelOrder's local
            // patch sets, so a row cancelled locally loses this button on redraw.
            if (hasEarthDoneBtn && isEarthMerchant && (bean.getStatus()) == 1001 && (bean.getRefundStatus() != 4)) {
                getmEarthDoneTV().setVisibility(View.VISIBLE);
            } else {
                getmEarthDoneTV().setVisibility(View.GONE);
            }
            // Depends only on the merchant flag, the constructor flag and the pickup type, not on
            // status, so the button stays visible after done succeeds and the row is redrawn.
            if (!isEarthMerchant && hasDoneBtn && bean.getIsPickUp() != 3) {
                NoNullUtils.setVisible(getmDoneTV(), true);
            } else {
                NoNullUtils.setVisible(getmDoneTV(), false);
            }

            // Only non-earth merchants get the for-here button. An earth merchant's pickup-type-3
            // order falls to the else branch and shows the address instead. Status 1001 shows "已出餐
            // 通知取餐", 2001 shows "标记取走", and any other status hides the button.
            if (bean.getIsPickUp() == 3 && !isEarthMerchant) {
                //是就餐
                NoNullUtils.setVisible(getAddressLayout(), false);
                if (bean.getStatus() == 1001) {
                    NoNullUtils.setVisible(getmForHereDoneTV(), true);
                    NoNullUtils.setText(getmForHereDoneTV(), "已出餐 通知取餐");
                } else if (bean.getStatus() == 2001) {
                    NoNullUtils.setVisible(getmForHereDoneTV(), true);
                    NoNullUtils.setText(getmForHereDoneTV(), "标记取走");
                } else {
                    NoNullUtils.setVisible(getmForHereDoneTV(), false);
                }
            } else {
                NoNullUtils.setVisible(getAddressLayout(), true);
                //送餐
                NoNullUtils.setText(getAddressTV(), bean.getAdress());
                NoNullUtils.setVisible(getmForHereDoneTV(), false);
            }
            // Shown only when cancelFlag is 1 and refund status is 0 or 3. earthDone's patch sets
            // cancelFlag to 0 and cancelOrder's sets refund status to 4, so either hides it on
            // redraw.
            if (bean.getCancelFlag() == 1 && (bean.getRefundStatus() == 0 || bean.getRefundStatus() == 3)) {
                getmCancelTV().setVisibility(View.VISIBLE);
            } else {
                getmCancelTV().setVisibility(View.GONE);
            }

            // Needs the adapter mode on, overtime flag 1 and a positive seconds value. Each local
            // success patch sets the flag to 0, so the hint disappears when the row is redrawn.
            if (iShowOverTimeMode && bean.getPrepareMealOverTime() == 1 && bean.getPrepareMealOverTimeSeconds2() > 0) {
                getmOverTimeHintTV().setVisibility(View.VISIBLE);
                getmOverTimeHintDivider().setVisibility(View.VISIBLE);
                getmOverTimeHintTV().setText(bean.getDisPlayOverTimeStr());
            } else {
                getmOverTimeHintTV().setVisibility(View.GONE);
                getmOverTimeHintDivider().setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind so a recycled row acts on the order now bound
            // to it, not on the one it showed before. Each listener captures this bind's bean and
            // position.
            NoNullUtils.setOnClickListener(getPrintTV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChoosePrinterDialogFragment.newInstance(bean.getOrderId()).show(fragmentManager, "printChoose");
                }
            });
            NoNullUtils.setOnClickListener(getPhoneLL(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter to be built with an Activity as its context;
                    // any other Context makes this click throw ClassCastException.
                    RunTimePermissionUtils.onCall((Activity) context, bean.getConsigneeTel(), null);
                }
            });
            NoNullUtils.setOnClickListener(getToDetailTV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailFragment.newInstance(bean.getOrderId()).show(fragmentManager, "order_detail");
                }
            });
            // The done button and the for-here button at status 1001 open the same confirmation
            // and end in the same done request.
            NoNullUtils.setOnClickListener(getmDoneTV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDoneDialog(position, bean.getOrderId());
                }
            });

            NoNullUtils.setOnClickListener(getmEarthDoneTV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    earthDone(position, bean.getOrderId());
                }
            });

            // Status is read at click time. A status other than 1001 or 2001 does nothing, which
            // matches bindData hiding the button in that case.
            NoNullUtils.setOnClickListener(getmForHereDoneTV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getStatus() == 1001) {
                        showDoneDialog(position, bean.getOrderId());
                    } else if (bean.getStatus() == 2001) {
                        showMarkDialog(position, bean.getOrderId());
                    }
                }
            });
            // Cancelling takes two confirmations: showCancelDialog, then showCancelConfirmDialog,
            // and only the second one's sure button sends the request.
            NoNullUtils.setOnClickListener(getmCancelTV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelDialog(position, bean.getOrderId());
                }
            });
        }


        private void showPrintDialog(final String orderId) {
            printDialog = new CstDialog(context, new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    print(orderId);
                }

                @Override
                public void onClickCancel() {

                }
            });
            printDialog.setTitle("确认打印订单？");
            printDialog.show();
        }

        private void print(String orderId) {
            if (NoNullUtils.isEmpty(orderId)) {
                AlyToast.show("订单数据为空");
                return;
            }

        }

        /**
         * Only the sure button leads on to done; the cancel callback is left empty, so declining
         * sends nothing.
         */
        private void showDoneDialog(final int position, final String orderId) {
            printDialog = new CstDialog(context, new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    done(position, orderId);
                }

                @Override
                public void onClickCancel() {

                }
            });
            printDialog.setTitle("确定此订单已出餐");
            printDialog.show();
        }


        /**
         * First step of cancelling, with buttons "点错了" and "我已沟通". Sure opens the second
         * confirmation instead of sending anything.
         */
        private void showCancelDialog(final int position, final String orderId) {
            printDialog = new CstDialog(context, "点错了", "我已沟通");
            printDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    showCancelConfirmDialog(position, orderId);
                }

                @Override
                public void onClickCancel() {

                }
            });
            printDialog.setTitle("为避免用户进一步投诉，请提前与用户沟通协商，达成一致后再取消订单。");
            printDialog.setSureColor(Color.parseColor("#2986df"));
            printDialog.show();
        }


        /**
         * Second step, with buttons "我再想想" and "确认". Its sure button is the only path in this
         * adapter that reaches cancelOrder.
         */
        private void showCancelConfirmDialog(final int position, final String orderId) {
            printDialog = new CstDialog(context, "我再想想", "确认");
            printDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    cancelOrder(position, orderId);
                }

                @Override
                public void onClickCancel() {

                }
            });
            printDialog.setTitle("温馨提示：取消订单，订单金额将全额返还用户，是否确认操作");
            printDialog.setSureColor(Color.parseColor("#2986df"));
            printDialog.show();
        }

        /**
         * Reached only from the for-here button at status 2001; sure sends the mark request.
         */
        private void showMarkDialog(final int position, final String orderId) {
            printDialog = new CstDialog(context, new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    mark(position, orderId);
                }

                @Override
                public void onClickCancel() {

                }
            });
            printDialog.setTitle("确定此订单已取走");
            printDialog.show();
        }


        /**
         * An empty order id shows a toast and sends no request, so indexOfOrder is only reached
         * with an id that passed this check.
         */
        private void done(final int position, String number) {
            if (NoNullUtils.isEmpty(number)) {
                AlyToast.show("订单数据为空");
                return;
            }
            IonNetInterface.get().doRequest(RequestParemUtils.getSupplierOrderEndMeal(number), new RequestListner<String>(String.class) {
                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    // On failure the server's message is shown and the row is left as it is.
                    if (e.isSuccess()) {
                        // When a fragment is attached, it owns the refresh for this position.
                        // Without one, the bean is patched in place to the state the server should
                        // now hold, and only that row is redrawn. Here 1001 moves to 2001.
                        // The row is found again by its order id: a refresh while the request ran may
                        // have moved it, or taken it off the list.
                        int index = indexOfOrder(number);
                        if (index < 0) {
                            return;
                        }
                        if (fragment != null) {
                            fragment.updateList(index);
                        } else {
                            OrderBean bean = list.get(index);
                            bean.setStatus(2001);
                            // The label follows the pickup type: type 3 becomes "待领取", any other
                            // type "配送中". For a type-3 order the redraw then shows the for-here
                            // button as "标记取走".
                            bean.setStatusStr(bean.getIsPickUp() == 3 ? "待领取" : "配送中");
                            bean.setPrepareMealOverTime(0);
                            notifyItemChanged(index);

                        }
                    } else {
                        AlyToast.show(e.getMessage());
                    }
                }
            });
        }

        /**
         * Same flow as done, but the local patch moves the order to 2002, clears cancelFlag and
         * the overtime flag, and sets the label "已完成". The earth button then hides because status
         * is no longer 1001, and the cancel button hides because cancelFlag is 0.
         */
        private void earthDone(final int position, String number) {
            if (NoNullUtils.isEmpty(number)) {
                AlyToast.show("订单数据为空");
                return;
            }
            IonNetInterface.get().doRequest(RequestParemUtils.getSupplierOrderEndEarth(number), new RequestListner<String>(String.class) {
                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    if (e.isSuccess()) {
                        // Looked up by id for the same reason as in done: the row may have moved
                        // or been removed while the request ran.
                        int index = indexOfOrder(number);
                        if (index < 0) {
                            return;
                        }
                        if (fragment != null) {
                            fragment.updateList(index);
                        } else {
                            OrderBean bean = list.get(index);
                            bean.setStatus(2002);
                            bean.setCancelFlag(0);
                            bean.setPrepareMealOverTime(0);
                            bean.getIsPickUp();
                            bean.setStatusStr("已完成");
                            notifyItemChanged(index);
                        }
                    } else {
                        AlyToast.show(e.getMessage());
                    }
                }
            });
        }


        /**
         * The local patch moves the order to 3001 with the label "已完成". On redraw the for-here
         * button hides, because only 1001 and 2001 show it.
         */
        private void mark(final int position, String number) {
            if (NoNullUtils.isEmpty(number)) {
                AlyToast.show("订单数据为空");
                return;
            }
            IonNetInterface.get().doRequest(RequestParemUtils.getSupplierOrderMarkTake(number), new RequestListner<String>(String.class) {
                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    if (e.isSuccess()) {
                        int index = indexOfOrder(number);
                        if (index < 0) {
                            return;
                        }
                        if (fragment != null) {
                            fragment.updateList(index);
                        } else {
                            OrderBean bean = list.get(index);
                            bean.setStatus(3001);
                            bean.setStatusStr("已完成");
                            bean.setPrepareMealOverTime(0);
                            notifyItemChanged(index);
                        }
                    } else {
                        AlyToast.show(e.getMessage());
                    }
                }
            });
        }

        /**
         * The local patch sets refund status 4 and the text "退款成功". On redraw the refund label
         * appears and both the cancel and earth done buttons hide.
         */
        private void cancelOrder(final int position, String number) {
            if (NoNullUtils.isEmpty(number)) {
                AlyToast.show("订单数据为空");
                return;
            }
            IonNetInterface.get().doRequest(RequestParemUtils.getSupplierOrderCancel(number), new RequestListner<String>(String.class) {
                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    if (e.isSuccess()) {
                        // The success toast is shown before the row lookup, so it appears even
                        // when the order is no longer in the list.
                        AlyToast.show("订单取消成功");
                        int index = indexOfOrder(number);
                        if (index < 0) {
                            return;
                        }
                        if (fragment != null) {
                            fragment.updateList(index);

                        } else {
                            OrderBean bean = list.get(index);
                            bean.setRefundStatus(4);
                            bean.setRefundStatusStr("退款成功");
                            bean.setPrepareMealOverTime(0);
                            notifyItemChanged(index);

                        }
                    } else {
                        AlyToast.show(e.getMessage());
                    }
                }
            });
        }

        /**
         * Linear scan that returns the first row whose order id equals the argument, or -1 when
         * none does. Duplicate ids resolve to the earliest row. A row with a null id simply fails
         * to match because the argument is the receiver of equals.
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


    /**
     * Only changes the flag; rows already on screen keep their hint state until they are bound
     * again, so the caller must trigger a refresh to apply it at once.
     */
    public void setiShowOverTimeMode(boolean iShowOverTimeMode) {
        this.iShowOverTimeMode = iShowOverTimeMode;
    }
}
