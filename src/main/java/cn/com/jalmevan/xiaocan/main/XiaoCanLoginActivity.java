/*
 * Always hosts LoginFragment, forwarding the launching intent's extras as the fragment's
 * arguments; no extra selects the fragment here.
 */
package cn.com.jalmevan.xiaocan.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.xiaocan.user.LoginFragment;

public class XiaoCanLoginActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, LoginFragment.class.getName(), getIntent().getExtras());
    }
}
