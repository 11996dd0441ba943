/*
 * Splash screen that goes full screen and asks once for agreement to the service and privacy
 * terms. It starts push services only after that agreement is stored, then routes to the task,
 * main or login screen after a delay. onCreate either shows the rule dialog or, if the terms were
 * already accepted, sets the map and location privacy flags and calls toStart. Declining loops
 * between the rule dialog and a notice dialog until the user agrees.
 */
package cn.com.jalmevan.xiaocan.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.xiaocan.Config;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.InitUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.getui.BDPushHelper;
import cn.com.jalmevan.xiaocan.getui.PushRegisterUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;

/**
 * The two dialogs are created lazily and kept so repeated refusals reuse the same instances;
 * mHandler runs the delayed navigation on the main thread.
 */
public class LaunchActivity extends BaseActivity {
    private CstDialog dialog;
    MyDialog myDialog;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 全屏并设置透明状态栏
     **/
    private void onSystemBarShow() {
        Window window = getWindow();
        // Clears the system bars; on KitKat and later the status bar is also made translucent so
        // the splash layout can draw beneath it.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSystemBarShow();
        Intent intent = getIntent();
        // When the launcher brings an existing task to the front, this splash closes at once, so a
        // second copy never starts its timer and navigation over a running app.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Only does work if agreement was saved in an earlier session; on a first launch it is a
        // no-op and runs again from the agree button.
        initWhenUserAgree();
        boolean show = showRuleDialog();
        if (!show) {
            TencentMapInitializer.setAgreePrivacy(true);
            TencentLocationManager.setUserAgreePrivacy(true);
            toStart();
        }
    }

