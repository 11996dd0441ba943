/*
 * Turns the web addresses in the content into tappable links on the given text view.
 */
package cn.com.jalmevan.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Text with web addresses that open when tapped.
 */
public class TextViewClickUtils {

    public static void setUrlTextView(TextView textView, String content, Activity activity) {
        SpannableString text = new SpannableString(content);
        Linkify.addLinks(text, Linkify.WEB_URLS);
        textView.setText(text);
        // Without LinkMovementMethod the spans that Linkify adds are shown, but taps on them do
        // nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
