/*
 * Hosts WalletPasswordManagerFragment with the launching intent's extras as its arguments, and
 * gives the page name used by the base activity.
 */
package cn.com.jalmevan.wallet;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class WalletPasswordManagerActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, WalletPasswordManagerFragment.class.getName(), getIntent().getExtras());
    }

    @Override
    protected String getPageName() {
        return "钱包-支付管理";
    }
}
