/*
 * A WalletDialog whose content is a password-grid layout with a title and an optional message,
 * used to collect a six-character password. The confirm button is wrapped so that a click checks
 * the input length first. Empty or wrong-length input shows a toast and keeps the dialog open.
 * Valid input dismisses the dialog and passes the password on.
 */
package cn.com.jalmevan.wallet.helper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.widget.dialog.WalletDialog;
import cn.com.jalmevan.widget.password.GridPasswordView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalsatra.R;

public class WalletPasswordDialog extends WalletDialog
{

    private GridPasswordView gridPasswordView;
    private TextView tvTitle;
    private TextView tvMessage;

    public WalletPasswordDialog(BaseFragment baseFragment)
    {
        super(baseFragment.getContext());
        View view = LayoutInflater.from(baseFragment.getContext()).inflate(R.layout.wallet_dialog_password, null);
        setContentView(view);
        gridPasswordView = (GridPasswordView) view.findViewById(R.id.password);
        tvTitle = (TextView) view.findViewById(R.id.tvWalletPwTitle);
        tvMessage = (TextView) view.findViewById(R.id.tvWalletPwMessage);
        // Hidden by default; only setPwMessage with non-empty text makes it visible.
        tvMessage.setVisibility(View.GONE);
    }

    public WalletPasswordDialog setPwTitle(String title)
    {
        tvTitle.setText(title);
        return this;
    }

    public WalletPasswordDialog setPwMessage(String message)
    {
        if (TextUtils.isEmpty(message))
        {
            return this;
        }
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(message);
        return this;
    }

    @Override
    public void show()
    {
        super.show();
        // Focus is forced after super.show so the password grid is ready for typing once the
        // dialog is on screen.
        gridPasswordView.forceInputViewGetFocus();
    }

    /**
     * Returns WalletDialog rather than this type, so calls chained after it can no longer reach
     * setPwTitle or setPwMessage.
     */
    public WalletDialog setLeftButton(String btnName, OnPutCompleteListner onExitSureListener)
    {
        return setLeftButton(btnName, new OnPasswordDialogClick(onExitSureListener));
    }

    public interface OnPutCompleteListner
    {
        void onCheckInputSuccess(String pass);
    }

    private class OnPasswordDialogClick implements OnWalletDialogClick
    {

        private final OnPutCompleteListner onPutCompleteListner;

        public OnPasswordDialogClick(OnPutCompleteListner onPutCompleteListner)
        {
            this.onPutCompleteListner = onPutCompleteListner;
        }

        @Override
        public void onClick(View v, WalletDialog walletExitDialog)
        {
            String passWord = gridPasswordView.getPassWord();
            // Empty input or any length other than six is rejected, and the dialog stays open for
            // another try.
            if (TextUtils.isEmpty(passWord) || passWord.length() != 6)
            {
                AlyToast.show("请输入6位数字密码");
                return;
            }
            // Dismissed before the callback, so the follow-up request starts with the dialog
            // already closed.
            walletExitDialog.dissmiss();
            if (onPutCompleteListner != null)
            {
                onPutCompleteListner.onCheckInputSuccess(passWord);
            }
        }
    }
}
