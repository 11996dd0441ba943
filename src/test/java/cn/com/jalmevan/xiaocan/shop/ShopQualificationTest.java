/*
 * Tests the shop qualification screens: the audit state on the settings screen, the view of the
 * current licences, and the editor that uploads pictures, recognises licence text and submits
 * licences for audit. A picture reaches the editor through pickPhoto, which writes a small JPEG
 * and passes its path to the current fragment's onResultPhoto. uploaded then waits for the upload
 * to land and its wait dialog to close before the test goes on. Licence rows are reached by
 * position through row. Results are read from the server's qualifications entry for shop 2001,
 * under license_pending_list.
 */
package cn.com.jalmevan.xiaocan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.main.model.ShopQualificationBean;

@RunWith(RobolectricTestRunner.class)
public class ShopQualificationTest extends ServerTest {
    /** What the photo picker hands back: a picture file, given to the screen as PhotoSelectHelper does. */
    private static void pickPhoto(XiaoCanCommomActivity screen, String name) throws Exception {
        // Any decodable picture will do here: a blank 40 by 30 bitmap, written as JPEG at quality
        // 80 into the screen's cache directory.
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ((IPhotoSelelctView) screen.getCurrentFragment()).onResultPhoto(Collections.singletonList(file.getPath()));
    }

