/*
 * Walks refund requests through the pending-refund detail on a logged-in test server and checks
 * the server's refunds table after each action. Detail screens are opened either from the main
 * screen's pending list or directly through JumpUtils, and every dialog is answered through
 * clickDialog. The static helpers row and edit find a list row by its text and the first text
 * field in a dialog; row is also used by the other tests in this package. Refund R7001 belongs to
 * order 880001 and R7002 belongs to order 880010.
 */
package cn.com.jalmevan.xiaocan.refund;

import static cn.com.jalmevan.xiaocan.AppTestStart.waitFor;
import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.clickDialog;
import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.next;
import static cn.com.jalmevan.xiaocan.AppTestStart.toastText;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A refund request handled from the 待处理 tab's 退款单 list: agreed, refused, handed to the platform, or agreed with fewer goods. */
@RunWith(RobolectricTestRunner.class)
public class RefundHandleTest extends ServerTest {
    @Before
    public void setUp() throws Exception {
        server = AppTestStart.startLoggedIn();
    }

    /** The row (a child of its RecyclerView) that shows the text. */
    static View row(View root, String text) {
        View row = withText(root, text);
        assertNotNull("no row " + text, row);
        // Climbs from the view showing the text to the ancestor whose parent is a RecyclerView,
        // which is the whole item view that takes the click. The text must sit inside a
        // RecyclerView item.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Searches depth-first, in child order, for the first EditText at or under v. It returns null
     * when there is none, so a dialog with one text field yields that field.
     */
    static EditText edit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = edit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private JsonObject refund(String complaintId) {
        return server.find("refunds", "complaintId", complaintId);
    }

    /**
     * Formats the last entry of the refund's messages as title:message. For example, a hand-over
     * step with an empty message gives 已移交平台审核:. The messages array must not be empty.
     */
    private String lastStep(String complaintId) {
        JsonArray steps = refund(complaintId).getAsJsonArray("messages");
        JsonObject last = steps.get(steps.size() - 1).getAsJsonObject();
        return last.get("title").getAsString() + ":" + last.get("message").getAsString();
    }

    /** The pending refund detail of an order, as the list's row opens it. */
    private XiaoCanCommomActivity openDetail(String orderId) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toPenddingRefundDetailFragment(host, orderId);
        XiaoCanCommomActivity detail = next(host);
        // The detail is returned only once its order id is on screen, so callers see loaded data.
        waitFor(() -> withText(detail.getWindow().getDecorView(), orderId) != null);
        return detail;
    }

    @Test
    public void agreeFromPendingList() throws Exception {
        Intent intent = new Intent();
        // key-int 1 opens the main screen on its pending tab, whose refund list shows a count such
        // as 2单.
        intent.putExtra("key-int", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> withText(root, "2单") != null);
        assertNotNull(withText(root, "宫保鸡丁x1、酸辣土豆丝x1"));

        row(root, "880001").performClick();
        // The request intent is peeked rather than consumed, and it is kept so the detail's result
        // can later be delivered against the same request.
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        XiaoCanCommomActivity detail = next(main);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> withText(screen, "部分退款") != null);
        assertNotNull(withText(screen, "28.5"));
        assertNotNull(withText(screen, "少了宫保鸡丁和土豆丝"));
        assertNotNull(withText(screen, "酸辣土豆丝"));

