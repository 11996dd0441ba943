/*
 * Host activity for MainFragment: it creates the fragment from the launch extras and forwards
 * later intents and back presses to it. A new intent without a "key-list" extra is read for a tab
 * index and a second key that switch the visible tab.
 */
package cn.com.jalmevan.xiaocan.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.widget.dialog.CstDialog;

public class MainActivity extends BaseActivity {

    BaseFragment fragment;

    @Override
    protected BaseFragment getFragment() {
        // The instance is kept in the field so onNewIntent and back handling can reach it; the
        // launch extras become the fragment arguments.
        return fragment =(BaseFragment)Fragment.instantiate(this, MainFragment.class.getName(),
                getIntent().getExtras());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dealWithSilgeLogin(intent);

        if (intent == null) {
            return;
        }
        // Intents carrying a "key-list" string array are excluded from tab switching here.
        if (intent.getStringArrayListExtra("key-list") == null)
            changeFragment(intent);
    }

    public void changeFragment(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Missing keys default to 0, the home tab.
            int intIndex = extras.getInt("key-int", 0);
            int intSecondKey = extras.getInt("key-id", 0);
            if (fragment != null) {
                ((MainFragment) fragment).onChangeFragment(intIndex, intSecondKey);
            }
        }
    }

    private void dealWithSilgeLogin(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void needTipLogin() {
        // The flag is cleared before the dialog is built, so one expiry shows the reminder only
        // once.
        if (Constant.isNeedLogin) {
            Constant.isNeedLogin = false;
            CstDialog dialog = new CstDialog(this);
            dialog.setTitleImitateIos("提醒", "登录信息已失效,请重新登录");
            dialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickCancel() {
                }

                @Override
                public void onClickSure() {
                }
            });
            dialog.show();
        }
    }
    @Override
    public void superOnBackPressed() {
        // The fragment is notified first so the current tab can react before the base class
        // handles the back press.
        if (fragment != null) {
            ((BaseFragment) fragment).onBackPressed();
        }
        super.superOnBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }



    @Override
    protected boolean isCanBackToast() {
        return true;
    }

    @Override
    protected boolean isCheckYYB() {
        return false;
    }
}
