/*
 * Asks the user to confirm deleting one screen order: it shows the order code and passes the bean
 * to a listener on confirm. newInstance puts the bean into the arguments Bundle as a Serializable,
 * onCreate reads it back, and the listener is stored directly as a field. Pressing confirm does
 * not dismiss the dialog here; that is left to the listener.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ScreenOrderBean;

public class ScreenOrderDeleteDialogFragment extends DialogFragment {

    private TextView orderCodeTV;
    private TextView cancelTV;
    private TextView confrimDelTV;
    private ScreenOrderBean screenOrderBean;
    OnDeleteConfirmListener onDeleteConfirmListener;

    public static ScreenOrderDeleteDialogFragment newInstance(ScreenOrderBean orderBean, OnDeleteConfirmListener listener) {
        ScreenOrderDeleteDialogFragment fragment = new ScreenOrderDeleteDialogFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putSerializable("key-bean",orderBean);
        fragment.setArguments(args);
        fragment.setOnDeleteConfirmListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the arguments carry no bean, screenOrderBean stays null and the code label is not
            // set in onCreateView.
            screenOrderBean = (ScreenOrderBean) getArguments().getSerializable("key-bean");
        }
        // A retained instance keeps the listener field, which is not in the arguments, across
        // configuration changes.
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_screen_order_delete, container, false);
        orderCodeTV = (TextView) view.findViewById(R.id.tvOrderCode);
        cancelTV = (TextView) view.findViewById(R.id.tv_cancel);
        confrimDelTV = (TextView) view.findViewById(R.id.tv_confirm_delete);
        confrimDelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, confirm does nothing. The dialog stays open either way.
                if (onDeleteConfirmListener != null) {
                    onDeleteConfirmListener.onDeleteConfirm(screenOrderBean);
                }
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        // The close icon behaves like cancel.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        if (screenOrderBean != null) {
            orderCodeTV.setText(screenOrderBean.getOrderCode());
        }
        return view;
    }

    /**
     * Can be called after creation to swap the order. bean must not be null, since getOrderCode is
     * called on it. orderCodeTV is still null until onCreateView runs, so the text goes through
     * NoNullUtils.setText rather than straight onto the view.
     */
    public void setScreenOrderBean(ScreenOrderBean bean) {
        this.screenOrderBean = bean;
        NoNullUtils.setText(orderCodeTV,bean.getOrderCode());
    }

    public void setOnDeleteConfirmListener(OnDeleteConfirmListener listener) {
        this.onDeleteConfirmListener = listener;
    }

    /**
     * Receives the bean the dialog holds, which is null when none was supplied.
     */
    public interface OnDeleteConfirmListener {
        void onDeleteConfirm(ScreenOrderBean screenOrderBean);
    }

}
