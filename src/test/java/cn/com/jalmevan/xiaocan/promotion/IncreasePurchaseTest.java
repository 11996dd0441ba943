/*
 * Lists the shop's handed-out goods and takes one off sale, checking both the row texts and the
 * sku data on the server. display reads a sku's display flag from the goods table under the server
 * lock, scanning every goods and every sku until the code matches.
 */
package cn.com.jalmevan.xiaocan.promotion;

import static cn.com.jalmevan.xiaocan.promotion.PromotionScreens.click;
import static cn.com.jalmevan.xiaocan.promotion.PromotionScreens.clickDialog;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class IncreasePurchaseTest extends ServerTest {
    private int display(String skuCode) {
        synchronized (server.state) {
            for (JsonElement g : server.table("goods")) {
                for (JsonElement k : g.getAsJsonObject().getAsJsonArray("skuList")) {
                    JsonObject sku = k.getAsJsonObject();
                    if (sku.get("skuCode").getAsString().equals(skuCode)) {
                        // The first sku with a matching code is returned.
                        return sku.get("display").getAsInt();
                    }
                }
            }
        }
        // A sku that is not found fails the test instead of returning a default.
        throw new AssertionError("no sku " + skuCode);
    }

    /** 商品派发: the shop's handed-out goods are listed and one is taken off sale after the confirm. */
    @Test
    public void listsGoodsAndTakesOneOffSale() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity screen = PromotionScreens.fromBusinessGrid("商品派发");
        View root = screen.getWindow().getDecorView();
        AppTestStart.waitFor(() -> withText(root, "鱼香肉丝饭") != null);
        RecyclerView list = screen.findViewById(R.id.rv);
        // The server data yields two goods in this list.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = withText(root, "鱼香肉丝饭");
        // Climbs from the name text to the list item so that the item's own status views are read.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        final View item = row;
        assertEquals("已上架", ((TextView) item.findViewById(R.id.saleDisplayTV)).getText().toString());
        click(item, "下架");
        // Taking a goods off sale asks for a confirm, and the change is made after 确定.
        clickDialog("要修改状态为下架吗？", "确定");
        AppTestStart.waitFor(() -> "修改成功".equals(AppTestStart.toastText()));
        // After the change, the display flag of sku 5002 reads 0 in server data.
        assertEquals(0, display("5002"));
        assertEquals("已下架", ((TextView) item.findViewById(R.id.saleDisplayTV)).getText().toString());
        // The row now reads 已下架, and its button offers 上架.
        assertEquals("上架", ((TextView) item.findViewById(R.id.saleEditTV)).getText().toString());
    }
}
