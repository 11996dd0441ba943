/*
 * Walks a new shop through task 10001's agreement signing, and a signed shop through viewing and
 * saving its agreement; each test starts its own server and logs in its own account. Each next
 * screen is taken from the intent the current activity started, through AccountScreens.started or
 * next, and built with Robolectric. Lists are measured and laid out by hand with layout because no
 * frames are drawn. Results are checked on screen through toasts and texts, and in the server's
 * agreements and shops tables; last reads the newest agreement row.
 */
package cn.com.jalmevan.xiaocan.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomLandscapeActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanTaskActivity;
import cn.com.jalmevan.xiaocan.setting.AccountScreens;

@RunWith(RobolectricTestRunner.class)
public class AgreementSignTest extends ServerTest {
    /** task 10001: the form's checks, the pre-signed PDF, the signature pad, signing, the task list reloading */
    @Test
    public void signsAgreementFromTaskList() throws Exception {
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        AppTestStart.login("13800000011");
        // A plain Activity only launches; the task screen is then built from the intent that
        // JumpUtils started from it.
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toMyTaskMainFragment(login);
        XiaoCanTaskActivity tasks = Robolectric.buildActivity(XiaoCanTaskActivity.class, AccountScreens.started(login)).setup().get();
        RecyclerView groups = tasks.findViewById(R.id.rv_my_task);
        // The three task groups need layout before getChildAt, because the RecyclerView creates no
        // child rows until it is measured and laid out.
        AppTestStart.waitFor(() -> groups.getAdapter().getItemCount() == 3);
        layout(groups);
        assertEquals("0", text(groups.getChildAt(0), R.id.tv_task_status_finish));
        // Clicking the header unfolds the group, so it is laid out again to create the sub-task
        // rows, and then those are laid out too.
        groups.getChildAt(0).findViewById(R.id.layout_top_info).performClick();
        layout(groups);
        RecyclerView steps = groups.getChildAt(0).findViewById(R.id.rv_sub_task);
        layout(steps);
        steps.getChildAt(0).findViewById(R.id.tv_task_action).performClick();

        // the form: the shop's name from shop_saas_info, then each check in turn
        XiaoCanCommomActivity form = AccountScreens.next(tasks);
        EditText name = form.findViewById(R.id.et_shop_name);
        // Waits for the prefilled name first, so the prefill cannot later replace the typed name.
        AppTestStart.waitFor(() -> "小餐新开店".equals(name.getText().toString()));
        name.setText("杭州小餐餐饮店");
        String[] checks = {"请输入门店地址", "请选择经营品类", "请选择合作期限"};
        // Each press of 下一步 reports the first missing field, so the loop fills exactly that field
        // before pressing again; the order of checks must match the form's.
        for (String check : checks) {
            AccountScreens.click(form, "下一步");
            assertEquals(check, AppTestStart.toastText());
            if (check.equals(checks[0])) {
                ((EditText) form.findViewById(R.id.et_shop_address)).setText("文三路11号");
            } else if (check.equals(checks[1])) {
                form.findViewById(R.id.tv_business_category).performClick();
                pick("甜品饮品");
            } else {
                form.findViewById(R.id.tv_end_date).performClick();
                // The end date refuses to open before a start date is chosen, so the start date is
                // picked instead.
                assertEquals("请先选择开始时间", AppTestStart.toastText());
                form.findViewById(R.id.tv_start_date).performClick();
                // the day wheel starts at today once built (500 ms after it opens)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                pick("确定");
            }
        }
        // The chosen start date is read off the form and compared with the pre-sign request's
        // start_time.
        String start = ((TextView) form.findViewById(R.id.tv_start_date)).getText().toString();
        AccountScreens.click(form, "下一步");
        // A started activity means the form was accepted and the pre-sign request was made.
        AppTestStart.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject pre = last();
        assertEquals("杭州小餐餐饮店", pre.get("name").getAsString());
        // The picked category reaches the server as manage_category_id 12.
        assertEquals(12, pre.get("manage_category_id").getAsInt());
        assertEquals(start, pre.get("start_time").getAsString());

        // the agreement shown, then signing: nothing to submit, an empty pad, a drawn signature
        XiaoCanCommomActivity sign = AccountScreens.next(form);
        PDFView pdf = sign.findViewById(R.id.pdfView);
        AppTestStart.waitFor(() -> pdf.getFile() != null);
        // The pre-signed PDF carries no party B signature yet, and submitting is refused until one
        // exists.
        assertTrue(read(pdf.getFile()).contains("Party B signature: none"));
        AccountScreens.click(sign, "提交");
        assertEquals("您还没有签名哦", AppTestStart.toastText());
        AccountScreens.click(sign, "签名");
        Intent toBoard = AccountScreens.started(sign);
        XiaoCanCommomLandscapeActivity board = Robolectric.buildActivity(XiaoCanCommomLandscapeActivity.class, toBoard).setup().get();
        board.findViewById(R.id.btn_confirm).performClick();
        assertEquals("您还没有签名哦！", AppTestStart.toastText());
        View pad = board.findViewById(R.id.elec);
        long down = SystemClock.uptimeMillis();
        float[][] stroke = {{40, 60}, {90, 40}, {140, 90}, {200, 50}};
        for (int i = 0; i < stroke.length; i++) {
            // The first point is ACTION_DOWN, the last ACTION_UP and the middle ones ACTION_MOVE,
            // all sharing one downTime and 20 ms apart: t, t+20, t+40, t+60.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, stroke[i][0], stroke[i][1], 0));
        }
        board.findViewById(R.id.btn_confirm).performClick();
        AppTestStart.waitFor(board::isFinishing);
        String signature = shadowOf(board).getResultIntent().getStringExtra("bitmapUrl");
        // The returned bitmapUrl must be an upload path ending in _sign followed by digits and
        // .png; the value itself is the failure message.
        assertTrue(signature, signature.matches(".*/upload/files/\\d+_sign\\d+\\.png"));

        // back on the agreement: the pre-sign redone with the signature, then 提交
        shadowOf(sign).receiveResult(toBoard, shadowOf(board).getResultCode(), shadowOf(board).getResultIntent());
        // Waits both for the button to read 重新签名 and for the redone PDF to reference the png.
        AppTestStart.waitFor(() -> "重新签名".equals(text(sign, R.id.tv_next)) && read(pdf.getFile()).contains(".png"));
        assertEquals(signature, last().get("partyBSignature").getAsString());
        AccountScreens.click(sign, "提交");
        AppTestStart.waitFor(() -> "签名成功".equals(AppTestStart.toastText()));
        assertEquals(View.GONE, sign.findViewById(R.id.tv_commit).getVisibility());
        assertTrue(last().get("signed").getAsBoolean());
        // The shop 2011 row's agreement_pdf must equal the base URL plus h5/agreement/ and the
        // newest agreement's file.
        assertEquals(server.baseUrl() + "h5/agreement/" + last().get("file").getAsString(),
                server.find("shops", "id", "2011").get("agreement_pdf").getAsString());
        // Submitting the signature also finishes the form screen.
        assertTrue(form.isFinishing());

        // the step's success event reloads the task list: the agreement group is done
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The layout is redone on each poll, because the reload rebinds the group rows.
        AppTestStart.waitFor(() -> {
            layout(groups);
            return "1".equals(text(groups.getChildAt(0), R.id.tv_task_status_finish));
        });
    }

