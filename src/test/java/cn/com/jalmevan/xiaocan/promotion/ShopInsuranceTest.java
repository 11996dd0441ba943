package cn.com.jalmevan.xiaocan.promotion;

import static cn.com.jalmevan.xiaocan.promotion.PromotionScreens.clickDialog;
import static cn.com.jalmevan.xiaocan.promotion.PromotionScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import standin.MerchantServer;

@RunWith(RobolectricTestRunner.class)
public class ShopInsuranceTest {
    private MerchantServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private int punctualArrive() {
        synchronized (server.state) {
            JsonObject shop = server.find("shops", "id", "2001");
            return shop.has("punctual_arrive") ? shop.get("punctual_arrive").getAsInt() : 0;
        }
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
        assertEquals("您还没有勾选同意《被保险人授权书》哦", PromotionScreens.toastText());
        ((CheckBox) main.findViewById(R.id.agree_cb)).setChecked(true);
        main.findViewById(R.id.tv_confirm).performClick();

        XiaoCanCommomActivity apply = PromotionScreens.next(main);
        AppTestStart.waitFor(() -> apply.findViewById(R.id.layout_customer_fee) != null
                && apply.findViewById(R.id.layout_customer_fee).getVisibility() == View.VISIBLE);
        apply.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入证件号码", PromotionScreens.toastText());
        ((EditText) apply.findViewById(R.id.tv_business_id_number)).setText("91330106MA2H0000X1");
        apply.findViewById(R.id.tv_confirm).performClick();
        AppTestStart.waitFor(apply::isFinishing);
        assertEquals(1, punctualArrive());

        shadowOf(main).receiveResult(apply.getIntent(), Activity.RESULT_OK, shadowOf(apply).getResultIntent());
        AppTestStart.waitFor(() -> withText(root, "已开通准时达") != null);
        assertNotNull(withText(root, "91330106MA2H0000X1"));
        main.findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickDialog("确定关闭？", "确定");
        AppTestStart.waitFor(() -> main.findViewById(R.id.layout_not_open).getVisibility() == View.VISIBLE);
        assertEquals(0, punctualArrive());
    }
}
