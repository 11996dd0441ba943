/*
 * Turns the system's close-system-dialogs broadcast into Home callbacks. setOnHomePressedListener
 * stores the listener and creates the receiver, startWatch registers that receiver on the given
 * Context, and stopWatch unregisters it. Order matters: start and stop both do nothing until a
 * listener has been set. The receiver reads the broadcast's reason extra and calls onHomePressed
 * or onHomeLongPressed; any other reason is ignored.
 */
package cn.com.jalmevan.widget.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听 Home 键：系统关闭对话框的广播带着原因 homekey（按 Home）或 recentapps（长按 Home/最近任务）。
 * startWatch 开始监听，stopWatch 停止。
 */
public class HomeWatcher {

    static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private final Context mContext;
    private final IntentFilter mFilter;
    private OnHomePressedListener mListener;
    private InnerReceiver mReceiver;

    public HomeWatcher(Context context) {
        mContext = context;
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        // Each call creates a fresh receiver, and stopWatch unregisters only the one created by
        // the latest call.
        mReceiver = new InnerReceiver();
    }

    public void startWatch() {
        if (mReceiver != null) {
            mContext.registerReceiver(mReceiver, mFilter);
        }
    }

    public void stopWatch() {
        if (mReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException.
                // It is swallowed, so stopWatch may run before startWatch or twice.
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                // 没有注册过
            }
        }
    }

    class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing listener drops the broadcast without reading its reason.
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) || mListener == null) {
                return;
            }
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                mListener.onHomePressed();
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                mListener.onHomeLongPressed();
            }
        }
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }
}
