/*
 * Gives the account, settings and related tests shared ways to open the screens the app starts and
 * read them through Robolectric. Screens are built from the last intent an activity started, and
 * views are found by id or exact text while hidden subtrees are skipped. Every action helper idles
 * the main looper afterwards, so posted work has run before the caller checks anything.
 */
package cn.com.jalmevan.xiaocan.setting;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

/** For the account, settings, task, bank and earth tests: opens the screens the app starts and reads them. */
public class AccountScreens {

    /** The main screen with the given tab (R.id.main_tab_mine_layout, main_tab_business_layout) clicked. */
    public static MainActivity mainTab(int tabId) {
        // A fresh MainActivity on each call; setup() takes it through create, start and resume
        // before the tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        // Idling lets the tab switch's posted work finish before the caller reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public static MainActivity mineTab() {
        return mainTab(R.id.main_tab_mine_layout);
    }

    /** The intent the activity started last. */
    public static Intent started(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    /** The screen the activity started last (a XiaoCanCommomActivity with its fragment), set up. */
    public static XiaoCanCommomActivity next(Activity from) {
        // Builds a new activity from the intent; the calling activity stays as it was.
        return Robolectric.buildActivity(XiaoCanCommomActivity.class, started(from)).setup().get();
    }

    /** The view with this id on the shown screen (not in a hidden tab); the view itself may be hidden. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(Activity activity, int id) {
        // Unlike findViewById, this skips views inside hidden groups, such as a tab that is not
        // shown.
        View view = shown(activity.getWindow().getDecorView(), id);
        assertNotNull("no view " + id + " shown", view);
        return (T) view;
    }

    private static View shown(View view, int id) {
        // The id is checked before visibility, so a hidden view is still returned; only the
        // children of hidden groups are left unsearched.
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible view showing exactly this text. */
    public static View find(View view, String text) {
        // Here the view itself must be visible, so a hidden match, or anything below a hidden
        // group, is never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals needs the whole text to match, so a view showing "确定取消" does not match
        // "确定".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        // a text inside a clickable group (the toolbar's right text): the group takes the click
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the latest dialog shows the question, then clicks the button with this text. */
    public static void answer(String question, String button) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View root = dialog.getWindow().getDecorView();
        assertNotNull("the dialog doesn't ask " + question, find(root, question));
        // The button is looked up only inside this dialog's window, so same-text views on the
        // screen behind are ignored.
        find(root, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view with this id on the shown screen (or anywhere, while a loading screen hides it). */
    public static String text(Activity activity, int id) {
        View view = shown(activity.getWindow().getDecorView(), id);
        // The fallback ignores visibility; either way the view must be a TextView or the cast
        // throws.
        return ((TextView) (view != null ? view : activity.findViewById(id))).getText().toString();
    }
}
