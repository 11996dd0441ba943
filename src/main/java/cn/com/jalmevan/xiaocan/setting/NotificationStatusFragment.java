/*
 * Settings screen for notification alerts. It shows whether system notifications are enabled for
 * the app, opens system settings when that status is tapped, and exposes sound and vibrate
 * switches. Each switch stores its flag through AppSettingUtils, then passes
 * AppSettingUtils.getNotificationStatus() to MiPushClient.setLocalNotificationType, so the push
 * SDK's local notification type follows the stored settings. The status label is set only once, in
 * initView.
 */
package cn.com.jalmevan.xiaocan.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.NotificationsUtils;

import com.xiaomi.mipush.sdk.MiPushClient;

public class NotificationStatusFragment extends BaseFragment {
    private KySwitch mNotificationVibrateSwitch;
    private KySwitch mNotificationSoundSwitch;
    private TextView mNotificationStatusTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("语音提示");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNotificationStatusTV=findViewById(R.id.tv_notice_status);
        mNotificationVibrateSwitch = findViewById(R.id.kyswich_vibrate);
        mNotificationSoundSwitch = findViewById(R.id.kyswich_sound);

        // The label reflects the system notification state at the moment the view is created.
        if(NotificationsUtils.areNotificationsEnabled(mActivity)){
            NoNullUtils.setText(mNotificationStatusTV,"已开启");
        }else {
            NoNullUtils.setText(mNotificationStatusTV,"已关闭");
        }

        mNotificationStatusTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the status text sends the user to system settings, where notifications
                // can be turned on or off.
                requestPermission(200);
            }
        });
        // Both switches are set from the stored settings before their listeners are attached, so
        // these initial setValue calls trigger no writes and no push-type calls.
        if (AppSettingUtils.getNotificationSound()){
            mNotificationSoundSwitch.setValue(KySwitch.ON);
        }else {
            mNotificationSoundSwitch.setValue(KySwitch.OFF);
        }

        if(AppSettingUtils.getNotificationVibrate()){
            mNotificationVibrateSwitch.setValue(KySwitch.ON);
        }else {
            mNotificationVibrateSwitch.setValue(KySwitch.OFF);
        }

        mNotificationSoundSwitch.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View view, int value) {
                if (value == KySwitch.ON) {
                    // 开启声音
                    AppSettingUtils.setNotificationSound(true);
                } else {
                    // 关闭声音
                    AppSettingUtils.setNotificationSound(false);
                }
                // The status is read back right after the write, so the push SDK receives the
                // value that includes this change.
                MiPushClient.setLocalNotificationType(mActivity, AppSettingUtils.getNotificationStatus());
            }
        });

        mNotificationVibrateSwitch.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View view, int value) {
                if (value == KySwitch.ON) {
                    // 开启震动
                    AppSettingUtils.setNotificationVibrate(true);
                } else {
                    // 关闭震动
                    AppSettingUtils.setNotificationVibrate(false);
                }
                // The vibrate switch follows the same sequence as the sound switch: store the
                // flag, then pass the updated status to the push SDK.
                MiPushClient.setLocalNotificationType(mActivity, AppSettingUtils.getNotificationStatus());
            }
        });
    }


    protected void requestPermission(int code) {
        // BASE is API level 1, so every device meets this check, and the general ACTION_SETTINGS
        // screen is opened before the method returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            // 进入系统设置界面
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            startActivity(intent);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 进入系统设置界面
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }



    private void submit() {

        RequestParem requestParem = null;
        request(requestParem, new RequestListner<String>(getRequestTag(), String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("保存中~");
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                AlyToast.show("修改成功");
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_status;
    }
}
