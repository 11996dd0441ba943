/*
 * A bottom dialog with three rows for new users, old users and both. Tapping a row calls
 * setChecked, which makes only that row's marker view visible and stores a Chinese label in
 * selectTypeStr. On confirm, that label reaches the SelectListener if one is set and a row was
 * chosen; otherwise a toast is shown. The dialog closes afterwards in both cases, and the close
 * icon only dismisses. The chosen value lives in the dialog instance, so it persists if the same
 * instance is shown again.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;

public class UserTypeSelectDialog extends Dialog {

    private View rootView;
    private SelectListener listener;
    private TextView newUserTV;
    private TextView oldUserTV;
    private TextView bothUserTV;
    /**
     * Empty until a row is tapped. It holds the display label passed to the listener, not the
     * numeric code given to setChecked.
     */
    String selectTypeStr = "";

    public UserTypeSelectDialog(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.dialog_user_type_select, null);
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        newUserTV = rootView.findViewById(R.id.cb_new_user);
        oldUserTV = rootView.findViewById(R.id.cb_old_user);
        bothUserTV = rootView.findViewById(R.id.cb_both_user);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView confirmTV = rootView.findViewById(R.id.confirmTV);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // If no row has been tapped yet, a toast asks for a user type instead of
                    // calling the listener.
                    if (!NoNullUtils.isEmpty(selectTypeStr)) {
                        listener.select(selectTypeStr);
                    } else {
                        AlyToast.show("请选择用户类型");
                    }
                }
                // The dialog closes even after the toast, so the user must reopen it to pick a
                // type.
                dismiss();
            }
        });
        rootView.findViewById(R.id.layout_new_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The codes are 1 for new users, 2 for old users and 0 for both, and each row's
                // click passes its own code.
                setChecked(1);

            }
        });
        rootView.findViewById(R.id.layout_old_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(2);

            }
        });
        rootView.findViewById(R.id.layout_both_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(0);

            }
        });

        Window window = getWindow();
        // Android requires requestFeature before setContentView, which is why the content is set
        // last.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A zero-alpha color makes the window background transparent, so only the layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(rootView);
    }

    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface SelectListener {
        void select(String selectType);
    }

    /**
     * Exactly one of the three marker views is visible after each call. Any code other than 0 or 1
     * takes the old-user branch.
     */
    private void setChecked(int type) {

        if (type == 0) {
            bothUserTV.setVisibility(View.VISIBLE);
            newUserTV.setVisibility(View.GONE);
            oldUserTV.setVisibility(View.GONE);
            selectTypeStr = "全部可用";
        } else if (type == 1) {
            bothUserTV.setVisibility(View.GONE);
            newUserTV.setVisibility(View.VISIBLE);
            oldUserTV.setVisibility(View.GONE);
            selectTypeStr = "新用户可用";


        } else {
            bothUserTV.setVisibility(View.GONE);
            newUserTV.setVisibility(View.GONE);
            oldUserTV.setVisibility(View.VISIBLE);
            selectTypeStr = "老用户可用";

        }


    }


}
