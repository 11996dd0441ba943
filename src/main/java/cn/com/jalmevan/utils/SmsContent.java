/*
 * A ContentObserver on the SMS provider. registerContentObserver and unregisterContentObserver
 * must be paired around the activity's use of it. Each change notification queries the inbox
 * newest first and passes on the first body; onChange runs on the thread of the given handler.
 */
package cn.com.jalmevan.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches the SMS inbox while registered and hands the body of the newest message to the listener,
 * which picks the code out of it. Reading needs the READ_SMS permission; without it nothing is
 * handed on.
 */
public class SmsContent extends ContentObserver {
    /**
     * The parent URI is watched with descendants included, so changes anywhere under it trigger
     * onChange, but only the inbox is read.
     */
    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri INBOX_URI = Uri.parse("content://sms/inbox");

    private final Activity activity;
    private final OnReceiveListener onReceiveListener;

    public interface OnReceiveListener {
        void onReceive(String code);
    }

    public SmsContent(Activity activity, Handler handler, OnReceiveListener onReceiveListener) {
        // The handler chooses the thread onChange runs on; a null handler runs it on a binder
        // thread.
        super(handler);
        this.activity = activity;
        this.onReceiveListener = onReceiveListener;
    }

    public void registerContentObserver() {
        activity.getContentResolver().registerContentObserver(SMS_URI, true, this);
    }

    public void unregisterContentObserver() {
        activity.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            // "date desc" puts the newest message first, so moveToFirst reads only that one. Any
            // change, even a deletion, hands on whichever message is then newest.
            cursor = activity.getContentResolver().query(INBOX_URI, new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                String body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
                if (onReceiveListener != null) {
                    onReceiveListener.onReceive(body);
                }
            }
        } catch (Exception e) {
            // A missing permission shows up as a SecurityException and is only logged through
            // LogUtils, so it is visible only while debug is on.
            LogUtils.e("SmsContent", "" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
