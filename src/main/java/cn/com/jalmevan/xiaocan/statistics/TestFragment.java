/*
 * Test screen with two actions: one opens the login page, and the other advances a debug-mode
 * number kept under "debug_mode" in the private "aly_net" preferences, shows a toast and then
 * calls finishAll. The stored number falls back to UrlAddress.debugMode until a value has been
 * saved.
 */
package cn.com.jalmevan.xiaocan.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;

public class TestFragment extends BaseFragment {

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("测试页面");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        NoNullUtils.setOnClickListener(findViewById(R.id.tv_test1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toLoginFragment(mActivity);
            }
        });

        NoNullUtils.setOnClickListener(findViewById(R.id.tv_change_mode), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are read on every click, so each step follows the last saved value;
                // before any save, the step starts from UrlAddress.debugMode.
                SharedPreferences preferences = mActivity.getSharedPreferences("aly_net",
                        Context.MODE_PRIVATE);
                int value = preferences.getInt("debug_mode", UrlAddress.debugMode);
                // cycles modes: 2 -> 4 -> 1, anything else -> 2
                if (value == 2) {
                    // apply writes to disk asynchronously, but the in-memory preference changes at
                    // once, so the new mode is already readable when finishAll runs.
                    preferences.edit().putInt("debug_mode", 4).apply();
                    AlyToast.show("切换到STAGE模式");
                    finishAll();
                } else if (value == 4) {
                    preferences.edit().putInt("debug_mode", 1).apply();
                    AlyToast.show("切换到RElEASE模式");
                    finishAll();
                } else {
                    preferences.edit().putInt("debug_mode", 2).apply();
                    AlyToast.show("切换到TEST模式");
                    finishAll();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }
}
