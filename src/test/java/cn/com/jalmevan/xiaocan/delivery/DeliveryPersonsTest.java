/*
 * Runs the delivery persons management screen against a SaaS shop server started before the test.
 * It checks the two starting rows, adds a person through the edit form's required-field checks,
 * ends one person's cooperation, and resumes it by saving an edit. Each edit screen is built from
 * the intent the list started for a result, and returnTo carries the result back so the list
 * reloads. The server's delivery_persons table confirms what the screens show.
 */
package cn.com.jalmevan.xiaocan.delivery;

import static cn.com.jalmevan.xiaocan.AppTestStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Delivery persons: the list, adding and editing one with its checks, ending and resuming cooperation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DeliveryPersonsTest extends ServerTest {
    @Before
    public void setUp() throws Exception {
        server = AppTestStart.startSaasShop();
    }

    @Test
    public void addAndEditPersons() throws Exception {
        Activity info = DeliveryScreens.openDeliveryInfo();
        info.findViewById(R.id.tv_set_delivery_person).performClick();
        XiaoCanCommomActivity manage = DeliveryScreens.next(info);
        RecyclerView list = manage.findViewById(R.id.rv_person);
        DeliveryScreens.waitFrames(() -> list.getChildCount() == 2);
        // row joins the name, phone, salary text and status with single spaces.
        assertEquals("李跑跑 13900000011 按单，每单3元 合作中", row(list, 0));
        assertEquals("赵小时 13900000012 按小时，每小时20元 合作中", row(list, 1));

        // add one, through the form's checks
        manage.findViewById(R.id.tv_person_add).performClick();
        // Peeking leaves the intent in place for DeliveryScreens.next to consume, while keeping it
        // here for returnTo to match the result to its request.
        ShadowActivity.IntentForResult add = shadowOf(manage).peekNextStartedActivityForResult();
        XiaoCanCommomActivity edit = DeliveryScreens.next(manage);
        edit.findViewById(R.id.commitTV).performClick();
        // The checks fire in the order name, phone, fee, so each commit below fills in one more
        // field.
        assertEquals("请输入配送人员姓名", AppTestStart.toastText());
        ((EditText) edit.findViewById(R.id.nameET)).setText("钱新");
        edit.findViewById(R.id.commitTV).performClick();
        assertEquals("请输入配送人员手机号", AppTestStart.toastText());
        ((EditText) edit.findViewById(R.id.telET)).setText("13900000013");
        edit.findViewById(R.id.commitTV).performClick();
        assertEquals("请输入配送费", AppTestStart.toastText());
        ((EditText) edit.findViewById(R.id.smallAmountET)).setText("4.5");
        // rb_order chooses payment per order, which the row later shows as "按单".
        edit.findViewById(R.id.rb_order).performClick();
        edit.findViewById(R.id.commitTV).performClick();
        returnTo(manage, add, edit);
        // The third row appears only after returnTo has handed the result to the list.
        DeliveryScreens.waitFrames(() -> list.getChildCount() == 3);
        assertEquals("钱新 13900000013 按单，每单4.5元 合作中", row(list, 2));

        // end the cooperation of the first, after the confirm
        list.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult end = shadowOf(manage).peekNextStartedActivityForResult();
        edit = DeliveryScreens.next(manage);
        // The edit form opens already filled with the person's current per-order fee of 3.
        assertEquals("3", ((EditText) edit.findViewById(R.id.smallAmountET)).getText().toString());
        DeliveryScreens.clickText(edit, "取消合作");
        DeliveryScreens.clickDialog("确定");
        returnTo(manage, end, edit);
        DeliveryScreens.waitFrames(() -> row(list, 0).endsWith("未合作"));
        // An ended cooperation is stored as cooperationStatus 0.
        assertEquals(0, person("7001").get("cooperationStatus").getAsInt());

        // saving an ended person's edit resumes the cooperation, after the confirm
        list.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult resume = shadowOf(manage).peekNextStartedActivityForResult();
        edit = DeliveryScreens.next(manage);
        ((EditText) edit.findViewById(R.id.smallAmountET)).setText("3.5");
        edit.findViewById(R.id.commitTV).performClick();
        // Saving an ended person first asks for confirmation, and only confirming submits the
        // edit.
        DeliveryScreens.clickDialog("确定");
        returnTo(manage, resume, edit);
        DeliveryScreens.waitFrames(() -> row(list, 0).equals("李跑跑 13900000011 按单，每单3.5元 合作中"));
        // The count stays at 3, so resuming updated the existing row rather than adding a new one.
        assertEquals(3, server.table("delivery_persons").size());
    }

    /** Waits for the edit screen to close with its result and hands that to the list screen. */
    private static void returnTo(Activity manage, ShadowActivity.IntentForResult started, Activity edit) throws Exception {
        waitFor(edit::isFinishing);
        assertEquals("提交成功", AppTestStart.toastText());
        Intent data = shadowOf(edit).getResultIntent();
        // Robolectric does not deliver results on its own, so the edit screen's code and data are
        // passed to the list together with the original intent, which matches them to the request.
        shadowOf(manage).receiveResult(started.intent, shadowOf(edit).getResultCode(), data);
    }

    private JsonObject person(String id) {
        return server.find("delivery_persons", "deliveryId", id);
    }

    private static String row(RecyclerView list, int index) {
        View row = list.getChildAt(index);
        return text(row, R.id.nameTV) + " " + text(row, R.id.telTV) + " " + text(row, R.id.salaryTV) + " " + text(row, R.id.tv_status);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
