/*
 * Runs measure with UNSPECIFIED specs in both directions, so the result is the view's wanted size
 * with no parent limit, and the view's stored measured size is overwritten.
 */
package cn.com.jalmevan.utils;

import android.view.View;

/**
 * Sizes of views that are not laid out yet.
 */
public class GetViewParamsUtils {

    /**
     * Measures the view without limits and gives its measured width (isWidth) or height.
     */
    public static int getViewWidthOrHeight(View view, boolean isWidth) {
        if (view == null) {
            return 0;
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return isWidth ? view.getMeasuredWidth() : view.getMeasuredHeight();
    }
}
