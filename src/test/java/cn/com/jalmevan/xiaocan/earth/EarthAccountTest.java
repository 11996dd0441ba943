/*
 * Logs in to the earth shop against a started server and follows the Mine tab's Alipay account row
 * from unbound to bound. It asks for an SMS code once, backs out, re-enters, and walks the edit
 * form's save checks. Asking again brings up the DragLoadingDialog slider, which the test drags
 * end to end with synthesized touches. The code the server recorded is read from its state and
 * entered. The edit screen's result is then handed to the main activity by hand, so the row
 * reloads and shows the account.
 */
package cn.com.jalmevan.xiaocan.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.DragLoadingDialog;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.setting.AccountScreens;

@RunWith(RobolectricTestRunner.class)
public class EarthAccountTest extends ServerTest {
    /** the earth shop's Mine tab: "未绑定", binding the Alipay account with the SMS code, the tab showing it */
    @Test
    public void bindsAlipayAccountWithSmsCode() throws Exception {
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        AppTestStart.login("13800000013");
        MainActivity main = AccountScreens.mineTab();
        TextView alipay = AccountScreens.shown(main, R.id.tv_earth_account_alipay);
        assertEquals(View.VISIBLE, AccountScreens.shown(main, R.id.layout_earth_item).getVisibility());
        // An unbound account shows "未绑定" as the hint, with empty text.
        AppTestStart.waitFor(() -> "未绑定".contentEquals(alipay.getHint()) && alipay.getText().length() == 0);
        assertEquals(View.GONE, AccountScreens.shown(main, R.id.tv_earth_account_alipay_edit).getVisibility());

        // a code asked for, then back and in again: asked again within the minute, it comes after the slider
        alipay.performClick();
        XiaoCanCommomActivity first = AccountScreens.next(main);
        first.findViewById(R.id.yanzhengma).performClick();
        // The server keeps codes per phone number under sms_codes. Waiting for this entry ensures
        // the later request falls within the minute after this one.
        AppTestStart.waitFor(() -> server.state.has("sms_codes") && server.state.getAsJsonObject("sms_codes").has("13800000013"));
        first.onBackPressed();
        alipay.performClick();
        // started only takes the intent. The activity is built from it below, and the intent is
        // kept so the result can be matched to it at the end.
        Intent toEdit = AccountScreens.started(main);
        XiaoCanCommomActivity edit = org.robolectric.Robolectric.buildActivity(XiaoCanCommomActivity.class, toEdit).setup().get();
        // Each step pairs the toast expected on save with the value typed into fields[i] before
        // saving. The first save, with nothing entered, asks for the name; after the name it asks
        // for the account, and after the account for the code. fields[0] is never read, because
        // steps[0][1] is null.
        String[][] steps = {{"请输入您的真实姓名", null}, {"请输入新支付宝账号", "孙地神"}, {"请输入验证码", "sun@alipay.example"}};
        int[] fields = {0, R.id.et_name, R.id.et_account_new};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][1] != null) {
                ((EditText) edit.findViewById(fields[i])).setText(steps[i][1]);
            }
            AccountScreens.click(edit, "保存");
            assertEquals(steps[i][0], AppTestStart.toastText());
        }

        edit.findViewById(R.id.yanzhengma).performClick();
        AppTestStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DragLoadingDialog);
        ViewGroup slider = ShadowDialog.getLatestDialog().findViewById(R.id.loadingView);
        // cat is half the width of the slider's last child. The touches press at that offset from
        // the left, move to the same offset from the right, and lift there, all at mid height.
        int cat = slider.getChildAt(slider.getChildCount() - 1).getWidth() / 2, y = slider.getHeight() / 2;
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, cat}, {MotionEvent.ACTION_MOVE, slider.getWidth() - cat}, {MotionEvent.ACTION_UP, slider.getWidth() - cat}}) {
            // The arguments are downTime and eventTime of 0, the action, the x and y of the touch,
            // and a metaState of 0.
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], y, 0));
        }
        AppTestStart.waitFor(() -> "验证通过~".equals(AppTestStart.toastText()));
        // The code is read after the slider has passed, so it is the one stored for this latest
        // request.
        String code = server.state.getAsJsonObject("sms_codes").get("13800000013").getAsString();
        ((EditText) edit.findViewById(R.id.et_code)).setText(code);
        AccountScreens.click(edit, "保存");
        AppTestStart.waitFor(edit::isFinishing);
        assertEquals("提交成功", AppTestStart.toastText());
        assertEquals("孙地神", server.find("shops", "id", "2013").getAsJsonObject("earth_alipay").get("name").getAsString());

        // Passing toEdit lets the main activity match the result to the request that opened the
        // edit screen.
        shadowOf(main).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppTestStart.waitFor(() -> "sun@alipay.example".equals(alipay.getText().toString()));
        assertEquals(View.VISIBLE, AccountScreens.shown(main, R.id.tv_earth_account_alipay_edit).getVisibility());
    }
}
