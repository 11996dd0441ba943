/*
 * Drives the platform promotion list and its detail screen against the test server. It checks that
 * joining a promotion moves it from tab 1 to tab 2, and that cancelling it from tab 2 removes it
 * again. The page of a tab is found through the PromotionTabFragment whose "key-list-tab" argument
 * matches. A row is found by climbing from the TextView that shows the name. joined() reads the
 * server's promotion_joins table under the server.state lock. The test waits on screen and server
 * state rather than on fixed counts, and idles the main looper past the list refresh after each
 * result.
 */
package cn.com.jalmevan.xiaocan.promotion;

import static cn.com.jalmevan.xiaocan.promotion.PromotionScreens.click;
import static cn.com.jalmevan.xiaocan.promotion.PromotionScreens.clickDialog;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class PlatformPromotionTest extends ServerTest {
    /** The page of the promotion list's tab (1 可参加, 2 已参加). */
    private static View tab(XiaoCanCommomActivity main, int tab) {
        // Only the child fragments of each top-level fragment are searched. When no tab matches,
        // the test fails with an AssertionError rather than getting null back.
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof PromotionTabFragment && f.getArguments().getInt("key-list-tab") == tab) {
                    return f.getView();
                }
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The row of the list that shows this promotion's name. */
    private static View row(View tab, String name) {
        TextView nameTV = withText(tab, name);
        if (nameTV == null) {
            return null;
        }
        View row = nameTV;
        // Climbing stops when the parent is the tab root or a RecyclerView. The result is the
        // whole row item, not its label, so findViewById on it reaches the row's buttons such as
        // btn_cancel_join.
        while (row.getParent() != tab && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private boolean joined(String promotionId) {
        // The lock keeps this read from running while the server thread writes the same tables.
        synchronized (server.state) {
            return server.find("promotion_joins", "promotion_id", promotionId) != null;
        }
    }

    /** 平台活动: a promotion is joined from its detail, moves to 已参加 and is cancelled from there. */
    @Test
    public void joinThenCancelMovesBetweenTabs() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity main = PromotionScreens.fromBusinessGrid("平台活动");
        // Both tabs load on their own. Waiting for one known row in each means both lists have
        // answered before the absence check below.
        AppTestStart.waitFor(() -> row(tab(main, 1), "双十二满减节") != null && row(tab(main, 2), "冬季暖心券包") != null);
        assertNull(row(tab(main, 2), "双十二满减节"));
        // a joined promotion without a revocation text can't be cancelled
        assertEquals(View.GONE, row(tab(main, 2), "冬季暖心券包").findViewById(R.id.btn_cancel_join).getVisibility());

        click(row(tab(main, 1), "双十二满减节"), "查看详情");
        XiaoCanCommomActivity detail = PromotionScreens.next(main);
        AppTestStart.waitFor(() -> withText(detail.getWindow().getDecorView(), "双十二满减节") != null);
        assertNotNull(withText(detail.getWindow().getDecorView(), "活动开始前可取消参加"));
        click(detail.getWindow().getDecorView(), "参加");
        clickDialog("请再次确认是否参加该活动？", "确定");
        AppTestStart.waitFor(() -> "您已成功参加该活动".equals(AppTestStart.toastText()));
        // The test expects "301" to be the promotion id of 双十二满减节. The join row must exist as soon
        // as the success toast shows.
        assertEquals(true, joined("301"));

        PromotionScreens.back(detail);
        // The detail's result intent is handed to main by hand. Robolectric does not run main's
        // onActivityResult just because the detail finished.
        shadowOf(main).receiveResult(detail.getIntent(),
                Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        // the lists refresh 600 ms after the result
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // After the 700 ms idle, the test waits until the row has moved: present on tab 2 and gone
        // from tab 1.
        AppTestStart.waitFor(() -> row(tab(main, 2), "双十二满减节") != null && row(tab(main, 1), "双十二满减节") == null);

        click(row(tab(main, 2), "双十二满减节"), "取消参加");
        clickDialog("确定取消参加该活动吗？", "是的，不参加");
        AppTestStart.waitFor(() -> "提交成功".equals(AppTestStart.toastText()));
        // The same idle follows the cancel, so the refreshed list no longer shows the row once the
        // join is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        AppTestStart.waitFor(() -> !joined("301") && row(tab(main, 2), "双十二满减节") == null);
    }
}
