/*
 * Hosts WalletBillDetailFragment and passes the launching intent's extras through as the
 * fragment's arguments.
 */
package cn.com.jalmevan.wallet;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class WalletBillDetailActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, WalletBillDetailFragment.class.getName(), getIntent().getExtras());
    }
}
