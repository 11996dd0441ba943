/*
 * Sends each kind of request the app builds through the IonNetInterface singleton to a
 * MerchantServer started for each test: PHP posts, SignNew gets and posts, wallet Java requests
 * carrying their token, and money-host requests. Each test then checks the bean and the
 * ResultMessage the listener ends with. Recorder logs the start, success and end callbacks in
 * order. send blocks by pumping the main looper, where the callbacks run, until onEnd arrives.
 * Requests depend on earlier state: login sets Constant.userId, and the wallet token must be
 * stored in Constant.loginTokenForWallet before any account or bill request.
 */
package cn.com.jalmevan.net.ion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.jalmevan.base.MyIntercept;
import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.appsettings.AppSettings;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.model.user.TakeoutUserBean;
import cn.com.jalmevan.model.wallet.UserAccountInfoGetBean;
import cn.com.jalmevan.model.wallet.WalletBillDetailDataList;
import cn.com.jalmevan.model.wallet.WalletToken;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultCode;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.xiaocan.ServerTest;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.MerchantServer;

/**
 * Each request kind through IonNetInterface to the stand-in server and back into the listener's bean,
 * and the error paths the interceptors and listeners rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IonNetInterfaceTest extends ServerTest implements ResultCode {

    /**
     * The singleton is shared across tests, so setUp resets its interceptor, its login-invalid
     * listener and the Constant fields each time.
     */
    private final IonNetInterface net = IonNetInterface.get();

    /** What a listener saw, in order. */
    static class Recorder<T> extends RequestListner<T> {
        /**
         * Callback names are kept in order, so a test can tell an end without onSuccess apart from
         * a full success.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Set only inside onSuccess, so it stays null for every error answer.
         */
        T bean;
        /**
         * Also serves as the completion flag that send polls.
         */
        ResultMessage end;

        Recorder(Class<T> clazz) {
            super("test", clazz);
        }

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public boolean onSuccess(T t) throws Exception {
            calls.add("success");
            bean = t;
            // Returning true accepts the bean; listenerErrors_refusedBeanAndThrownServerError
            // shows that returning false turns the end into an ERROR_DATA failure.
            return true;
        }

        @Override
        public void onEnd(ResultMessage resultMessage) {
            calls.add("end");
            end = resultMessage;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, which is why the settings pointing at it are
        // read from the server afterwards.
        server = new MerchantServer(0).start();
        // the settings the app loads at its start (UrlAddress.setDebug), pointing at this run's server
        AppSettingUtils.appSettings = new Gson().fromJson(server.appSettings(), AppSettings.class);
        net.start(org.robolectric.RuntimeEnvironment.getApplication());
        // MyIntercept is the default for every request, and a single request can replace it, as
        // the pull-list requests do.
        net.setInterceptNet(new MyIntercept());
        // Clearing the listener and the static user id and wallet token keeps one test's login
        // from leaking into the next.
        net.setOnLoginInvalidListener(null);
        Constant.userId = "";
        Constant.loginTokenForWallet = "";
    }

    private <T> Recorder<T> send(RequestParem parem, Recorder<T> recorder) throws InterruptedException {
        // doRequest returns at once, so the loop polls for up to 10 seconds. Each pass idles the
        // main looper so queued callbacks run, then sleeps 5 ms.
        net.doRequest(parem, recorder);
        long end = System.currentTimeMillis() + 10000;
        while (recorder.end == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A timeout leaves end null, and the test fails here naming the request.
        assertNotNull("no answer for " + parem, recorder.end);
        return recorder;
    }

    private TakeoutUserBean login(String password) throws InterruptedException {
        // The password is sent encrypted with AES256Cipher for a fixed account; a wrong password
        // gets flag 0, as serverErrors_flagLoginExpiredNoDataAndNoJson shows.
        Recorder<TakeoutUserBean> r = send(PhpRequestParem.post(UrlAddress.getTakeoutLogin())
                .put("password", AES256Cipher.encrypt(password, "YOUR_AES256_KEY"))
                .put("account", "13800000000")
                .put("client_type", 2), new Recorder<>(TakeoutUserBean.class));
        assertTrue(r.end.toString(), r.end.isSuccess());
        // The user id from the answer is stored for the requests that follow, such as the wallet
        // token request.
        Constant.userId = r.bean.getId();
        return r.bean;
    }

    @Test
    public void phpRequests_loginThenShopInfo() throws Exception {
        TakeoutUserBean user = login("xc123456");
        assertEquals("13800000000", user.getAccount());
        assertFalse(user.getToken().isEmpty());

        Recorder<TakeoutShopBean> shop = send(PhpRequestParem.post(UrlAddress.getTakeoutShopInfo())
                .put("token", user.getToken()), new Recorder<>(TakeoutShopBean.class));
        // On success all three callbacks run, with onSuccess between onStart and onEnd.
        assertEquals("[start, success, end]", shop.calls.toString());
        assertTrue(shop.end.isSuccess());
        assertEquals(Integer.valueOf(2001), shop.bean.getId());
        assertEquals("小餐测试店", shop.bean.getShopName());
    }

    @Test
    public void signNewRequests_getOnTheAddressAndPostAsJson() throws Exception {
        TakeoutUserBean user = login("xc123456");

        // The String listener receives the data object as raw JSON text, which is parsed here to
        // read is_toast.
        Recorder<String> toast = send(SignNewRequestParem.get(UrlAddress.getTakeoutAggrToast())
                .put("token", user.getToken()), new Recorder<>(String.class));
        assertTrue(toast.end.toString(), toast.end.isSuccess());
        assertEquals(0, JsonParser.parseString(toast.bean).getAsJsonObject().get("is_toast").getAsInt());

        JsonObject event = new JsonObject();
        // The value holds spaces and an ampersand, so it only arrives whole if the post body is
        // sent as JSON; the server's events table shows what was stored.
        event.addProperty("key", "login_success & more");
        Recorder<String> upload = send(SignNewRequestParem.post(UrlAddress.getUploadEvent())
                .put("logDetails", Collections.singletonList(event)), new Recorder<>(String.class));
        assertTrue(upload.end.toString(), upload.end.isSuccess());
        assertEquals("login_success & more", server.table("events").get(0).getAsJsonObject().get("key").getAsString());
    }

    @Test
    public void javaRequests_walletTokenInTheHeader() throws Exception {
        login("xc123456");
        // The wallet token request relies on the logged-in user; its token is then stored where
        // the wallet requests read it for the header.
        Recorder<WalletToken> token = send(WalletParemUtils.getWalletToken(), new Recorder<>(WalletToken.class));
        assertTrue(token.end.toString(), token.end.isSuccess());
        Constant.loginTokenForWallet = token.bean.getToken();

        Recorder<UserAccountInfoGetBean> info = send(WalletParemUtils.getWalletAccountInfo(), new Recorder<>(UserAccountInfoGetBean.class));
        assertTrue(info.end.toString(), info.end.isSuccess());
        // ACCOUNT_NOT_SET_PW shows that the seeded wallet has no pay password yet.
        assertEquals(UserAccountInfoGetBean.ACCOUNT_NOT_SET_PW, info.bean.getStatus());
        assertEquals(5001, info.bean.getRmbBuyWalletId());

        // a pull list reads the whole answer through PullListIntercept
        RequestParem bills = WalletParemUtils.getWalletBillDetail().put("page", "1").put("page_size", "20");
        // The interceptor is set on this request only; the other requests keep MyIntercept.
        bills.setInterceptNet(new PullListIntercept());
        Recorder<WalletBillDetailDataList> list = send(bills, new Recorder<>(WalletBillDetailDataList.class));
        assertTrue(list.end.toString(), list.end.isSuccess());
        // Three seeded bills on page 1 with a page size of 20 give 3 items and a total of 3.
        assertEquals(3, list.bean.getList().size());
        assertEquals(3, list.bean.getTotal());
    }

    @Test
    public void moneyRequests_answerThroughMoneyIntercept() throws Exception {
        // Money requests identify the user only by Constant.userId, with no login: 1001 has an
        // account and 9999 has none.
        Constant.userId = "1001";
        Recorder<String> open = send(MoneyRequestParemUtils.getIsOpenAyj(), new Recorder<>(String.class));
        assertTrue(open.end.toString(), open.end.isSuccess());

        // the money host's own result code comes back as the error code
        Constant.userId = "9999";
        Recorder<String> none = send(MoneyRequestParemUtils.getIsOpenAyj(), new Recorder<>(String.class));
        assertEquals(-2000, none.end.getErrorCode());
        assertEquals("没有俺有金账户", none.end.getMessage());
    }

    @Test
    public void serverErrors_flagLoginExpiredNoDataAndNoJson() throws Exception {
        // flag other than 1: the server's message and flag
        Recorder<TakeoutUserBean> wrong = send(PhpRequestParem.post(UrlAddress.getTakeoutLogin())
                .put("password", AES256Cipher.encrypt("bad", "YOUR_AES256_KEY"))
                .put("account", "13800000000"), new Recorder<>(TakeoutUserBean.class));
        // onSuccess is skipped, and with flag 0 the error code is 0.
        assertEquals("[start, end]", wrong.calls.toString());
        assertEquals(0, wrong.end.getErrorCode());
        assertEquals("账号或密码错误", wrong.end.getMessage());

        // status -90801: login expired, and the app's login-invalid handler runs
        final int[] invalid = {0};
        // The counter proves the handler runs once for the expired answer, in addition to the
        // ERROR_LOGIN_INVALID end.
        net.setOnLoginInvalidListener(() -> invalid[0]++);
        Recorder<TakeoutShopBean> expired = send(PhpRequestParem.post(UrlAddress.getTakeoutShopInfo())
                .put("token", "old-token"), new Recorder<>(TakeoutShopBean.class));
        assertEquals(ERROR_LOGIN_INVALID, expired.end.getErrorCode());
        assertEquals(1, invalid[0]);

        // empty data where PullListIntercept calls it no data: a page past the last
        login("xc123456");
        // No login has happened in this test until the line above; the bill requests need both the
        // user id and this wallet token.
        Recorder<WalletToken> token = send(WalletParemUtils.getWalletToken(), new Recorder<>(WalletToken.class));
        Constant.loginTokenForWallet = token.bean.getToken();
        // Page 9 with a page size of 20 lies past the three seeded bills, so data comes back
        // empty.
        RequestParem past = WalletParemUtils.getWalletBillDetail().put("page", "9").put("page_size", "20");
        past.setInterceptNet(new PullListIntercept());
        Recorder<WalletBillDetailDataList> none = send(past, new Recorder<>(WalletBillDetailDataList.class));
        assertEquals(ERROR_NO_DATA, none.end.getErrorCode());
        // ERROR_NO_DATA ends the request without calling onSuccess, so bean stays null.
        assertNull(none.bean);
        // and where a bean is wanted but the data is empty
        Recorder<WalletBillDetailDataList> empty = send(WalletParemUtils.getWalletBillDetail().put("page", "9"),
                new Recorder<>(WalletBillDetailDataList.class));
        // Under MyIntercept an empty page also ends as ERROR_NO_DATA, and onSuccess is never
        // called.
        assertEquals("[start, end]", empty.calls.toString());
        assertEquals(ERROR_NO_DATA, empty.end.getErrorCode());

        // a reply that is no JSON (a web page)
        Recorder<String> page = send(PhpRequestParem.post(UrlAddress.getAPPHelp()), new Recorder<>(String.class));
        // The help address serves a web page, and posting to it gets back text that is not JSON,
        // which ends as ERROR_DATA.
        assertEquals(ERROR_DATA, page.end.getErrorCode());
    }

    @Test
    public void listenerErrors_refusedBeanAndThrownServerError() throws Exception {
        TakeoutUserBean user = login("xc123456");
        // Returning false rejects a valid bean, and the end then reports ERROR_DATA.
        Recorder<TakeoutShopBean> refused = new Recorder<TakeoutShopBean>(TakeoutShopBean.class) {
            @Override
            public boolean onSuccess(TakeoutShopBean t) {
                return false;
            }
        };
        send(PhpRequestParem.post(UrlAddress.getTakeoutShopInfo()).put("token", user.getToken()), refused);
        assertEquals(ERROR_DATA, refused.end.getErrorCode());

        Recorder<TakeoutShopBean> thrown = new Recorder<TakeoutShopBean>(TakeoutShopBean.class) {
            @Override
            public boolean onSuccess(TakeoutShopBean t) throws Exception {
                // A ServerException thrown in onSuccess passes its message and code to onEnd, so a
                // listener can fail a request with its own code.
                throw new ServerException("信用额度不够", -12100);
            }
        };
        send(PhpRequestParem.post(UrlAddress.getTakeoutShopInfo()).put("token", user.getToken()), thrown);
        assertEquals(-12100, thrown.end.getErrorCode());
        assertEquals("信用额度不够", thrown.end.getMessage());
    }

    @Test
    public void noServerListening_isANetworkError() throws Exception {
        // With the server stopped the connection fails, which ends as EROOR_NET, spelled as in
        // ResultCode.
        server.stop();
        Recorder<TakeoutShopBean> r = send(PhpRequestParem.post(UrlAddress.getTakeoutShopInfo()), new Recorder<>(TakeoutShopBean.class));
        assertEquals(EROOR_NET, r.end.getErrorCode());
        assertFalse(r.end.isSuccess());
    }

    @Test
    public void cancel_dropsTheTaggedRequests() throws Exception {
        Recorder<TakeoutShopBean> dropped = new Recorder<>(TakeoutShopBean.class);
        // The two listeners carry different tags, so cancel can remove one of them.
        dropped.setTag("page-1");
        Recorder<TakeoutShopBean> kept = new Recorder<>(TakeoutShopBean.class);
        kept.setTag("page-2");
        net.doRequest(PhpRequestParem.post(UrlAddress.getTakeoutShopInfo()), dropped);
        // Cancelling right after doRequest catches the first request before its answer can reach
        // onEnd.
        net.cancel("page-1");
        // send waits only for the kept request; the extra 200 ms and the looper idle give any late
        // callback for the dropped one a chance to run before it is checked.
        send(PhpRequestParem.post(UrlAddress.getTakeoutShopInfo()), kept);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dropped.end);
        assertFalse(dropped.calls.contains("end"));
        // With no token, the shop request ends as login invalid, which shows the kept request was
        // answered rather than cancelled.
        assertEquals(ERROR_LOGIN_INVALID, kept.end.getErrorCode());
    }
}
