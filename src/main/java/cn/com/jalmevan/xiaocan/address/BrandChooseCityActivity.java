/*
 * Hosts BrandChooseCityFragment, creating it by class name and passing this activity's intent
 * extras as its arguments.
 */
package cn.com.jalmevan.xiaocan.address;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 选择省市区
 */
public class BrandChooseCityActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, BrandChooseCityFragment.class.getName(), getIntent().getExtras());
    }
}
