/*
 * Shows a message in a long toast centred on screen, drawn with a custom layout whose text view
 * receives the string.
 */
package com.zalnemex.auth.sdk.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnemex.face.detect.sdk.R;

// Toast visibility tool class
public class ToastUtil {

	public static void show(Context context, String text) {
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// Inflated without a parent, so the layout supplies the whole toast view that is set
		// below.
		View toastView = LayoutInflater.from(context).inflate(R.layout.common_silent_toast_view, null);
		TextView tvTitle = toastView.findViewById(R.id.txt_toast_message);
		tvTitle.setText(text);

		toast.setView(toastView);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
}