    private void toStart() {
        // After 2000 ms the device id is stored and the next screen is chosen. A logged-in user
        // whose shop has finish-task status 1 or 2 goes to the task page. Any other logged-in
        // user, including one with no shop bean, goes to the main page, and a logged-out user goes
        // to login. The splash then finishes so back does not return to it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Constant.setDeviceId(DevUtils.getDeviceId());

                if (Constant.isLogin) {
                    TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
                    if (shopBean != null && (shopBean.getFinishTaskStatus() == 1 || shopBean.getFinishTaskStatus() == 2)) {
                        JumpUtils.toMyTaskMainFragment(LaunchActivity.this);
                    } else {
                        JumpUtils.toMainFragment(LaunchActivity.this);
                    }
                } else {
                    JumpUtils.toLoginFragment(LaunchActivity.this);
                }

                finish();
            }
        }, 2000);
    }

    @Override
    protected BaseFragment getFragment() {
        return null;
    }

    @Override
    protected boolean isCanBackToast() {
        return true;
    }

    @Override
    protected boolean hasContentView() {
        return false;
    }

    @Override
    protected boolean isCheckYYB() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "启动页";
    }

    /**
     * Returns true when the rule dialog was shown (terms not yet accepted) and false when
     * agreement is already stored, in which case onCreate continues the start itself. Each call
     * inflates a fresh view but reuses myDialog, which is created non-cancelable.
     */
    private boolean showRuleDialog() {
        boolean hasReadRule = AppSettingUtils.getHasReadRule();
        if (!hasReadRule) {
            View ruleDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_rule_hint, null);

            if (myDialog == null) {
                myDialog = new MyDialog(this, false);
            }

            TextView contentTV = (TextView) ruleDialogView.findViewById(R.id.tv_content);

            TextView sureTextView = (TextView) ruleDialogView.findViewById(R.id.cst_dialog_sure);
            TextView cancelTextView = (TextView) ruleDialogView.findViewById(R.id.cst_dialog_cancel);
            sureTextView.setText("同意并继续");
            cancelTextView.setText("不同意");

            SpannableString text = new SpannableString(getString(R.string.app_rules));
            ClickableSpan ucViewSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    JumpUtils.toWebViewActivity(LaunchActivity.this, UrlAddress.getUcProtocol(), "用户服务协议");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.app_pink));
                    ds.setUnderlineText(false);//去除下划线
                }
            };


            ClickableSpan mediaView = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    JumpUtils.toWebViewActivity(LaunchActivity.this, UrlAddress.getUcPrivacy(), "隐私条款");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.app_pink));
                    ds.setUnderlineText(false);//去除下划线
                }
            };


            //用户服务协议部分设置点击事件和颜色
            text.setSpan(ucViewSpan, 35, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //隐私条款部分设置点击事件和颜色
            text.setSpan(mediaView, 47, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTV.setText(text);
            // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the text
            // would only be colored.
            contentTV.setMovementMethod(LinkMovementMethod.getInstance());

            sureTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is saved before initWhenUserAgree runs, because that method checks
                    // the stored flag and would otherwise skip push setup.
                    AppSettingUtils.setHasReadRule(true);
                    TencentMapInitializer.setAgreePrivacy(true);
                    TencentLocationManager.setUserAgreePrivacy(true);
                    initWhenUserAgree();
                    toStart();
                    myDialog.dismiss();
                }
            });

            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The notice dialog cannot be dismissed by back, and both of its buttons call
                    // showRuleDialog again, so the only way forward is agreeing.
                    showDisagreeDialog();
                    myDialog.dismiss();
                }
            });

            myDialog.showCenter(ruleDialogView);
            // These privacy flags stay false while the dialog is shown, until the user agrees.
            TencentMapInitializer.setAgreePrivacy(false);
            TencentLocationManager.setUserAgreePrivacy(false);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Builds the notice dialog once, with its cancel button hidden, and shows it each time the
     * user declines.
     */
    private void showDisagreeDialog() {
        if (dialog == null) {
            dialog = new CstDialog(this);
            dialog.setSure("知道了");
            dialog.setTitle("您需要同意后，才能继续使用俺来也的服务");
            dialog.setCancelGone();
            dialog.setCancelable(false);
            dialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickCancel() {
                    dialog.dismiss();
                    showRuleDialog();
                }

                @Override
                public void onClickSure() {
                    dialog.dismiss();
                    showRuleDialog();
                }
            });
        }
        dialog.show();
    }

    /**
     * Sets the debug flag and HMS auto-init, requests the anonymous device id, fetches an HMS
     * token on EMUI devices, and reinitializes the other push channel.
     */
    private void initWhenUserAgree() {
        //初始化ANLY
        if (AppSettingUtils.getHasReadRule()) {
            InitUtils.setDebug(Config.isDebug);
            //设置HMS是否自启动
            setAutoInitEnabled(true);
            HmsInstanceId hmsInstanceId = HmsInstanceId.getInstance(this);
            hmsInstanceId.getAAID();
            //初始化PUSH
            if (PushRegisterUtils.isEMUI()) {
                getToken();
            }
            BDPushHelper.reInitPush(this);
        }
    }

    private void getToken() {
        LogUtils.d("getToken:begin");
        // get token
        new Thread() {
            @Override
            public void run() {
                try {
                    // read from agconnect-services.json
                    String appId = AGConnectServicesConfig.fromContext(getApplicationContext()).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(getApplicationContext()).getToken(appId, "HCM");

                    LogUtils.d("get token:" + (TextUtils.isEmpty(token) ? "empty" : "received"));
                    if (!TextUtils.isEmpty(token)) {
                        PushRegisterUtils.reqRegisterFromBaiduReciecer(token, 1);
                    }
                    LogUtils.d("get token:" + (TextUtils.isEmpty(token) ? "empty" : "received"));

                } catch (ApiException e) {
                    LogUtils.d("get token failed, " + e);
                }
            }
        }.start();
    }

    /**
     * 设置华为推送自动初始化开关
     *
     * @param isEnable
     */
    private void setAutoInitEnabled(final boolean isEnable) {
        // Auto-init is enabled only when requested and the device reports EMUI; every other case
        // turns it off.
        if (!isEnable || !PushRegisterUtils.isEMUI()){
            HmsMessaging.getInstance(this).setAutoInitEnabled(false);
        }else{
            HmsMessaging.getInstance(this).setAutoInitEnabled(true);
        }
    }
}
