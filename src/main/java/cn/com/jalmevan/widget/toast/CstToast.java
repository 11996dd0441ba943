/*
 * Toast whose custom view holds an optional image and two optional texts in one LinearLayout. The
 * constructor builds the rounded panel once. Every set...Content call sets the orientation, hides
 * whichever parts are empty and then shows the toast, so one instance can be reused for each
 * message. The overloads only pick the type and pass null or 0 for the parts they omit.
 */
package cn.com.jalmevan.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义内容的Toast：图片、水平文字和图片下面的文字，每个 set...Content 方法放好内容后立即显示。
 */
public class CstToast extends Toast {

    /**
     * 图片在左，文字在右
     */
    public static final int TYPE_HORIZONTAL = 0;
    /**
     * 图片在上，文字在下
     */
    public static final int TYPE_VERTICAL = 1;

    private final LinearLayout layout;
    private final ImageView img;
    private final TextView text;
    private final TextView belowText;

    public CstToast(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 12 dp truncated to pixels, for example 36 at density 3.
        int padding = (int) (12 * density);
        layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(6 * density);
        layout.setBackground(bg);
        img = new ImageView(context);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        belowText = new TextView(context);
        belowText.setTextColor(Color.WHITE);
        belowText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        belowText.setGravity(Gravity.CENTER);
        layout.addView(img);
        layout.addView(text);
        // The child order is image, text, belowText: in horizontal mode all three sit in one row,
        // and in vertical mode they stack in that order.
        layout.addView(belowText);
        setView(layout);
        setDuration(Toast.LENGTH_SHORT);
    }

    /**
     * @param type             {@link #TYPE_HORIZONTAL} 或 {@link #TYPE_VERTICAL}
     * @param imgRes           图片id，0 为没有图片
     * @param toastTextStr     图片旁边的文字
     * @param toastBelowImgStr 图片下面的文字
     */
    public void setContent(int type, int imgRes, String toastTextStr, String toastBelowImgStr) {
        // Any type other than TYPE_VERTICAL is laid out horizontally.
        layout.setOrientation(type == TYPE_VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        if (imgRes != 0) {
            img.setImageResource(imgRes);
            img.setVisibility(View.VISIBLE);
        } else {
            // Clears the old image so a reused toast does not keep showing it.
            img.setImageDrawable(null);
            img.setVisibility(View.GONE);
        }
        setText(text, toastTextStr);
        setText(belowText, toastBelowImgStr);
        // 8 dp of left padding separates the text from a visible image. It is applied in both
        // orientations and reset to 0 when there is no image.
        int gap = img.getVisibility() == View.VISIBLE ? (int) (8 * layout.getResources().getDisplayMetrics().density) : 0;
        text.setPadding(gap, 0, 0, 0);
        // Shows on every call, so each set...Content call displays a toast.
        show();
    }

    private void setText(TextView tv, String str) {
        // Null and empty strings both hide the view.
        if (TextUtils.isEmpty(str)) {
            tv.setText("");
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(str);
            tv.setVisibility(View.VISIBLE);
        }
    }

    public void setHorizontalContent(int imgRes, String toastTextStr, String toastBelowImgStr) {
        setContent(TYPE_HORIZONTAL, imgRes, toastTextStr, toastBelowImgStr);
    }

    public void setHorizontalContent(int imgRes, String toastTextStr) {
        setContent(TYPE_HORIZONTAL, imgRes, toastTextStr, null);
    }

    public void setHorizontalContent(String toastTextStr) {
        setContent(TYPE_HORIZONTAL, 0, toastTextStr, null);
    }

    public void setHorizontalContent(int imgRes) {
        setContent(TYPE_HORIZONTAL, imgRes, null, null);
    }

    public void setVerticalContent(int imgRes, String toastBelowImgStr) {
        setContent(TYPE_VERTICAL, imgRes, null, toastBelowImgStr);
    }
}
