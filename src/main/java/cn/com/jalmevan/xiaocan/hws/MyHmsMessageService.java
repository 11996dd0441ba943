/*
 * Handles Huawei push callbacks. A new token is forwarded to PushRegisterUtils as brand type 1. An
 * incoming message has its JSON data parsed into MessageTouChuan and is shown as an order
 * notification on the "order" channel. Posting the notification requires system notification
 * permission. Vibration and the spoken hint follow AppSettingUtils settings, and the message's
 * sound field picks which voice plays.
 */
package cn.com.jalmevan.xiaocan.hws;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.NotificationsUtils;
import cn.com.jalmevan.xiaocan.getui.PushRegisterUtils;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.manage.PlayVoiceManager;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class MyHmsMessageService extends HmsMessageService {
    /**
     * 平台在刷新token时回调此方法
     *
     * @param token token
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtils.d("hmstoken=" + token);
        // An empty token is neither stored nor sent.
        if (!TextUtils.isEmpty(token)) {
            // Brand type 1 puts the token in the shared vendor slot and registers it with
            // brand_type 1.
            PushRegisterUtils.reqRegisterFromBaiduReciecer(token, 1);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtils.i("onMessageReceived is called");
        // Getting data
        if (remoteMessage == null) {
            LogUtils.i("Received message entity is null!");
            return;
        }
        LogUtils.i("get Data: " + remoteMessage.getData()
                + "\n getFrom: " +  remoteMessage.getFrom()
                + "\n getTo: " +  remoteMessage.getTo()
                + "\n getMessageId: " +  remoteMessage.getMessageId()
                + "\n getSentTime: " +  remoteMessage.getSentTime()
                + "\n getDataMap: " +  remoteMessage.getDataOfMap()
                + "\n getMessageType: " +  remoteMessage.getMessageType()
                + "\n getTtl: " +  remoteMessage.getTtl()
                + "\n getToken: " + remoteMessage.getToken());


        if (true) {
            startWorkManagerJob(remoteMessage);
        } else {
            processWithin10s(remoteMessage);
        }

    }

    /**
     * 显示订单通知，并按设置振动和播放提示音
     */
    private void startWorkManagerJob(RemoteMessage remoteMessage) {
        LogUtils.d( "Start new job processing.");

        if(Build.VERSION.SDK_INT>=26){
            // On API 26+ a notification needs an existing channel. Creating "order" on every
            // message is harmless because recreating an existing channel keeps its current
            // settings.
            createNotificationChannel(getApplicationContext(), "order", "订单通知", NotificationManager.IMPORTANCE_MIN);

        }

        String data = remoteMessage.getData();
        // The data payload must be JSON with a notification object. Its title, body and sound are
        // read below without null checks.
        MessageTouChuan messageTouChuan = Constant.gson.fromJson(data, MessageTouChuan.class);

        if (NotificationsUtils.areNotificationsEnabled(getApplicationContext())) {
            Intent settingsIntent = new Intent(getApplicationContext(), MainActivity.class);
            // Tapping the notification opens MainActivity.
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, settingsIntent, 0);


            // The notification itself is silent; the voice is played separately below. The channel
            // importance decides behavior on API 26+, and the builder priority only matters below
            // that.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "order")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setColor(Color.parseColor("#F00606"))
                    .setSound(null)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(messageTouChuan.getNotification().getTitle())
                    .setContentText(messageTouChuan.getNotification().getBody())
                    .setContentIntent(contentIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true);
            if (AppSettingUtils.getNotificationVibrate()) {
                // Pattern: start at once, vibrate 1000 ms, pause 1000 ms, vibrate 1000 ms.
                mBuilder.setVibrate(new long[] {0, 1000, 1000, 1000});
            }
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            // The fixed id 1 makes each new message replace the previous notification instead of
            // stacking.
            notificationManager.notify(1, mBuilder.build());
            // The voice plays only inside the notifications-enabled branch. A sound containing
            // "voice_refund_order" picks the refund voice; a null sound or any other value picks
            // the new-order voice.
            if (AppSettingUtils.getNotificationSound()) {
                if (messageTouChuan.getNotification().getSound() != null &&
                        messageTouChuan.getNotification().getSound().contains("voice_refund_order")) {
                    PlayVoiceManager.INSTANCE.playRefundOrderVoice();
                } else {
                    PlayVoiceManager.INSTANCE.playNewOrderHintVoice();
                }
            }
        }

    }

    /**
     * 直接处理消息，目前只记录日志
     */
    private void processWithin10s(RemoteMessage remoteMessage) {
        LogUtils.d("Processing now.");
    }

    private static void createNotificationChannel(Context context, String channel_id, String channel_name, int channel_importance){
        NotificationChannel notificationChannel = new NotificationChannel(channel_id, channel_name, channel_importance);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
    }




}
