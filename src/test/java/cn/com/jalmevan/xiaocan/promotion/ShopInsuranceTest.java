/*
 * Tests the 商家保险 screens against the test server. It covers filling the certificate number from
 * the shop's licence, downloading and showing the authorisation and policy PDFs, and opening and
 * then closing the insurance. Server data is read and edited under server.state. punctualArrive
 * reads shop 2001's punctual_arrive flag, and the open/close test expects it to go from 1 to 0.
 * insurance() opens the screen and waits until its content has loaded.
 */
package cn.com.jalmevan.xiaocan.promotion;

import static cn.com.jalmevan.xiaocan.promotion.PromotionScreens.clickDialog;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class ShopInsuranceTest extends ServerTest {
    private int punctualArrive() {
        synchronized (server.state) {
            JsonObject shop = server.find("shops", "id", "2001");
            // A shop with no punctual_arrive field counts as 0, not opened.
            return shop.has("punctual_arrive") ? shop.get("punctual_arrive").getAsInt() : 0;
        }
    }

    /** The credit code recorded with the seeded shop's licence (seed-shop.json's qualifications). */
    private static final String LICENCE_CODE = "91330106MA2XXXXX01";

    /**
     * Waiting for 保障内容 means the screen's data has arrived before the caller acts on it.
     */
    private static XiaoCanCommomActivity insurance() throws Exception {
        XiaoCanCommomActivity main = PromotionScreens.fromBusinessGrid("商家保险");
        AppTestStart.waitFor(() -> withText(main.getWindow().getDecorView(), "保障内容") != null);
        return main;
    }

    /** The file the screen's PDFView shows, once it has one. */
    private static String shownPdf(XiaoCanCommomActivity screen) throws Exception {
        PDFView view = screen.findViewById(R.id.pdfView);
        // PDFView gets its file only after the download ends, so the test polls until it is set.
        AppTestStart.waitFor(() -> view.getFile() != null);
        // ISO-8859-1 maps every byte to exactly one char. The binary PDF therefore survives
        // intact, and ASCII markers such as "%PDF" can be searched for in it.
        return new String(Files.readAllBytes(view.getFile().toPath()), StandardCharsets.ISO_8859_1);
    }

    /** 自动识别 with no licence: the hint; with the licence back, its number is filled in. */
    @Test
    public void recognisesTheNumberFromTheLicence() throws Exception {
        server = AppTestStart.startLoggedIn();
        JsonArray licences;
        synchronized (server.state) {
            // remove returns the array so it can be put back later. Until then the shop has no
            // licence list.
            licences = server.find("qualifications", "shop_id", "2001").remove("license_list").getAsJsonArray();
        }
        XiaoCanCommomActivity main = insurance();
        ((CheckBox) main.findViewById(R.id.agree_cb)).setChecked(true);
        main.findViewById(R.id.tv_confirm).performClick();
        XiaoCanCommomActivity apply = PromotionScreens.next(main);
        // layout_customer_fee turning visible marks the apply screen as loaded.
        AppTestStart.waitFor(() -> apply.findViewById(R.id.layout_customer_fee) != null
                && apply.findViewById(R.id.layout_customer_fee).getVisibility() == View.VISIBLE);
        apply.findViewById(R.id.autoComplete).performClick();
        AppTestStart.waitFor(() -> "暂无营业执照哦".equals(AppTestStart.toastText()));
        // With no licence, the number field must stay empty.
        assertEquals("", ((EditText) apply.findViewById(R.id.tv_business_id_number)).getText().toString());

        synchronized (server.state) {
            // The same array is restored, so the second press must fill in LICENCE_CODE.
            server.find("qualifications", "shop_id", "2001").add("license_list", licences);
        }
        apply.findViewById(R.id.autoComplete).performClick();
        AppTestStart.waitFor(() -> LICENCE_CODE.contentEquals(((EditText) apply.findViewById(R.id.tv_business_id_number)).getText()));
    }

    /** 《被保险人授权书》 and, from 投保明细, an order's 电子保单: the PDFs the stand-in serves, downloaded and shown. */
    @Test
    public void showsAgreementAndPolicyPdfs() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity main = insurance();
        TextView rule = main.findViewById(R.id.tv_rule);
        ((Spanned) rule.getText()).getSpans(0, rule.length(), ClickableSpan.class)[0].onClick(rule);
        XiaoCanCommomActivity agreement = PromotionScreens.next(main);
        assertTrue(shownPdf(agreement).contains("Insured person authorisation"));

        ((View) withText(main.getWindow().getDecorView(), "投保明细").getParent()).performClick();
        XiaoCanCommomActivity records = PromotionScreens.next(main);
        AppTestStart.waitFor(() -> withText(records.getWindow().getDecorView(), "ZSD2001A") != null);
        View row = withText(records.getWindow().getDecorView(), "ZSD2001A");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The price is looked up inside that row only, so it must belong to order ZSD2001A.
        assertNotNull(withText(row, "0.1元/单"));
        row.findViewById(R.id.tv_value4).performClick();
        XiaoCanCommomActivity policy = PromotionScreens.next(records);
        String pdf = shownPdf(policy);
        // "%PDF" at the very start is the PDF file header, so the downloaded file is a PDF and not
        // an error page.
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("Policy ZSD2001A"));
    }

    /** 商家保险: the agreement and certificate checks, opening it with a certificate, then closing it. */
    @Test
    public void opensAndClosesInsurance() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity main = PromotionScreens.fromBusinessGrid("商家保险");
        View root = main.getWindow().getDecorView();
        AppTestStart.waitFor(() -> withText(root, "保障内容") != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_not_open).getVisibility());
        main.findViewById(R.id.tv_confirm).performClick();
        assertEquals("您还没有勾选同意《被保险人授权书》哦", AppTestStart.toastText());
        ((CheckBox) main.findViewById(R.id.agree_cb)).setChecked(true);
        main.findViewById(R.id.tv_confirm).performClick();

        XiaoCanCommomActivity apply = PromotionScreens.next(main);
        AppTestStart.waitFor(() -> apply.findViewById(R.id.layout_customer_fee) != null
                && apply.findViewById(R.id.layout_customer_fee).getVisibility() == View.VISIBLE);
        // the number is recognised from the shop's licence
        AppTestStart.waitFor(() -> LICENCE_CODE.contentEquals(((EditText) apply.findViewById(R.id.tv_business_id_number)).getText()));
        ((EditText) apply.findViewById(R.id.tv_business_id_number)).setText(" ");
        apply.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入证件号码", AppTestStart.toastText());
        ((EditText) apply.findViewById(R.id.tv_business_id_number)).setText("91330106MA2H0000X1");
        apply.findViewById(R.id.tv_confirm).performClick();
        // The apply screen finishes itself once the server accepts, and by then punctual_arrive
        // must already be 1.
        AppTestStart.waitFor(apply::isFinishing);
        assertEquals(1, punctualArrive());

        // The result is handed to main by hand, as Robolectric does not deliver it when apply
        // finishes.
        shadowOf(main).receiveResult(apply.getIntent(), Activity.RESULT_OK, shadowOf(apply).getResultIntent());
        AppTestStart.waitFor(() -> withText(root, "已开通准时达") != null);
        assertNotNull(withText(root, "91330106MA2H0000X1"));
        main.findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing goes through a confirm dialog, and only 确定 sends it, after which the flag must
        // return to 0.
        clickDialog("确定关闭？", "确定");
        AppTestStart.waitFor(() -> main.findViewById(R.id.layout_not_open).getVisibility() == View.VISIBLE);
        assertEquals(0, punctualArrive());
    }
}
