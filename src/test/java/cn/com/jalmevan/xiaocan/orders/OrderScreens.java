/*
 * Test helpers that open the order screens under Robolectric and read what they draw. Screens are
 * built from Intents, and fragments are found by class and by their "key-int" argument through
 * nested fragment managers. Rows are found after forcing a tall layout, so every row of a list is
 * a child view. waitFor ties these together: a test fires a click, then polls a condition while
 * waitFor steps the main looper and its clock, because the server answers on other threads and its
 * answers land only when the looper runs.
 */
package cn.com.jalmevan.xiaocan.orders;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Moving through the order screens in their tests. */
public class OrderScreens {

    /** The main screen on a tab, as JumpUtils.toMainFragment opens it after the login. */
    public static MainActivity main(int tab) {
        Intent intent = new Intent();
        // key-int picks the starting tab: main(0) gives the order tabs and main(1) the meals page
        // in these tests.
        intent.putExtra("key-int", tab);
        intent.putExtra("key-id", 0);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
    }

    /** Starts the screen the activity has just opened. */
    public static XiaoCanCommomActivity next(Activity from) {
        // Under Robolectric the shadow only records the started Intent, so the next screen is
        // built here from that Intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        return Robolectric.buildActivity(XiaoCanCommomActivity.class, intent).setup().visible().get();
    }

    /**
     * Runs the main looper, moving its clock on (the lists load after a delay), until the condition
     * holds; the server answers on its own threads.
     */
    public static void waitFor(AppTestStart.Condition condition) throws InterruptedException {
        // The ten-second limit is wall time, while idleFor moves the looper's clock 100 ms each
        // round, so delayed posts run much sooner than in real time.
        long end = System.currentTimeMillis() + 10000;
        // One idle before the first check lets work already posted land, so a condition that
        // already holds returns without sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.met() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The condition is checked again after the loop, so a timeout fails with "timed out"
        // instead of returning quietly.
        assertTrue("timed out", condition.met());
    }

    /** Presses the shown view with this text, or the view around it that takes the press. */
    public static void press(View root, String text) {
        View view = AppTestStart.withText(root, text);
        assertNotNull("no " + text, view);
        // Climbs from the text to the nearest ancestor that has a click listener, since the text
        // is often a label inside the clickable item; if none has one, the topmost view is
        // clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling after the click runs what it posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the shown view with this text in the latest dialog. */
    public static void pressInDialog(String text) {
        // Only the latest dialog is searched, so a dialog opened by the press before is the one
        // used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView button = AppTestStart.withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The added fragment of this class anywhere in the activity (with "key-int" type, unless -1), or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int keyInt) {
        return find(activity.getSupportFragmentManager(), type, keyInt);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type, int keyInt) {
        for (Fragment f : manager.getFragments()) {
            // A keyInt of -1 matches any fragment of the type. Otherwise a fragment without
            // arguments never matches, and arguments lacking key-int read as 0 and so match keyInt
            // 0.
            if (type.isInstance(f) && f.isAdded() && (keyInt == -1
                    || (f.getArguments() != null && f.getArguments().getInt("key-int") == keyInt))) {
                return type.cast(f);
            }
            // Searches depth-first into each added fragment's child manager, which finds the tab
            // pages inside the root fragment; a fragment that is not added is skipped with its
            // children.
            T found = f.isAdded() ? find(f.getChildFragmentManager(), type, keyInt) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list of a pull-to-refresh list page. */
    public static RecyclerView list(Fragment page) {
        assertNotNull("no page", page);
        return page.getView().findViewById(R.id.pull_recylerview);
    }

    /** Lays the list out tall enough for all of its rows. */
    private static void layOut(RecyclerView list) {
        // Idling first lets pending adapter updates reach the list before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080 by 20000 size lets the RecyclerView lay out every row at once, since
        // getChildCount counts only rows that are laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The row of a list that shows this text (an order number), or null. */
    public static View row(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // withText searches the whole row, so any view in it showing the text matches, not
            // only the order code; the first matching row wins.
            if (AppTestStart.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts a list's rows show in this view, in order. */
    public static String texts(RecyclerView list, int id) {
        layOut(list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without this view, or with it hidden, add nothing.
            if (text != null && text.isShown()) {
                // The comma goes before every text except the first, so one row gives "880009" and
                // no rows give an empty string.
                sb.append(sb.length() == 0 ? "" : ",").append(text.getText());
            }
        }
        return sb.toString();
    }

    /** The text of a shown view of a row. */
    public static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // null means the view is missing or hidden; the tests pair this with assertNull to check
        // that a button is not offered.
        return view == null || !view.isShown() ? null : view.getText().toString();
    }
}