        detail.findViewById(R.id.tv_agree_refund).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "同意用户退款"));
        edit(dialog.getWindow().getDecorView()).setText("已核实，同意退款");
        clickDialog("确定");
        waitFor(detail::isFinishing);
        assertEquals("审核成功", toastText());
        assertEquals(2, refund("R7001").get("refundStatus").getAsInt());
        assertEquals("商家同意退款:已核实，同意退款", lastStep("R7001"));

        // Delivering the detail's result code back to the main screen makes the list reload, so it
        // drops to 1单 and no longer shows order 880001.
        shadowOf(main).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        waitFor(() -> withText(root, "1单") != null);
        assertNull(withText(root, "880001"));
    }

    @Test
    public void refuseWithLongCommentAndHandToPlatform() throws Exception {
        XiaoCanCommomActivity detail = openDetail("880010");
        // a whole-order refund whose goods can't be changed
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_edit_refund).getVisibility());
        detail.findViewById(R.id.tv_refuse_refund).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "拒绝用户退款"));
        EditText comment = edit(dialog.getWindow().getDecorView());
        // Builds 250 copies of 不 by replacing every zero char of a new array. The field keeps only
        // 200 of them, so the comment is capped on input.
        comment.setText(new String(new char[250]).replace('\0', '不'));
        assertEquals(200, comment.getText().length());
        clickDialog("确定");
        waitFor(detail::isFinishing);
        assertEquals(3, refund("R7002").get("refundStatus").getAsInt());
        // The second message holds the refusal comment, stored at its capped length of 200.
        assertEquals(200, refund("R7002").getAsJsonArray("messages").get(1).getAsJsonObject().get("message").getAsString().length());

        detail = openDetail("880001");
        detail.findViewById(R.id.tv_more).performClick();
        // The more button opens a popup whose tv_title item starts the hand-over. Idling the main
        // looper lets the confirmation dialog show before it is looked up.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定移交平台审核吗？"));
        clickDialog("确定");
        waitFor(detail::isFinishing);
        assertEquals(1, refund("R7001").get("refundStatus").getAsInt());
        // A hand-over sets refundStatus to 1 and needHandle to 0.
        assertEquals(0, refund("R7001").get("needHandle").getAsInt());
        assertEquals("已移交平台审核:", lastStep("R7001"));

        // handled already: the detail is refused and says so
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toPenddingRefundDetailFragment(host, "880001");
        XiaoCanCommomActivity again = next(host);
        waitFor(() -> withText(again.getWindow().getDecorView(), "该退款申请已处理") != null);
    }

    @Test
    public void changeGoodsCountsWithinTheAskedOnes() throws Exception {
        XiaoCanCommomActivity detail = openDetail("880001");
        detail.findViewById(R.id.tv_edit_refund).performClick();
        XiaoCanCommomActivity edit = next(detail);
        View screen = edit.getWindow().getDecorView();
        // The edit screen opens with the whole asked amount, 27.0.
        assertEquals("27.0", ((android.widget.TextView) edit.findViewById(R.id.tv_refund_amount)).getText().toString());

        row(screen, "宫保鸡丁").findViewById(R.id.iv_add).performClick();
        // 宫保鸡丁 is already at its asked count, so adding is refused: counts can only go down from
        // what the user asked.
        assertEquals("不能再加了", toastText());
        row(screen, "酸辣土豆丝").findViewById(R.id.iv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the one 酸辣土豆丝 lowers the amount from 27.0 to 17.5, so that portion counted for
        // 9.5.
        assertEquals("17.5", ((android.widget.TextView) edit.findViewById(R.id.tv_refund_amount)).getText().toString());
        row(screen, "酸辣土豆丝").findViewById(R.id.iv_del).performClick();
        // The count is now zero, the lower bound, so a second removal is refused.
        assertEquals("不能再减了", toastText());

        edit.findViewById(R.id.tv_agree_refund).performClick();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定同意修改后退款申请吗？"));
        clickDialog("确定");
        waitFor(edit::isFinishing);
        assertEquals("审核成功", toastText());
        JsonObject refund = refund("R7001");
        assertEquals(2, refund.get("refundStatus").getAsInt());
        assertEquals("17.5", refund.get("realrefundAmount").getAsString());
        // The final description lists only goods left above zero, so 酸辣土豆丝 no longer appears.
        assertEquals("宫保鸡丁x1", refund.get("finalRefundGoodsDesc").getAsString());

        // Passing the edit screen's result back to the detail makes the detail finish as well.
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
    }
}
