/*
 * Payment-password page that shows either a single set-password entry or a group of options,
 * depending on whether a password exists. isSettingPw is read from the "key-boolean" argument in
 * onCreate, and updateView uses it to choose which of the two views is visible. Tapping
 * set-password goes through PasswordHelper.setPw, whose callback flips the flag and refreshes the
 * views. The update and find-password entries each open a new fragment.
 */
package cn.com.jalmevan.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.wallet.helper.PasswordHelper;
import cn.com.jalmevan.wallet.utils.OnTipSimpleResult;
import cn.com.jalsatra.R;

/**
 * 钱包--密码管理
 */

public class WalletPasswordManagerFragment extends BaseFragment implements View.OnClickListener {


    private LinearLayout pwParent;
    private TextView tvSetPw;
    private TextView tvUpdatePw;
    private TextView tvFindPw;
    /**
     * This flag is true when a password is already set. With no arguments it stays false, so the
     * set-password entry is shown.
     */
    private boolean isSettingPw;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // getBoolean returns false when "key-boolean" is missing from the arguments.
            isSettingPw = getArguments().getBoolean("key-boolean");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.wallet_fragment_password_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pwParent = findViewById(R.id.manger_pw);
        tvSetPw = findViewById(R.id.tvSetPw);
        tvUpdatePw = findViewById(R.id.tvUpdatePw);
        tvFindPw = findViewById(R.id.tvFindPw);

        tvSetPw.setOnClickListener(this);
        tvUpdatePw.setOnClickListener(this);
        tvFindPw.setOnClickListener(this);

        updateView();
    }

    private void updateView() {
        // Exactly one of the two views, the manage group or the set entry, is visible at a time.
        if (isSettingPw) {
            pwParent.setVisibility(View.VISIBLE);
            tvSetPw.setVisibility(View.GONE);
        } else {
            pwParent.setVisibility(View.GONE);
            tvSetPw.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tvSetPw){
            PasswordHelper.setPw(this, new OnTipSimpleResult() {
                @Override
                public void onResult() {
                    // The flag changes only in memory and is not written back to the arguments, so
                    // a recreated fragment reads the original "key-boolean" value again.
                    isSettingPw = true;

                    updateView();
                }
            });

        }else if(id == R.id.tvUpdatePw){
            // Both the update and find-password pages are opened with null arguments, so they
            // receive no phone code or starting step from here.
            turnNextFragment(BaseFragment.instance(mActivity, WalletUpdatePwFragment.class, null));

        }else if(id == R.id.tvFindPw){
            turnNextFragment(BaseFragment.instance(mActivity, FindPasswordFragment.class, null));
        }
    }

    @Override
    public void initToolBar() {
        if(topBanner!=null){
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "支付管理", null);
        }
    }
}
