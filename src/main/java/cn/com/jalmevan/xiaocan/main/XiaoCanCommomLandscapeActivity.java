/*
 * Same lookup as XiaoCanCommomActivity: instantiates the fragment class named by the
 * "key-fragment-name" extra with the intent's extras as arguments, or returns null when that extra
 * is absent.
 */
package cn.com.jalmevan.xiaocan.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class XiaoCanCommomLandscapeActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        String fragmentName = getIntent().getStringExtra("key-fragment-name");

        if (fragmentName != null) {
            return Fragment.instantiate(this, fragmentName, getIntent().getExtras());
        } else {
            return null;
        }
    }
}