    /** The picked picture is on the server and the upload's wait dialog is gone: the screen has its address. */
    private void uploaded() throws InterruptedException {
        // Both conditions are needed, because the upload row appears before the screen has handled
        // the reply, and the dialog closing marks that it has. The count is compared with 1, so
        // this wait fits only the first picture of a test.
        AppTestStart.waitFor(() -> server.table("uploads").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static ViewGroup row(XiaoCanCommomActivity screen, int layout, int i) {
        // The container's children are the licence rows in order, so i = 0 is the first licence;
        // the cast needs each row to be a ViewGroup.
        return (ViewGroup) ((ViewGroup) screen.findViewById(layout)).getChildAt(i);
    }

    /**
     * 店铺管理 shows the audit state; 资质查看 → 修改资质 → a new business licence picture uploaded and
     * 重新上传 confirmed: the stand-in keeps it waiting for audit and the shop screen shows [待认证].
     */
    @Test
    public void viewThenReuploadLicence() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JumpUtils.toShopSettingFragment(main);
        XiaoCanCommomActivity settings = ShopScreens.next(main).get();
        TextView state = settings.findViewById(R.id.tv_shop_qualification);
        // The audit state arrives after setup, so it is polled rather than asserted.
        AppTestStart.waitFor(() -> "已认证".contentEquals(state.getText()));

        settings.findViewById(R.id.layout_shop_qualification).performClick();
        XiaoCanCommomActivity view = ShopScreens.next(settings).get();
        assertEquals("当前资质", ((TextView) view.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("杭州小餐餐饮店", ((TextView) row(view, R.id.layout_license, 0).findViewById(R.id.companyNameET)).getText().toString());
        assertEquals("2030-12-31", ((TextView) row(view, R.id.layout_food_license, 0).findViewById(R.id.expiryDataTV)).getText().toString());
        // Opens the editor with the current licences already filled in.
        ShopScreens.click(view, "修改资质");

        XiaoCanCommomActivity edit = ShopScreens.next(view).get();
        // Choosing re-upload on the first row marks that row as the one the next picked picture
        // belongs to.
        row(edit, R.id.layout_license, 0).findViewById(R.id.tv_upload_again).performClick();
        pickPhoto(edit, "license.jpg");
        uploaded();
        edit.findViewById(R.id.confirmTV).performClick();
        // Confirming opens a dialog, and its 确定 button sends the form.
        ShopScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTestStart.waitFor(edit::isFinishing);
        assertEquals("上传成功~", ShopScreens.toast());
        JsonObject pending = server.find("qualifications", "shop_id", "2001").getAsJsonObject("license_pending_list");
        // The submission waits with audit status 0, and a settings screen opened afterwards must
        // show [待认证].
        assertEquals(0, pending.get("audit_status").getAsInt());
        assertTrue(pending.getAsJsonArray("license_list").get(0).getAsJsonObject().get("license").getAsString()
                .equals(server.table("uploads").get(0).getAsJsonObject().get("url").getAsString()));

        // A new settings screen is started so that the pending state is read again rather than
        // taken from the old screen.
        JumpUtils.toShopSettingFragment(main);
        XiaoCanCommomActivity again = ShopScreens.next(main).get();
        TextView pendingMsg = again.findViewById(R.id.tvZizhiMessage);
        AppTestStart.waitFor(() -> "[待认证]".contentEquals(pendingMsg.getText()));
    }

    /** 修改资质 → 识别 on the current licences' pictures: the recognised names and codes fill their rows and are sent */
    @Test
    public void recogniseLicence() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JumpUtils.toShopSettingFragment(main);
        XiaoCanCommomActivity settings = ShopScreens.next(main).get();
        AppTestStart.waitFor(() -> "已认证".contentEquals(((TextView) settings.findViewById(R.id.tv_shop_qualification)).getText()));
        settings.findViewById(R.id.layout_shop_qualification).performClick();
        XiaoCanCommomActivity view = ShopScreens.next(settings).get();
        ShopScreens.click(view, "修改资质");
        XiaoCanCommomActivity edit = ShopScreens.next(view).get();
        EditText name = row(edit, R.id.layout_license, 0).findViewById(R.id.companyNameET);
        EditText code = row(edit, R.id.layout_license, 0).findViewById(R.id.companyCodeET);
        // The fields are emptied first, so the wait below can pass only after recognition has
        // filled them.
        name.setText("");
        code.setText("");
        row(edit, R.id.layout_license, 0).findViewById(R.id.tvOcr).performClick();
        AppTestStart.waitFor(() -> "杭州小餐餐饮店".contentEquals(name.getText()));
        assertEquals("91330106MA2XXXXX01", code.getText().toString());
        EditText operator = row(edit, R.id.layout_food_license, 0).findViewById(R.id.companyNameET);
        EditText number = row(edit, R.id.layout_food_license, 0).findViewById(R.id.companyCodeET);
        operator.setText("");
        number.setText("");
        row(edit, R.id.layout_food_license, 0).findViewById(R.id.tvOcr).performClick();
        // The test waits on the licence number first and only then checks the operator name.
        AppTestStart.waitFor(() -> "JY13301060000001".contentEquals(number.getText()));
        assertEquals("杭州小餐餐饮店", operator.getText().toString());

        edit.findViewById(R.id.confirmTV).performClick();
        ShopScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTestStart.waitFor(edit::isFinishing);
        // The values are read from the submitted pending list, which shows that the recognised
        // text was sent and not only shown.
        JsonObject sent = server.find("qualifications", "shop_id", "2001").getAsJsonObject("license_pending_list")
                .getAsJsonArray("license_list").get(0).getAsJsonObject();
        assertEquals("杭州小餐餐饮店", sent.get("org_name").getAsString());
        assertEquals("91330106MA2XXXXX01", sent.get("credit_code").getAsString());
        assertEquals("JY13301060000001", server.find("qualifications", "shop_id", "2001").getAsJsonObject("license_pending_list")
                .getAsJsonArray("food_license_list").get(0).getAsJsonObject().get("credit_code").getAsString());
    }

    /** the upload form's checks in order, row by row: picture, name, code, expiry, then the food licence */
    @Test
    public void uploadFormChecks() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty bean with false opens the upload form with no licences, so every check fails in
        // turn.
        JumpUtils.toShopQualificationFragment(main, new ShopQualificationBean(), false);
        XiaoCanCommomActivity edit = ShopScreens.next(main).get();
        edit.findViewById(R.id.confirmTV).performClick();
        assertEquals("请上传营业执照", ShopScreens.toast());

        // Tapping upload on the empty first row sends the next picked picture to that row.
        row(edit, R.id.layout_license, 0).findViewById(R.id.tv_top_upload).performClick();
        pickPhoto(edit, "new_license.jpg");
        uploaded();
        edit.findViewById(R.id.confirmTV).performClick();
        // With a picture present, the name check comes next; the code is filled as well, so the
        // following check is the expiry.
        assertEquals("请选择第1张营业执照的名称", ShopScreens.toast());
        ((EditText) row(edit, R.id.layout_license, 0).findViewById(R.id.companyNameET)).setText("杭州新店");
        ((EditText) row(edit, R.id.layout_license, 0).findViewById(R.id.companyCodeET)).setText("91330106MA2XXXXX09");
        edit.findViewById(R.id.confirmTV).performClick();
        assertEquals("请选择第1张营业执照的证件有效期~", ShopScreens.toast());
        row(edit, R.id.layout_license, 0).findViewById(R.id.expiryDataTV).performClick();
        // The expiry picker's 长期有效 choice fills the field without picking a date.
        ShopScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "长期有效");
        assertEquals("长期有效", ((TextView) row(edit, R.id.layout_license, 0).findViewById(R.id.expiryDataTV)).getText().toString());
        edit.findViewById(R.id.confirmTV).performClick();
        assertEquals("请上传食品经营许可证/食品流通许可证~", ShopScreens.toast());
        // The form stopped at the food licence check, so nothing reached the server and the entry
        // has no pending list.
        assertTrue(!server.find("qualifications", "shop_id", "2001").has("license_pending_list"));
    }
}
