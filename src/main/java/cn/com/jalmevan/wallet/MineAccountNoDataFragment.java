/*
 * Empty-state page for the account list, with its own layout and no toolbar. Its add button opens
 * WalletAddAccountFragment with no arguments.
 */
package cn.com.jalmevan.wallet;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.NoDataFragment;
import cn.com.jalsatra.R;

public class MineAccountNoDataFragment extends NoDataFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.wallet_fragment_no_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.addAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnNextFragment(BaseFragment.instance(mActivity, WalletAddAccountFragment.class, null));
            }
        });
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    /**
     * Left empty, so text passed in by the base class or callers never changes this layout;
     * setNodataBtn likewise ignores its button.
     */
    @Override
    public void setNodataText(String str) {

    }

    @Override
    public void setNodataBtn(String str, View.OnClickListener listener) {

    }
}
