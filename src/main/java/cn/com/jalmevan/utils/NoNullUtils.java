/*
 * Wraps common View, TextView and EditText setters, plus text and collection checks, so each does
 * nothing or gives a neutral value for null. The methods are independent of each other. The four
 * side-drawable helpers all go through setTextViewDrawable, which sets one side and clears the
 * other three. setBackgroundDrawable resolves the drawable through a context the caller passes,
 * while setBackground and setBackgroundRes give the view a resource id.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Collection;

/**
 * Null-safe helpers for strings, lists and views: a null view or value is skipped instead of
 * throwing.
 */
public class NoNullUtils {

    /**
     * null or "" is empty.
     */
    public static boolean isEmpty(CharSequence s) {
        // Whitespace counts as content, so " " is not empty.
        return s == null || s.length() == 0;
    }

    /**
     * null or a list without items is empty.
     */
    public static boolean isEmptyOrNull(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Two values are equal when both are null, or when equals says so.
     */
    public static boolean isEqule(Object a, Object b) {
        if (a == null || b == null) {
            // When either value is null, the result is true only if both are; (null, "") gives
            // false.
            return a == b;
        }
        // a's own equals decides, so isEqule(1, 1L) is false because Integer.equals accepts only
        // an Integer.
        return a.equals(b);
    }

    /**
     * 0 for null.
     */
    public static int getLength(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    /**
     * The view's text, trimmed; "" for a null view.
     */
    public static String getText(TextView tv) {
        if (tv == null || tv.getText() == null) {
            return "";
        }
        // trim drops leading and trailing spaces and control characters: "  ab " gives "ab", and a
        // field of only spaces gives "".
        return tv.getText().toString().trim();
    }

    /**
     * A null text shows as "".
     */
    public static void setText(TextView tv, CharSequence text) {
        if (tv != null) {
            tv.setText(text == null ? "" : text);
        }
    }

    public static void setHintText(TextView tv, CharSequence hint) {
        if (tv != null) {
            tv.setHint(hint == null ? "" : hint);
        }
    }

    public static void setTextSpannableString(TextView tv, SpannableString text) {
        if (tv != null) {
            // Unlike setText, a null text is passed through unchanged.
            tv.setText(text);
        }
    }

    public static void setTextColor(TextView tv, int color) {
        if (tv != null) {
            tv.setTextColor(color);
        }
    }

    public static void setTextColorRes(TextView tv, int colorRes) {
        if (tv != null) {
            // The color is resolved through the view's own context; an unknown id throws
            // Resources.NotFoundException.
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), colorRes));
        }
    }

    /**
     * VISIBLE when visible, else GONE.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            // GONE also gives up the view's layout space; setInVisible hides the view but keeps
            // that space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setInVisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void addTextChangedListener(EditText et, TextWatcher watcher) {
        if (et != null) {
            et.addTextChangedListener(watcher);
        }
    }

    public static void setBackground(View view, int drawableRes) {
        if (view != null) {
            view.setBackgroundResource(drawableRes);
        }
    }

    public static void setBackgroundRes(View view, int drawableRes) {
        setBackground(view, drawableRes);
    }

    public static void setBackgroundDrawable(Context context, View view, int drawableRes) {
        if (context != null && view != null) {
            // A null drawable from getDrawable removes the background.
            view.setBackground(ContextCompat.getDrawable(context, drawableRes));
        }
    }

    public static void setTextViewDrawableLeft(Context context, TextView tv, int drawableRes) {
        setTextViewDrawable(context, tv, drawableRes, 0);
    }

    public static void setTextViewDrawableTop(Context context, TextView tv, int drawableRes) {
        setTextViewDrawable(context, tv, drawableRes, 1);
    }

    public static void setTextViewDrawableRight(Context context, TextView tv, int drawableRes) {
        setTextViewDrawable(context, tv, drawableRes, 2);
    }

    public static void setTextViewDrawableBottom(Context context, TextView tv, int drawableRes) {
        setTextViewDrawable(context, tv, drawableRes, 3);
    }

    /**
     * Puts the drawable on one side (0 left, 1 top, 2 right, 3 bottom) and clears the others.
     */
    private static void setTextViewDrawable(Context context, TextView tv, int drawableRes, int side) {
        if (context == null || tv == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // The other three slots stay null, which clears those sides. side must be 0 to 3, or
        // indexing throws ArrayIndexOutOfBoundsException; the callers here pass only 0 to 3.
        Drawable[] drawables = new Drawable[4];
        drawables[side] = drawable;
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static void removeTextViewDrawable(TextView tv) {
        if (tv != null) {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }
}
