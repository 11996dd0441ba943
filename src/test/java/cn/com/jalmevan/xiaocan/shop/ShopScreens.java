/*
 * Static helpers for the shop tests that move between screens and read them under Robolectric.
 * next builds the screen that an Intent started. find looks views up by their text, and both click
 * overloads and pickRegion use it. toast reads the latest toast, whether it has a custom view or
 * only text. Dialogs and lists appear after the click that asks for them, so the helpers wait or
 * idle the main looper before using them.
 */
package cn.com.jalmevan.xiaocan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

/** For the shop settings tests: opens the screens the app starts and reads what they show. */
public class ShopScreens {

    /** The screen the activity started last (a XiaoCanCommomActivity with its fragment), set up. */
    public static ActivityController<XiaoCanCommomActivity> next(Activity from) {
        // Takes the intent off Robolectric's queue of started activities, so each started screen
        // can be taken only once and in the order it was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // setup runs the activity through create, start and resume, so its fragment is in place
        // before the test reads it.
        return Robolectric.buildActivity(XiaoCanCommomActivity.class, intent).setup();
    }

    /**
     * Clicks the first visible view showing exactly this text (the toolbar's 保存, a button), or the
     * nearest of its parents that listens for clicks.
     */
    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // A text view often has no listener of its own, so the climb stops at the first ancestor
        // that has one, or else at the topmost view, which is clicked anyway.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static View find(View view, String text) {
        // Views that are invisible or gone are skipped along with everything under them, so text
        // in a hidden layout is never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole text, so 保存 does not match a longer label that contains
        // it.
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

    /** The dialog fragment the screen shows under this tag, once it is up. */
    public static Dialog dialog(FragmentActivity screen, String tag) throws InterruptedException {
        // The dialog fragment is added after the click, so the lookup is polled, and getDialog is
        // read only once the fragment exists.
        AppTestStart.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The address screen's 所在地区: picks province, city and district in CityDialogFragment's lists. */
    public static void pickRegion(FragmentActivity screen, String... names) throws InterruptedException {
        screen.findViewById(R.id.tv_city).performClick();
        Dialog cities = dialog(screen, "cityDialog");
        for (String name : names) {
            // Each level's list appears after the previous choice, so 200 ms of looper time runs
            // before every click and once more after the last.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            click(cities.getWindow().getDecorView(), name);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The text the latest toast shows (the app's CstToast, or a plain text toast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        StringBuilder sb = new StringBuilder();
        // With no toast, collect gets null and the method returns an empty string.
        collect(toast == null ? null : toast.getView(), sb);
        // A toast made from plain text has no view here, so its text comes from ShadowToast;
        // otherwise the texts of all its TextViews are joined in tree order.
        return toast != null && toast.getView() == null ? String.valueOf(ShadowToast.getTextOfLatestToast()) : sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A TextView's text is taken without looking at any children; only ViewGroups are searched
        // further.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
