/*
 * Resolves its fragment from the "key-fragment-name" extra like the other hosts, returning null
 * without it, and overrides isCanBackToast to return true.
 */
package cn.com.jalmevan.xiaocan.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class XiaoCanTaskActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        String fragmentName = getIntent().getStringExtra("key-fragment-name");
        return fragmentName != null ? Fragment.instantiate(this, fragmentName, getIntent().getExtras()) : null;
    }

    @Override
    protected boolean isCanBackToast() {
        return true;
    }

}
