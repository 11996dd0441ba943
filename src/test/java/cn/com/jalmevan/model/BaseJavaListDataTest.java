/*
 * Parses two Java-style page answers with Gson into WalletBillDetailDataList and checks its
 * getters. With flag 1, the list, its size, the total and the page number all come from data. With
 * any other flag, the list is null and its size is 0, even though data still holds an item.
 */
package cn.com.jalmevan.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

import cn.com.jalmevan.model.wallet.WalletBillDetailDataList;

public class BaseJavaListDataTest {

    /** the pulled lists: a Java page gives its items and total; a flag other than 1 gives no list */
    @Test
    public void pageGivesItemsAndTotal() {
        Gson gson = new Gson();
        WalletBillDetailDataList page = gson.fromJson(
                "{\"flag\":1,\"message\":\"ok\",\"data\":{\"list\":[{},{}],\"total\":7,\"pageNum\":1,\"pageSize\":2}}",
                WalletBillDetailDataList.class);
        assertEquals(2, page.getList().size());
        assertEquals(2, page.getCurrentPageSize());
        assertEquals(7, page.getTotal());
        assertEquals(1, page.getCurrentpage());

        WalletBillDetailDataList failed = gson.fromJson(
                "{\"flag\":0,\"message\":\"no\",\"data\":{\"list\":[{}],\"total\":1}}", WalletBillDetailDataList.class);
        assertNull(failed.getList());
        // A null list gives a size of 0 rather than an exception.
        assertEquals(0, failed.getCurrentPageSize());
    }
}
