/*
 * Hosts one fragment chosen from the launching intent. It shows WalletAddAccountFragment when the
 * "key-boolean" extra is true and MineAccountFragment otherwise, and a missing extra counts as
 * false. Either way the intent's extras are passed on as the fragment's arguments.
 */
package cn.com.jalmevan.wallet;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class MineAccountActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("key-boolean", false)) {
            return Fragment.instantiate(this, WalletAddAccountFragment.class.getName(), intent.getExtras());
        } else {
            return Fragment.instantiate(this, MineAccountFragment.class.getName(), intent.getExtras());
        }
    }

    @Override
    protected String getPageName() {
        return "钱包-俺的账户";
    }
}
