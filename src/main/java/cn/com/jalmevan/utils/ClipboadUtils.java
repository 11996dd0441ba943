/*
 * Puts plain text on the system clipboard with no label and shows a toast. Empty text, a null
 * context or a missing clipboard service skip both.
 */
package cn.com.jalmevan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * Copies text to the clipboard.
 */
public class ClipboadUtils {

    public static void onClipboard(String text, Context context) {
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
            // The toast only shows after the clip has been set.
            AlyToast.show("已复制到剪贴板");
        }
    }
}
