/*
 * Drives the evaluation screens against the test server that setUp starts logged in, opening them
 * through JumpUtils from a bare host activity or from the main screen. Results are read back by
 * walking the view tree. Each check goes through waitShows until the text joined from the visible
 * views matches, because the screens fill in after they load. page finds a ViewPager page by its
 * left edge, and texts and collect gather the shown views with an id in depth-first order, so
 * expected lists follow layout order.
 */
package cn.com.jalmevan.xiaocan.statistics;

import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.waitShows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.delivery.DeliveryScreens;
import cn.com.jalmevan.xiaocan.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Evaluations: the tabs with their counts and filters, replying to one, and those of the shop switched to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class EvaluationsTest extends ServerTest {
    @Before
    public void setUp() throws Exception {
        // Every test gets its own logged-in server in the inherited server field, so the reply
        // stored by one test is not in the data the other test starts from.
        server = AppTestStart.startLoggedIn();
    }

    @Test
    public void replyLeavesUnrepliedTabs() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toEvaluationHomeFragment(host);
        Activity home = DeliveryScreens.next(host);
        ViewPager pager = home.findViewById(R.id.viewPager);
        // numTV is read across the whole window in tree order, so the first count belongs to page
        // 0's tab and the second to page 1's tab; they match the one and three rows on those
        // pages.
        waitShows("[(1), (3)]", () -> texts(home.getWindow().getDecorView(), R.id.numTV).toString());
        waitShows("[张三]", () -> names(pager, 0));   // 未回复差评
        waitShows("[张三, 李四, 王五]", () -> names(pager, 1));   // 未回复

        // withText takes the first visible reply button on page 0, which has a single row here.
        withText(page(pager, 0), R.id.doReplyTV).performClick();
        // The reply field and the submit button are looked up in the dialog's own views, not in
        // the activity's views.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.replyET)).setText("抱歉，下次一定注意");
        dialog.findViewById(R.id.submitTV).performClick();
        // After the reply both counts drop by one, (1) to (0) and (3) to (2), and the replied row
        // leaves both unreplied pages.
        waitShows("[(0), (2)]", () -> texts(home.getWindow().getDecorView(), R.id.numTV).toString());
        waitShows("[]", () -> names(pager, 0));
        waitShows("[李四, 王五]", () -> names(pager, 1));
        // Also checks the stored row: evaluation 9001 in the evaluations table holds the typed
        // text in replyComment.
        assertEquals("抱歉，下次一定注意", server.find("evaluations", "id", "9001").get("replyComment").getAsString());

        pager.setCurrentItem(2);   // 全部, with the reply shown
        waitShows("[张三, 李四, 王五, 赵六, 孙七]", () -> names(pager, 2));
        assertEquals("商家回复：抱歉，下次一定注意", texts(page(pager, 2), R.id.replyTV).get(0));
        ((TextView) page(pager, 2).findViewById(R.id.showContentCB)).performClick();   // 有内容
        waitShows("[张三, 李四, 赵六, 孙七]", () -> names(pager, 2));
        LinearLayout scores = page(pager, 2).findViewById(R.id.scoreLL);
        // Child 3 of scoreLL is the bad-score filter; its label count of 2 matches the two rows
        // left once it is clicked.
        assertEquals("差评 2", ((TextView) scores.getChildAt(3)).getText().toString());
        scores.getChildAt(3).performClick();
        waitShows("[张三, 赵六]", () -> names(pager, 2));
    }

    /** After switching to the account's second shop (Mine tab, 切换店铺), the evaluations are that shop's. */
    @Test
    public void secondShopsEvaluations() throws Exception {
        MainActivity main = AppTestStart.switchShop(1);   // 小餐二号店
        JumpUtils.toEvaluationHomeFragment(main);
        Activity home = DeliveryScreens.next(main);
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The second shop has one evaluation on each unreplied tab.
        waitShows("[(1), (1)]", () -> texts(home.getWindow().getDecorView(), R.id.numTV).toString());
        waitShows("[周八]", () -> names(pager, 0));
    }

    /** The page of the pager at the position (pages lie side by side, one pager width each). */
    private static View page(ViewPager pager, int position) {
        // Each page sits at position times the pager width, so with a width of 1080, position 2
        // has its left edge at 2160. Decor children also live inside the pager and are skipped. A
        // missing page throws instead of returning null, so the failure names the position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (!((ViewPager.LayoutParams) child.getLayoutParams()).isDecor && child.getLeft() == position * pager.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("page " + position + " is not there");
    }

    private static String names(ViewPager pager, int position) {
        return texts(page(pager, position), R.id.userNameTV).toString();
    }

    /**
     * If no visible view has the id, found.get(0) throws IndexOutOfBoundsException.
     */
    private static View withText(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found.get(0);
    }

    /**
     * Each match is cast to TextView, so the id must name a TextView.
     */
    private static List<String> texts(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        List<String> texts = new ArrayList<>();
        for (View view : found) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static void collect(View view, int id, List<View> found) {
        // A match is not searched further, so nested views with the same id are never collected.
        // isShown leaves out views that are hidden themselves or inside a hidden parent.
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
