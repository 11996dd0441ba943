/*
 * Keeps the global flag Constant.isWifi current for as long as this service lives. It reads the
 * state once in onCreate and again on every connectivity broadcast.
 */
package cn.com.jalmevan.net.listener;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import cn.com.jalmevan.env.Constant;

/**
 * 监听网络变化，记下当前是否是wifi
 */
public class NetworkStateService extends Service {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateState(context);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        updateState(this);
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static void updateState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only when an active network exists, is connected and is of wifi type. No manager,
        // no network or a mobile connection all give false.
        Constant.isWifi = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it, the receiver would stay registered
        // after the service is gone.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
