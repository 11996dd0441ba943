/*
 * Shared helpers that walk the goods screens under Robolectric. goodsManageController opens
 * XiaoCanCommomActivity on the Business tab, clicks the 商品管理 list item and builds the screen that
 * click started. next and nextController build whatever a screen started last, after a Parcel
 * round trip. row, texts and dialogWith find views by shown text or id after idling and forcing
 * layout. resultOk answers a started request, and touchCallback reaches a list's drag callback.
 * Every builder idles the main looper before returning, so work posted during setup has run.
 */
package cn.com.jalmevan.xiaocan.goods;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.main.BusinessTabFragment;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.MerchantServer;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** Moving through the goods screens in their tests. */
public class GoodsScreens {

    /** The Business tab, then a press on its 商品管理; answers the goods screen it opens. */
    public static XiaoCanCommomActivity goodsManage() throws Exception {
        return goodsManageController().get();
    }

    /**
     * Builds the Business tab through the key-fragment-name extra and waits for its 商品管理 text. It
     * climbs from that text to the view directly inside a RecyclerView and clicks that whole item.
     * It then builds the started intent as it is, without parceling, unlike nextController.
     */
    public static ActivityController<XiaoCanCommomActivity> goodsManageController() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", BusinessTabFragment.class.getName());
        XiaoCanCommomActivity tab = Robolectric.buildActivity(XiaoCanCommomActivity.class, intent).setup().visible().get();
        AppTestStart.waitFor(() -> AppTestStart.withText(tab.getWindow().getDecorView(), "商品管理") != null);
        View item = AppTestStart.withText(tab.getWindow().getDecorView(), "商品管理");
        // Precondition: the text must sit inside a RecyclerView; otherwise the climb reaches a
        // parent that is not a View and the cast fails.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent goods = shadowOf(tab).getNextStartedActivity();
        assertNotNull("no screen opened", goods);
        ActivityController<XiaoCanCommomActivity> next = Robolectric.buildActivity(XiaoCanCommomActivity.class, goods).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** Starts the screen the activity has just opened. */
    public static XiaoCanCommomActivity next(Activity from) {
        return nextController(from).get();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each started screen
     * can be built only once from it.
     */
    public static ActivityController<XiaoCanCommomActivity> nextController(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        ActivityController<XiaoCanCommomActivity> next = Robolectric.buildActivity(XiaoCanCommomActivity.class, parceled(intent)).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** Presses the top banner's button that shows this text (its listener is on the text's group). */
    public static void banner(Activity activity, String text) {
        TextView view = AppTestStart.withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        ((View) view.getParent()).performClick();
    }

    /** The intent as the other side gets it: written to a parcel and read back, as Android hands intents between activities. */
    public static Intent parceled(Intent intent) {
        // Writing leaves the parcel position at the end, so it is reset to zero before reading;
        // the parcel is recycled in finally even if reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Hands RESULT_OK back to the activity for the screen it started with this request code. */
    public static void resultOk(Activity to, int requestCode) {
        ShadowActivity.IntentForResult started;
        // Drains for-result starts until one with this request code appears, dropping the earlier
        // ones; if the queue empties first, the assertion fails. Example: with codes 3 then 7
        // queued, resultOk(to, 7) drops 3 and answers 7.
        do {
            started = shadowOf(to).getNextStartedActivityForResult();
            assertNotNull("no screen started for " + requestCode, started);
        } while (started.requestCode != requestCode);
        // An empty Intent is sent as result data rather than null.
        shadowOf(to).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
    }

    /** The latest shown dialog that holds this view, or null. */
    public static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the end of the shown list so the most recently shown match wins, and skips
        // dialogs that are no longer showing.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The row of a list that shows this text (a goods or category name), or null. */
    public static View row(RecyclerView list, String text) {
        // Idles the looper, then measures and lays the list out at 1080 by 10000 pixels, so the
        // adapter's latest items are bound to child views; only those laid-out children are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestStart.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts a list's rows show in this view, in order. */
    public static String texts(RecyclerView list, int id) {
        // Called only for its idle and layout; the returned row is ignored.
        row(list, "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                // Joins with commas in row order and skips rows without the view; for example, two
                // named rows give 宫保鸡丁饭,鱼香肉丝饭.
                sb.append(sb.length() == 0 ? "" : ",").append(text.getText());
            }
        }
        return sb.toString();
    }

    /** The list's drag callback, to drag a row as a finger would. */
    static ItemTouchHelper.Callback touchCallback(RecyclerView list) throws Exception {
        // Attaching an ItemTouchHelper adds it as an item decoration, so the helper is found
        // there; its private mCallback field is then read by reflection, since the helper offers
        // no getter.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("the list has no touch helper");
    }
}
