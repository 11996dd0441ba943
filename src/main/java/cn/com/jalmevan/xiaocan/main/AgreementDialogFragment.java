/*
 * Collects the shop and contact details for the settle-in agreement in a full-width dialog with no
 * title bar. The form is prefilled from the stored shop, and the confirm handler checks that all
 * four text fields are filled and the box is ticked before it hands everything to the listener.
 * The fragment never dismisses itself on confirm; only cancel dismisses it here.
 */
package cn.com.jalmevan.xiaocan.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;

/**
 * Settle-in agreement shown on the home tab when the server asks for it. The current shop's school,
 * name, address and phone are filled in; the user completes the contact, ticks the agreement and
 * commits. The host dismisses the dialog once its commit request succeeds.
 */
public class AgreementDialogFragment extends DialogFragment {
    /**
     * Set only by newInstance. If it is null, confirm still runs validation but reports nothing,
     * and the dialog stays open.
     */
    private OnConfrimClickListener onConfrimClickListener;
    /**
     * The school id and name come only from the stored shop, never from user input. They stay null
     * when no shop is stored, and are passed to the listener as null.
     */
    private String schoolId;
    private String schoolName;

    public interface OnConfrimClickListener {
        void onConfrimClick(boolean isChecked, String schoolId, String schoolName, String shopName, String shopAddress, String name, String mp);
    }

    /**
     * The listener is only a field, so a dialog rebuilt by the framework commits nothing.
     */
    public static AgreementDialogFragment newInstance(OnConfrimClickListener onConfrimClickListener) {
        AgreementDialogFragment fragment = new AgreementDialogFragment();
        // An empty arguments bundle is attached. Nothing from the caller is kept in it, so nothing
        // here survives recreation.
        fragment.setArguments(new Bundle());
        fragment.onConfrimClickListener = onConfrimClickListener;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog's window exists, so its layout params can be changed.
        // Setting width to MATCH_PARENT removes the default dialog side margins.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must happen before the dialog's content is set, which occurs after this method
        // returns the view. Otherwise the title area would take up space.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_aggr_agreement, container, false);
        TextView schoolTV = view.findViewById(R.id.tv_school);
        final EditText shopNameET = view.findViewById(R.id.et_shop_name);
        final EditText addressET = view.findViewById(R.id.et_address);
        final EditText nameET = view.findViewById(R.id.et_name);
        final EditText phoneET = view.findViewById(R.id.et_phone);
        final CheckBox agreeCB = view.findViewById(R.id.agree_cb);

        // Shop name, address and phone are prefilled, but the contact name is always left for the
        // user to type.
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        if (shopBean != null) {
            schoolId = shopBean.getSchoolId();
            schoolName = shopBean.getSchoolName();
            NoNullUtils.setText(schoolTV, schoolName);
            shopNameET.setText(shopBean.getShopName());
            addressET.setText(shopBean.getAddress());
            phoneET.setText(shopBean.getMp());
        }

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so input made only of spaces counts as empty in the check
                // below.
                String shopName = shopNameET.getText().toString().trim();
                String address = addressET.getText().toString().trim();
                String name = nameET.getText().toString().trim();
                String mp = phoneET.getText().toString().trim();
                if (NoNullUtils.isEmpty(shopName) || NoNullUtils.isEmpty(address)
                        || NoNullUtils.isEmpty(name) || NoNullUtils.isEmpty(mp)) {
                    AlyToast.show("请填写完整的店铺和联系人信息");
                    return;
                }
                // Completeness is checked first, so with both problems present the user sees only
                // the missing-information toast.
                if (!agreeCB.isChecked()) {
                    AlyToast.show("请先阅读并同意入驻协议");
                    return;
                }
                if (onConfrimClickListener != null) {
                    // The first argument is always true at this point, because an unticked box
                    // returns early above.
                    onConfrimClickListener.onConfrimClick(agreeCB.isChecked(), schoolId, schoolName, shopName, address, name, mp);
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses without calling the listener, so the host learns nothing of it.
                dismiss();
            }
        });
        return view;
    }
}
