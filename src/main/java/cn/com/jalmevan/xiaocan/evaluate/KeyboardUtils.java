/*
 * Wraps InputMethodManager calls for showing and hiding the soft keyboard. Showing works on a
 * given view, while hiding only needs a window token, so the activity overload picks the focused
 * view or the decor view and delegates to the view overload. All methods return quietly on null
 * input.
 */
package cn.com.jalmevan.xiaocan.evaluate;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens and closes the system soft keyboard for one input view, or for an activity's window.
 */
public class KeyboardUtils {

    /**
     * Focuses the view and shows the keyboard for it.
     */
    public static void openSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        // A view that cannot take focus cannot receive input, so focus is forced on first, because
        // showSoftInput targets the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
            // choose not to show the keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by window token, so any view in the window works. A view that is not
            // attached has no token, and then nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closes the keyboard of whichever view has the focus, or of the window when none has.
     */
    public static void closeSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view belongs to the same window, so its token still closes a keyboard when
            // no view holds focus.
            view = activity.getWindow().getDecorView();
        }
        closeSoftKeyboard(view);
    }
}
