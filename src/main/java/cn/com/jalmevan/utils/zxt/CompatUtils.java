/*
 * Sets a view's background from a drawable resource, calling setBackground on API 16 and later and
 * setBackgroundDrawable below that.
 */
package cn.com.jalmevan.utils.zxt;

import android.os.Build;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class CompatUtils {
    /**
     * Suppresses the warning for the deprecated call in the older-API branch.
     */
    @SuppressWarnings("ALL")
    public static void setBackgroudDrawable(@NonNull View v, @DrawableRes int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(ContextCompat.getDrawable(v.getContext(), id));
        } else {
            v.setBackgroundDrawable(ContextCompat.getDrawable(v.getContext(), id));
        }

    }
}
