/*
 * Full-width, centered dialog with a replaceable content area and up to two text buttons split by
 * a divider view. A button counts as added the first time its setter runs, and show() lays the
 * buttons out. With exactly one button, the other button and the divider are hidden and the
 * remaining one takes the single-button background. A click goes to that button's
 * OnWalletDialogClick along with this dialog, or closes the dialog when none is set.
 */
package cn.com.jalmevan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalsatra.R;

public class WalletDialog extends DialogHelper implements View.OnClickListener {

    private TextView tvLeft;
    private TextView tvRight;
    private RelativeLayout contentRoot;
    private View fengexian;
    /**
     * Number of distinct buttons configured, 0 to 2; repeated setter calls do not count twice.
     */
    private int buttonNum;
    private boolean addLeft;
    private boolean addRight;
    private OnWalletDialogClick leftClick;
    private OnWalletDialogClick rightClick;

    public WalletDialog(Context context) {
        super(context, R.layout.layout_wallet_popupwindow);
        initContentView();
    }

    private void initContentView() {
        fengexian = contentView.findViewById(R.id.fengexian);
        tvLeft = contentView.findViewById(R.id.tvLeft);
        tvRight = contentView.findViewById(R.id.tvRight);
        contentRoot = contentView.findViewById(R.id.contentRoot);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // Root-relative CENTER placement, so AnimHelper uses the vertical scale animation.
        setW(ViewGroup.LayoutParams.MATCH_PARENT).setLocationWithRoot(Gravity.CENTER);
    }


    public WalletDialog setLeftButton(String text, OnWalletDialogClick onClickListener) {
        if (!addLeft) {
            buttonNum++;
            addLeft = true;
        }
        tvLeft.setText(text);
        leftClick = onClickListener;
        return this;

    }

    public WalletDialog setLeftButton(String text) {
        return setLeftButton(text, null);
    }

    public WalletDialog setRightButton(String text, OnWalletDialogClick onClickListener) {
        if (!addRight) {
            buttonNum++;
            addRight = true;
        }
        tvRight.setText(text);
        rightClick = onClickListener;
        return this;

    }

    public WalletDialog setRightButton(String text) {
        return setRightButton(text, null);
    }

    /**
     * Replaces only the children of contentRoot, not the dialog's own content view; the new view
     * spans the width and is centered.
     */
    public WalletDialog setContentView(View view) {
        contentRoot.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentRoot.addView(view, params);
        return this;
    }

    public WalletDialog setTextContentView(String text) {
        TextView view = new TextView(contentView.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        setContentView(view);
        return this;
    }

    @Override
    public void show() {
        updateButton();
        super.show();
    }

    private void updateButton() {
        // 0 and 2 both show everything, so a dialog with no setter calls still shows both buttons
        // with whatever text the layout gives them.
        if (buttonNum != 1) {
            fengexian.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
        } else {
            fengexian.setVisibility(View.GONE);
            if (addLeft) {
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setBackgroundResource(R.drawable.wallet_select_left__right_text_bg);
                tvRight.setVisibility(View.GONE);
            } else if (addRight) {
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setBackgroundResource(R.drawable.wallet_select_left__right_text_bg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A listener replaces the default close, so it must call dissmiss itself for the dialog to
        // close.
        if (id == R.id.tvLeft) {
            if (leftClick != null) {
                leftClick.onClick(v, this);
            } else {
                dissmiss();
            }
        } else if (id == R.id.tvRight) {
            if (rightClick != null) {
                rightClick.onClick(v, this);
            } else {
                dissmiss();
            }
        }
    }


    public interface OnWalletDialogClick {
        void onClick(View view, WalletDialog walletDialog);
    }
}
