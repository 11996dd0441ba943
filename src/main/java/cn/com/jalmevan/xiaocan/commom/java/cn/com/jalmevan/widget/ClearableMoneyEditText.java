/*
 * Extends ClearableEditText with a decimal number keyboard and one extra InputFilter. The filter
 * rejects any edit whose resulting text is not digits with at most one point and two decimals.
 * Every constructor calls init after super, so the filter is appended to whatever filters the
 * layout attributes already set.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import cn.com.jalmevan.widget.clearableedit.ClearableEditText;

/**
 * Clearable input for an amount of money: digits and one decimal point, at most two digits after
 * it, e.g. "12.5" or "0.99".
 */
public class ClearableMoneyEditText extends ClearableEditText {
    /**
     * The most digits allowed after the point.
     */
    private static final int POINT_LENGTH = 2;

    public ClearableMoneyEditText(Context context) {
        super(context);
        init();
    }

    public ClearableMoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableMoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Added to the filters of the layout (a maxLength) rather than in their place.
        InputFilter[] filters = getFilters();
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new MoneyInputFilter();
        setFilters(all);
    }

    /**
     * Checks the text as it would read after the change and drops the change when it is no amount.
     */
    private static class MoneyInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String insert = source.subSequence(start, end).toString();
            // Builds the whole text as it would read after the edit, because a valid insert
            // depends on what surrounds it.
            String result = dest.subSequence(0, dstart) + insert + dest.subSequence(dend, dest.length());
            // Null keeps the change as typed. An empty string replaces the inserted text with
            // nothing; for example, typing "7" into "3.14" would give "3.147", so it is dropped.
            return isMoney(result) ? null : "";
        }

        private static boolean isMoney(String text) {
            int point = text.indexOf('.');
            // A second point makes the first and last index differ.
            if (point != text.lastIndexOf('.')) {
                return false;
            }
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c != '.' && (c < '0' || c > '9')) {
                    return false;
                }
            }
            // Counts the digits after the point. For "12.5" the point is at 2, and 4 - 2 - 1 = 1,
            // which is within 2. Empty text and a lone "." both pass, so anyone parsing the value
            // must handle them.
            return point < 0 || text.length() - point - 1 <= POINT_LENGTH;
        }
    }
}
