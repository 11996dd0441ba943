/*
 * Account security screen whose one action is a row that opens the account unregister screen. The
 * back arrow calls finishAll.
 */
package cn.com.jalmevan.xiaocan.setting;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;

public class AccountSafeFragment extends BaseFragment{

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("账户安全");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_safe;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Opens the unregister flow with the hosting activity as context.
        findViewById (R.id.userUnregisterLL).setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                JumpUtils.toAccountUnregisterFragment(mActivity);
            }
        });
    }


}
