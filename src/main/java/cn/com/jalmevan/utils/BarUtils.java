/*
 * Sets the status bar of one activity's window in a single call, combining window flags, the bar
 * colour and the decor view's system UI flags.
 */
package cn.com.jalmevan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar of a screen: its colour, whether the page is laid out under it, and whether its
 * icons are dark.
 */
public class BarUtils {

    /**
     * @param isFillUpTop the page reaches up under a transparent status bar (bgColor is then ignored)
     * @param isDarkIcon  dark icons and text, for a light bar colour
     * @param bgColor     the bar's colour
     */
    public static void setStyle(Activity activity, boolean isFillUpTop, boolean isDarkIcon, int bgColor) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status is cleared and system bar backgrounds are drawn so that
        // setStatusBarColor below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_STABLE is always set and the other flags are ORed on. setSystemUiVisibility
        // replaces any flags set before, so a later call undoes an earlier dark-icon or
        // full-screen choice.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isFillUpTop) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(bgColor);
        }
        if (isDarkIcon) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
