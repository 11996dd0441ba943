/*
 * Shows a dialog that gets a new short order number from the server and submits it, either with
 * printing or without. requestNum stores the number in orderId and shows it. requestAdd sends
 * orderId with a print flag of 1 or 0, and on success posts a ScreenOrderAddSuccessEvent, then
 * fetches the next number. The dialog stays open after each add, so several orders can be entered
 * in turn until cancel is pressed.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.eventbus.ScreenOrderAddSuccessEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;

import org.greenrobot.eventbus.EventBus;

public class ScreenOrderAddDialogFragment extends DialogFragment {

    private TextView orderCodeTV;
    private TextView confrimAndPrintTV;
    private TextView confrimTV;
    /**
     * Holds the number last returned by requestNum. It is null until the first response arrives,
     * and requestAdd checks it before sending.
     */
    private String orderId;

    public static ScreenOrderAddDialogFragment newInstance() {
        ScreenOrderAddDialogFragment fragment = new ScreenOrderAddDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps orderId and the listeners across configuration changes.
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the title bar and makes the window background transparent, so only the inflated
        // layout draws the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_screen_order_add, container, false);
        orderCodeTV = (TextView) view.findViewById(R.id.tvOrderCode);
        confrimAndPrintTV = (TextView) view.findViewById(R.id.tv_confirm_and_print);
        confrimTV = (TextView) view.findViewById(R.id.tv_confirm);
        confrimAndPrintTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestAdd(true);
            }
        });
        confrimTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestAdd(false);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        // Asks for a number each time the view is created, so every opening shows a freshly
        // requested one.
        requestNum();
        return view;
    }

    private void requestNum() {
        IonNetInterface.get().doRequest(RequestParemUtils.getScreenOrderGetNewNum(), new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                // Stored for requestAdd and shown in the label.
                orderId = s;
                orderCodeTV.setText(s);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Failures surface here as a toast with the server message, shown at the top with
                // a 200 offset.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage(), Gravity.TOP, 0, 200);
                }
            }
        });
    }

    private void requestAdd(boolean isPrint) {
        // Without a fetched number, nothing is sent and a toast asks for a new one.
        if (NoNullUtils.isEmpty(orderId)) {
            AlyToast.show("请重新获取短号", Gravity.TOP, 0, 200);
            return;
        }
        IonNetInterface.get().doRequest(RequestParemUtils.getScreenOrderAdd(orderId, isPrint ? 1 : 0), new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                if (isPrint) {
                    AlyToast.show(orderId + "添加打印成功", Gravity.TOP, 0, 200);
                } else {
                    AlyToast.show(orderId + "添加成功", Gravity.TOP, 0, 200);
                }
                // Status 0 with add set to true makes ScreenManagerFragment refresh page 0, but
                // only when page 0 is the one selected.
                EventBus.getDefault().post(new ScreenOrderAddSuccessEvent(orderId,0,true));
                // Fetches the next number right away so another order can be added without
                // reopening the dialog.
                requestNum();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage(), Gravity.TOP, 0, 200);
                    // Both codes show the message first. Code 6002 only replaces the number. Code
                    // 6003 also posts the same add event as a success, then replaces the number.
                    if (resultMessage.getErrorCode() == 6002) {
                        requestNum();
                    } else if (resultMessage.getErrorCode() == 6003) {
                        EventBus.getDefault().post(new ScreenOrderAddSuccessEvent(orderId,0,true));
                        requestNum();
                    }
                }
            }
        });
    }

}
