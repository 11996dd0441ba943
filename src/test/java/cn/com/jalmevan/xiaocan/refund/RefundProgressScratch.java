package cn.com.jalmevan.xiaocan.refund;

import static cn.com.jalmevan.xiaocan.AppTestStart.waitFor;
import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.clickText;
import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.next;
import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.withText;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.MerchantServer;

@RunWith(RobolectricTestRunner.class)
public class RefundProgressScratch {
    private MerchantServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestStart.startLoggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void dump(View v, String indent, StringBuilder sb) {
        sb.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception e) { }
        }
        if (v.getVisibility() != View.VISIBLE) sb.append(" [").append(v.getVisibility() == View.GONE ? "gone" : "invisible").append("]");
        if (v instanceof TextView) sb.append(" '").append(((TextView) v).getText()).append("'");
        sb.append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", sb);
        }
    }

    @Test
    public void history() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("key-int", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> withText(root, "退款单") != null);
        clickText(main, "退款单");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        try { waitFor(() -> withText(root, "退款完成") != null); } catch (AssertionError e) { }
        StringBuilder sb = new StringBuilder();
        dump(root, "", sb);
        System.out.println(sb);
    }
}
