/*
 * Shared navigation steps for the promotion, benefit and insurance tests. Each method that acts on
 * a view then idles the main looper, so posted work such as click handlers, dialogs and fragment
 * transactions has run before the caller asserts. next() turns the intent an activity just started
 * into a real, visible XiaoCanCommomActivity, and fromBusinessGrid reaches a screen through the
 * Business tab's grid. Text lookups go through AppTestStart.withText. When a view is missing, the
 * assertion message names what was sought.
 */
package cn.com.jalmevan.xiaocan.promotion;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.widget.topbanner.CstTopBanner;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.main.BusinessTabFragment;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Moving through the promotion, benefit and insurance screens in their tests. */
public class PromotionScreens {

    /** The Business tab, then a press on its grid entry of this name; answers the screen it opens. */
    public static XiaoCanCommomActivity fromBusinessGrid(String name) throws Exception {
        Intent intent = new Intent();
        // The activity hosts whichever fragment class is named under "key-fragment-name", here
        // BusinessTabFragment.
        intent.putExtra("key-fragment-name", BusinessTabFragment.class.getName());
        XiaoCanCommomActivity tab = Robolectric.buildActivity(XiaoCanCommomActivity.class, intent).setup().visible().get();
        AppTestStart.waitFor(() -> AppTestStart.withText(tab.getWindow().getDecorView(), name) != null);
        View item = AppTestStart.withText(tab.getWindow().getDecorView(), name);
        // Climbing to the RecyclerView's direct child means the click goes to the item view the
        // adapter bound, not just to its label.
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        return next(tab);
    }

    /** Presses the title bar's back arrow (the left group of CstTopBanner). */
    public static void back(Activity activity) {
        CstTopBanner banner = find(activity.getWindow().getDecorView(), CstTopBanner.class);
        assertNotNull("no title bar", banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, parent before children: returns root itself when it matches, otherwise the
     * first match in child order, or null when nothing under root matches.
     */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the screen the activity has just opened. */
    public static XiaoCanCommomActivity next(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
        // can be opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        XiaoCanCommomActivity next = Robolectric.buildActivity(XiaoCanCommomActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** Presses the view showing this text under root. */
    public static void click(View root, String text) {
        TextView view = AppTestStart.withText(root, text);
        assertNotNull("no " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button showing this text in the latest dialog, after checking the dialog's question. */
    public static void clickDialog(String question, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // Checking the question first makes sure the button is pressed in the intended dialog and
        // not in one left over from earlier.
        assertNotNull("no " + question, AppTestStart.withText(dialog.getWindow().getDecorView(), question));
        click(dialog.getWindow().getDecorView(), button);
    }
}