    /** the SaaS shop's 我的合作协议 on the Mine tab: the signed PDF shown and saved to Download */
    @Test
    public void showsAndSavesSignedAgreement() throws Exception {
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        AppTestStart.login("13800000012");
        MainActivity main = AccountScreens.mineTab();
        AppTestStart.waitFor(() -> AccountScreens.find(main.getWindow().getDecorView(), "我的合作协议") != null);
        AccountScreens.click(main, "我的合作协议");
        XiaoCanCommomActivity view = AccountScreens.next(main);
        PDFView pdf = view.findViewById(R.id.pdfView);
        AppTestStart.waitFor(() -> pdf.getFile() != null);
        assertTrue(read(pdf.getFile()).contains("Signed"));

        ((View) ((BaseActivity) view).getCstTopBanner().getRightText().getParent()).performClick();
        AppTestStart.waitFor(() -> "文件已存入手机内部存储下Download目录下".equals(AppTestStart.toastText()));
        // Download must hold exactly one file, named agreement followed by digits and .pdf, with
        // the same bytes as the PDF shown.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("agreement\\d+\\.pdf"));
        assertEquals(read(pdf.getFile()), read(saved[0]));
    }

    /** Clicks the row or button of the shown dialog that shows this text. */
    private static void pick(String text) {
        // Idles first so the dialog is shown, then climbs from the matching text to the nearest
        // ancestor with a click listener. It idles again so the click's effects run. A text that
        // is not found makes view null and throws.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = AccountScreens.find(dialog.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject last() {
        // Reads the newest agreement row while holding server.state's lock.
        synchronized (server.state) {
            return server.table("agreements").get(server.table("agreements").size() - 1).getAsJsonObject();
        }
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static void layout(RecyclerView list) {
        // The list is measured exactly 1080 wide and at most 4000 tall, then laid out in that box,
        // so rows exist without a drawn frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
