/*
 * Hosts WalletBillCountFragment as its only content, handing it the launching intent's extras as
 * arguments.
 */
package cn.com.jalmevan.wallet;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class WalletBillCountActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        Fragment fragment = Fragment.instantiate(this,WalletBillCountFragment.class.getName(),getIntent().getExtras());
        return fragment;
    }
}
