/*
 * Converts sizes through the resources of a context stored by setContext; calling before
 * setContext throws a NullPointerException.
 */
package cn.com.jalmevan.utils;

import android.content.Context;

/**
 * Sizes in pixels for the screen the app runs on. setContext must run first.
 */
public class DisplayUtils {
    private static Context context;

    public static void setContext(Context cxt) {
        context = cxt.getApplicationContext() == null ? cxt : cxt.getApplicationContext();
    }

    public static int dip2px(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round: 10dp at density 2.75 is 27.5+0.5, which gives 28
        // px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * The pixel size of a dimension resource (the q dimens).
     */
    public static int getQToPx(int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
