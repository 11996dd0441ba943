/*
 * Feeds ResultMessages straight to BaseLodingTagRequestLisenter, with no network, and records
 * which page state it puts an IBaseView into. run calls onStart and then onEnd, the order a real
 * request gives, so any loading state appears first. The page's haveSuccessData flag decides the
 * rest. Without data, each failure picks its own view and a success sets the flag. With data, a
 * failure only toasts, unless the listener is built with the extra flags the second test uses.
 */
package cn.com.jalmevan.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.ResultCode;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The page states a loading request switches between: loading, success, no net, no data, error, and
 * only a toast once the page shows data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseLodingTagRequestLisenterTest implements ResultCode {

    /** A page that records which state it was put in. */
    static class Page implements IBaseView {
        /**
         * Every call into the view is appended here, so the tests compare the whole sequence.
         */
        final List<String> shown = new ArrayList<>();
        /**
         * The listener reads this flag to choose between a view and a toast, and sets it after a
         * success.
         */
        boolean haveSuccessData;

        @Override public void showSuccessView() { shown.add("success"); }
        @Override public void showNoNetView() { shown.add("noNet"); }
        @Override public void showOtherErrorView(ResultMessage resultMessage) { shown.add("error:" + resultMessage.getErrorCode()); }
        @Override public void showLodingView() { shown.add("loading"); }
        @Override public void showNoDataView() { shown.add("noData"); }
        @Override public void toast(String msg) { shown.add("toast:" + msg); }
        @Override public Activity getBaseActivity() { return null; }
        @Override public String getRequestTag() { return "page"; }
        @Override public boolean isHaveSuccessData() { return haveSuccessData; }
        @Override public void setHaveSuccessData(boolean haveSuccessData) { this.haveSuccessData = haveSuccessData; }
        @Override public void dismissWaitDialog() { }
        @Override public void showWaitDialog(String msg) { }
        @Override public void delayDismissWaitDilaog(String msg) { }
        @Override public CstWaitDialog getCstWaitDialog() { return null; }
    }

    private static void run(BaseLodingTagRequestLisenter<String> listner, ResultMessage end) {
        listner.onStart();
        listner.onEnd(end);
    }

    @Test
    public void firstLoad_showsLoadingThenTheOutcomesView() {
        Page page = new Page();
        // The tag comes from the page's getRequestTag.
        BaseLodingTagRequestLisenter<String> listner = new BaseLodingTagRequestLisenter<>(page, String.class, false);
        assertEquals("page", listner.getTag());

        // Each code picks its view: EROOR_NET gives noNet, ERROR_NO_DATA gives noData, and any
        // other code such as -3 gives the error view with that code. Only the final success sets
        // haveSuccessData.
        run(listner, ResultMessage.error(EROOR_NET, "网络连接失败"));
        run(listner, ResultMessage.error(ERROR_NO_DATA, "暂无数据"));
        run(listner, ResultMessage.error(-3, "店铺已关闭"));
        run(listner, ResultMessage.success());
        assertEquals("[loading, noNet, loading, noData, loading, error:-3, loading, success]", page.shown.toString());
        assertTrue(page.haveSuccessData);
    }

    @Test
    public void withData_errorsOnlyToastUnlessEachRequestClearsIt() {
        Page page = new Page();
        page.haveSuccessData = true;
        // With data on the page, the same -3 failure skips both loading and the error view and
        // only toasts the message.
        run(new BaseLodingTagRequestLisenter<>(page, String.class, false), ResultMessage.error(-3, "店铺已关闭"));
        assertEquals("[toast:店铺已关闭]", page.shown.toString());

        page.shown.clear();
        // Built with true and false, the listener shows loading and noData although the page has
        // data; the success that follows shows loading but no success view.
        run(new BaseLodingTagRequestLisenter<>(page, String.class, true, false), ResultMessage.error(ERROR_NO_DATA, "暂无数据"));
        run(new BaseLodingTagRequestLisenter<>(page, String.class, true, false), ResultMessage.success());
        assertEquals("[loading, noData, loading]", page.shown.toString());
    }
}
