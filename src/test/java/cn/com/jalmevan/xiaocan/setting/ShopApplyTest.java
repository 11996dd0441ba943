/*
 * Drives the open-a-shop form from an empty host activity through its field checks, the city
 * picker and a successful submit, and checks that leaving the form after typing asks first. Each
 * check is a toast read through AppTestStart, and the server's shop_applies table is read to
 * confirm that nothing is sent before submit and what is sent after. The city picker runs as its
 * own activity, and its result is handed back to the form by hand.
 */
package cn.com.jalmevan.xiaocan.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.address.BrandChooseCityActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class ShopApplyTest extends ServerTest {
    /** 俺要开店: the form's checks in order, the city from the province and city lists, the application sent */
    @Test
    public void applyChecksChoosesCityAndSubmits() throws Exception {
        // A fresh server is started and its rule agreement accepted before any screen opens, so
        // the form's requests reach this server.
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toShopApplyFragment(host);
        // The form is the next started activity, so it is built only after the jump on the host.
        XiaoCanCommomActivity apply = AccountScreens.next(host);

        // Each pair holds the toast expected from a submit and the value typed just before that
        // submit. The first value is null, so the first submit runs with every field empty.
        String[][] steps = {{"请填写所在学校", null}, {"请填写详细地址", "浙江大学"}, {"请填写真实姓名", "文三路1号"},
                {"请填写正确的联系方式", "王小店"}, {"您还没有勾选同意《小蜜蜂用户服务协议》和《隐私政策》哦", "13900001111"}};
        // The field ids line up with the steps. Index 0 is never used because the first step types
        // nothing, and each typed value clears one check so the next message shows; for example,
        // step 1 types the school and then expects the address message.
        int[] fields = {0, R.id.et_school, R.id.et_address, R.id.et_name, R.id.et_phone};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][1] != null) {
                ((EditText) apply.findViewById(fields[i])).setText(steps[i][1]);
            }
            apply.findViewById(R.id.tv_submit).performClick();
            assertEquals(steps[i][0], AppTestStart.toastText());
        }
        // After five refused submits the server has received no application.
        assertTrue(server.table("shop_applies").isEmpty());
        ((CheckBox) apply.findViewById(R.id.agree_cb)).setChecked(true);

        apply.findViewById(R.id.tv_city).performClick();
        // The tap only starts the picker, so the started intent is read and used to build it.
        Intent toCity = AccountScreens.started(apply);
        assertEquals(BrandChooseCityActivity.class.getName(), toCity.getComponent().getClassName());
        BrandChooseCityActivity city = Robolectric.buildActivity(BrandChooseCityActivity.class, toCity).setup().get();
        ListView list = city.findViewById(R.id.listview);
        // The first list of two rows is the province list, which loads asynchronously.
        AppTestStart.waitFor(() -> list.getAdapter().getCount() == 2);
        pick(list, 0);
        // The count alone is also 2 before the reload, so the first city's name is checked too, to
        // know the list has switched to cities.
        AppTestStart.waitFor(() -> list.getAdapter().getCount() == 2 && "杭州市".equals(name(list, 0)));
        pick(list, 0);
        // The second pick finishes the picker with a result.
        assertTrue(city.isFinishing());
        // The picker's result is passed to the form by hand, with the same request intent.
        shadowOf(apply).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("浙江省杭州市", AccountScreens.text(apply, R.id.tv_city));

        apply.findViewById(R.id.tv_submit).performClick();
        // A successful submit closes the form, so the wait ends when it finishes.
        AppTestStart.waitFor(() -> apply.isFinishing());
        assertEquals("提交成功", AppTestStart.toastText());
        // Only one application should exist, so row 0 is the one this submit sent.
        JsonObject sent = server.table("shop_applies").get(0).getAsJsonObject();
        assertEquals(330100, sent.get("city_id").getAsInt());
        assertEquals("浙江省杭州市", sent.get("city_name").getAsString());
        assertEquals("浙江大学", sent.get("school_name").getAsString());
        assertEquals("13900001111", sent.get("mp").getAsString());
    }

    /** leaving the form after typing asks first */
    @Test
    public void leavingAfterTypingAsks() throws Exception {
        server = AppTestStart.startServer();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toShopApplyFragment(host);
        XiaoCanCommomActivity apply = AccountScreens.next(host);
        ((EditText) apply.findViewById(R.id.et_school)).setText("浙江大学");
        // Back with a typed school must not close the form at once.
        apply.onBackPressed();
        assertTrue(!apply.isFinishing());
        // Confirming the unsaved-changes dialog is what finishes the form.
        AccountScreens.answer("修改内容未保存，确定放弃编辑？", "确定");
        assertTrue(apply.isFinishing());
    }

    private static void pick(ListView list, int position) {
        // A row view is built from the adapter and clicked, with the position also used as the row
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String name(ListView list, int position) {
        // The adapter item is cast to CityResultBean; String.valueOf turns a null name into "null"
        // instead of throwing.
        return String.valueOf(((cn.com.jalmevan.xiaocan.main.model.CityResultBean) list.getAdapter().getItem(position)).getName());
    }
}
