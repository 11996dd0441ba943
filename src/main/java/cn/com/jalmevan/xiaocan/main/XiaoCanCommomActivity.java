/*
 * Hosts whatever fragment class is named by the "key-fragment-name" intent extra, passing all
 * extras as its arguments; with no name, getFragment returns null.
 */
package cn.com.jalmevan.xiaocan.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class XiaoCanCommomActivity extends BaseActivity {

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
