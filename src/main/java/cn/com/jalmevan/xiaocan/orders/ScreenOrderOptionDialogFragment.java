/*
 * Shows an option dialog for one screen order, which is passed in as a serialized bean. The dialog
 * shows different controls depending on the order type. For type 0 it hides delete, print and the
 * "doing" choice and offers only the next status. For other types it shows every control and
 * preselects the order's current status. Confirm turns the checked radio button into a status from
 * 0 to 2, and delete always uses status 3 after a second confirmation dialog. Each successful
 * change posts a ScreenOrderAddSuccessEvent with the order code and the new status, then closes
 * the dialog. Failed requests show the server message.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.eventbus.ScreenOrderAddSuccessEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.ScreenOrderBean;

import org.greenrobot.eventbus.EventBus;

public class ScreenOrderOptionDialogFragment extends DialogFragment {
    private ScreenOrderBean screenOrderBean;
    private RadioGroup radioGroup;
    private TextView delTV;
    private TextView confrimTV;
    private TextView printTV;

    private RadioButton rbDoing;
    private RadioButton rbWaitingForTake;
    private RadioButton rbFinished;

    private TextView orderCodeTV;
    /**
     * Kept so that requestOrderEdit can close the delete confirmation after a delete succeeds.
     */
    private ScreenOrderDeleteDialogFragment screenOrderDeleteDialogFragment;

    public static ScreenOrderOptionDialogFragment newInstance(ScreenOrderBean screenOrderBean) {
        ScreenOrderOptionDialogFragment fragment = new ScreenOrderOptionDialogFragment();
        Bundle bundle = new Bundle();
        // The bean goes into the arguments Bundle, so onCreate can read it back even if the
        // fragment is recreated.
        bundle.putSerializable("key-bean", screenOrderBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            screenOrderBean = (ScreenOrderBean) getArguments().getSerializable("key-bean");
        }
        // Keeps this instance, and with it the bean and the delete dialog reference, across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the inflated layout show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view = inflater.inflate(R.layout.fragment_screen_order_option, container, false);
        orderCodeTV = view.findViewById(R.id.tvOrderCode);
        delTV = view.findViewById(R.id.tv_del);
        confrimTV = view.findViewById(R.id.tv_confirm);
        printTV = view.findViewById(R.id.tv_print);

        radioGroup = view.findViewById(R.id.rgStatus);
        rbDoing = view.findViewById(R.id.rb_doing);
        rbWaitingForTake = view.findViewById(R.id.rbWaitingForTake);
        rbFinished = view.findViewById(R.id.rb_finished);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike dismiss(), dismissAllowingStateLoss does not throw when the activity has
                // already saved its state.
                dismissAllowingStateLoss();
            }
        });

        delTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete always gets status 3, so only a missing bean stops it, and the request is
                // sent only after the second dialog is confirmed.
                int status = getRequestStatus(true);
                if (status >= 0) {
                    showDeleteDialog(screenOrderBean, status);
                }
            }
        });
        confrimTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = getRequestStatus(false);
                if (status >= 0) {
                    // Type 1 orders send the chosen status to the edit endpoint. Other orders map
                    // status 1 to done() and status 2 to mark(), and status 0 sends nothing. For
                    // example, a type 0 order with status 0 shows only rbWaitingForTake; checking
                    // it gives status 1, which calls done(orderId).
                    if (screenOrderBean.getType() == 1) {
                        requestOrderEdit(status);
                    } else {
                        if (status == 1) {
                            done(screenOrderBean.getOrderId());
                        } else if (status == 2) {
                            mark(screenOrderBean.getOrderId());
                        }
                    }
                }
            }
        });

        printTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrderPrint();
            }
        });

        if (screenOrderBean != null) {
            if (screenOrderBean.getType() == 0) {
                NoNullUtils.setVisible(delTV, false);
                NoNullUtils.setVisible(printTV, false);
                NoNullUtils.setVisible(rbDoing, false);
                // Nothing is preselected for type 0, so the user must check the single visible
                // choice. Otherwise getRequestStatus shows a toast and returns -1.
                radioGroup.clearCheck();
                if (screenOrderBean.getStatus() == 0) {
                    NoNullUtils.setVisible(rbWaitingForTake, true);
                    NoNullUtils.setVisible(rbFinished, false);
                } else if (screenOrderBean.getStatus() == 1) {
                    NoNullUtils.setVisible(rbWaitingForTake, false);
                    NoNullUtils.setVisible(rbFinished, true);
                } else {
                    NoNullUtils.setVisible(rbWaitingForTake, false);
                    NoNullUtils.setVisible(rbFinished, false);
                }

            } else {
                NoNullUtils.setVisible(delTV, true);
                NoNullUtils.setVisible(printTV, true);
                NoNullUtils.setVisible(rbDoing, true);


                // Status 3 clears the selection. Any status outside 0 to 3 leaves the radio group
                // as the layout set it.
                switch (screenOrderBean.getStatus()) {
                    case 0:
                        rbDoing.setChecked(true);
                        break;
                    case 1:
                        rbWaitingForTake.setChecked(true);
                        break;
                    case 2:
                        rbFinished.setChecked(true);
                        break;
                    case 3:
                        radioGroup.clearCheck();
                        break;
                }

            }


            orderCodeTV.setText(screenOrderBean.getOrderCode());
        }
        return view;
    }

    /**
     * @param isDel
     * @return -1是失败
     */
    private int getRequestStatus(boolean isDel) {
        // Returns -1 after showing a toast, and both click handlers treat any negative value as
        // "do nothing".
        if (screenOrderBean == null) {
            AlyToast.show("获取信息失败", 48, 0, 200);
            return -1;
        }
        if (isDel) {
            return 3;
        }

        // The buttons are checked in order, and the first checked one decides the status.
        if (rbDoing.isChecked()) {
            return 0;
        } else if (rbWaitingForTake.isChecked()) {
            return 1;
        } else if (rbFinished.isChecked()) {
            return 2;
        } else {
            AlyToast.show("请选择状态", 48, 0, 200);
            return -1;
        }
    }

    private void requestOrderEdit(final int status) {
        // Uses the order code and shop id from the bean, while done() and mark() use the order id
        // instead.
        RequestParem paremOrderStatusEdit = RequestParemUtils.getScreenOrderStatusEdit(status, screenOrderBean.getOrderCode(), screenOrderBean.getShopId());
        IonNetInterface.get().doRequest(paremOrderStatusEdit, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                // The toast text depends on the status. Status 3 also closes the delete
                // confirmation dialog, if one was shown.
                if (status == 0 || status == 1 || status == 2) {
                    AlyToast.show("提交成功", 48, 0, 200);
                } else if (status == 3) {
                    AlyToast.show("删除成功", 48, 0, 200);
                    if (screenOrderDeleteDialogFragment != null) {
                        screenOrderDeleteDialogFragment.dismissAllowingStateLoss();
                    }
                }
                // Posted for every status, including deletes, so listeners learn which order
                // changed and its new status.
                EventBus.getDefault().post(new ScreenOrderAddSuccessEvent(screenOrderBean.getOrderCode(), status, false));
                dismissAllowingStateLoss();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The server message is shown only when the request failed.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage(), 48, 0, 200);
                }
            }
        });
    }

    private void requestOrderPrint() {
        // Printing uses the same code and shop id, but it posts no event, so the order list is not
        // told about it.
        RequestParem paremOrderStatusEdit = RequestParemUtils.getScreenOrderPrint(screenOrderBean.getOrderCode(), screenOrderBean.getShopId());
        IonNetInterface.get().doRequest(paremOrderStatusEdit, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {

                AlyToast.show("打印成功", 48, 0, 200);
                dismissAllowingStateLoss();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage(), 48, 0, 200);
                }
            }
        });
    }


    private void showDeleteDialog(ScreenOrderBean screenOrderBean, final int status) {
        // The listener captures the status, which is always 3 on this path, and reruns
        // requestOrderEdit once the user confirms.
        screenOrderDeleteDialogFragment = ScreenOrderDeleteDialogFragment.newInstance(screenOrderBean, new ScreenOrderDeleteDialogFragment.OnDeleteConfirmListener() {
            @Override
            public void onDeleteConfirm(ScreenOrderBean screenOrderBean) {
                requestOrderEdit(status);
            }
        });

        screenOrderDeleteDialogFragment.setScreenOrderBean(screenOrderBean);
        screenOrderDeleteDialogFragment.show(getFragmentManager(), "dialogDeleConfirm");
    }

    //点击提交按钮送餐完成
    private void done(String orderId) {
        // An empty order id shows a toast and stops before any request is made.
        if (NoNullUtils.isEmpty(orderId)) {
            AlyToast.show("订单数据为空");
            return;
        }
        RequestParem paremReported = RequestParemUtils.getSupplierOrderEndMeal(orderId);
        IonNetInterface.get().doRequest(paremReported, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {

                AlyToast.show("提交成功", 48, 0, 200);
                // The status is fixed at 1 to match the done request, whatever the radio group
                // held.
                EventBus.getDefault().post(new ScreenOrderAddSuccessEvent(screenOrderBean.getOrderCode(), 1, false));
                dismissAllowingStateLoss();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage(), 48, 0, 200);
                }
            }
        });

    }

    private void mark(String orderId) {
        // Same empty-id guard as done(): nothing is sent when the id is empty.
        if (NoNullUtils.isEmpty(orderId)) {
            AlyToast.show("订单数据为空");
            return;
        }
        RequestParem paremReported = RequestParemUtils.getSupplierOrderMarkTake(orderId);
        IonNetInterface.get().doRequest(paremReported, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {

                AlyToast.show("提交成功", 48, 0, 200);
                // The status is fixed at 2 to match the mark request.
                EventBus.getDefault().post(new ScreenOrderAddSuccessEvent(screenOrderBean.getOrderCode(), 2, false));
                dismissAllowingStateLoss();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage(), 48, 0, 200);
                }
            }
        });

    }
}
