/*
 * Helpers shared by the app's tests, for reaching a logged-in state without going through the
 * screens and for driving and reading screens afterwards. startServer clears FileProvider's cache,
 * starts a MerchantServer and points AppSettingUtils at it; agreeRule repeats the launch screen's
 * agree steps and points the settings at the server again; login sends the login and shop requests
 * through send and stores their results. These steps must run in that order, which startLoggedIn
 * and startSaasShop follow. Server answers come on other threads, so the screen helpers poll with
 * waitFor, which keeps the main looper running.
 */
package cn.com.jalmevan.xiaocan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.appsettings.AppSettings;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.model.user.TakeoutUserBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.wallet.ScreenTestStart;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.InitUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.getui.BDPushHelper;
import cn.com.jalmevan.xiaocan.getui.PushRegisterUtils;
import cn.com.jalmevan.photo.SelectPhotosActivity;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

import com.google.gson.Gson;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import standin.MerchantServer;

/**
 * The shared start of the merchant app's tests (XiaoCanAPP has run InitUtils before each test): the
 * stand-in server with the app's settings pointing at it, the privacy rule accepted as LaunchActivity's
 * agree does, and the seeded merchant logged in through the app's own login and shop requests, kept as
 * LoginPresenter keeps them. A test stops the server in its @After.
 */
public class AppTestStart {
    /**
     * Used by login() and by AppStart's login screen; login(String) pairs PASSWORD with every
     * account, so each seeded account must share it.
     */
    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "xc123456";

    /**
     * Starts the stand-in server on a free port and points the app's settings at it. FileProvider keeps
     * the folders it read in a static cache, and each test's app has folders of its own: it is emptied.
     */
    public static MerchantServer startServer() throws Exception {
        // Reaches the private static field by reflection; if the library renames it,
        // getDeclaredField throws and every test that starts a server fails here.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Port 0, unlike AppStart's fixed default port, so the settings must then be pointed at
        // whichever port the server actually took.
        MerchantServer server = new MerchantServer(0).start();
        pointAt(server);
        return server;
    }

    public static void pointAt(MerchantServer server) {
        // Replaces the whole settings object with one parsed from the server's JSON, so any
        // settings the app loaded earlier are dropped.
        AppSettingUtils.appSettings = new Gson().fromJson(server.appSettings(), AppSettings.class);
    }

    /**
     * What LaunchActivity's 同意并继续 runs before routing: the flag, the map SDKs' privacy, and
     * initWhenUserAgree's start (InitUtils again, push). InitUtils reloads the settings from the
     * assets, so they are pointed at the server again.
     */
    public static void agreeRule(MerchantServer server) {
        AppSettingUtils.setHasReadRule(true);
        TencentMapInitializer.setAgreePrivacy(true);
        TencentLocationManager.setUserAgreePrivacy(true);
        InitUtils.setDebug(Config.isDebug);
        BDPushHelper.reInitPush(XiaoCanAPP.getInstance());
        // Must come last: InitUtils.setDebug above reloads the settings from the assets, which
        // would otherwise leave the app aimed at the asset address.
        pointAt(server);
    }

    /** Starts the server, accepts the rule and logs the seeded merchant in; stop the server after the test. */
    public static MerchantServer startLoggedIn() throws Exception {
        MerchantServer server = startServer();
        agreeRule(server);
        login();
        return server;
    }

    /**
     * Logs the seeded merchant in with the app's login request, then fetches the shop, keeping both as
     * LoginPresenter does (UserInfoUtils; Constant.isLogin, the token, the root shop id).
     */
    public static TakeoutShopBean login() throws Exception {
        return login(ACCOUNT);
    }

    /** login() with another seeded account (seed.json: 13800000011 task-flow shop, ...12 SaaS shop, ...13 earth shop). */
    public static TakeoutShopBean login(String account) throws Exception {
        // The token and the user are stored before the shop request because that request reads its
        // token back through UserInfoUtils.getLoginToken.
        TakeoutUserBean user = send(RequestParemUtils.getLoginParam(account, PASSWORD), TakeoutUserBean.class);
        Constant.setLoginToken(user.getToken());
        UserInfoUtils.setUserBean(user);
        TakeoutShopBean shop = send(RequestParemUtils.getShopInfo(UserInfoUtils.getLoginToken(), null), TakeoutShopBean.class);
        UserInfoUtils.setShopInfoBean(shop);
        // The numeric shop id is stored as a string, so shop id 2001 becomes "2001".
        AppSettingUtils.setKeyRootShopId("" + shop.getId());
        PushRegisterUtils.registerFromLogin();
        // Checks that the setters above have switched the app's login flag on.
        assertTrue(Constant.isLogin);
        return shop;
    }

    /**
     * Switches to the account's shop at the position of 切换店铺's list (the Mine tab's ChooseShopDialogFragment,
     * as a finger would) and waits until it is the current shop; answers the main screen.
     */
    public static MainActivity switchShop(int position) throws Exception {
        // The shop-switch text must be shown on the main screen as it is built; otherwise withText
        // returns null.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = withText(main.getWindow().getDecorView(), "切换店铺");
        // The text sits inside a clickable row, so this climbs the parents until it reaches one
        // that carries a click listener.
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        button.performClick();
        // The click adds the dialog fragment through a transaction that completes later, so this
        // waits for it under its tag.
        waitFor(() -> main.getFragmentManager().findFragmentByTag("chooseshop") != null);
        RecyclerView shops = ((DialogFragment) main.getFragmentManager().findFragmentByTag("chooseshop")).getDialog().findViewById(R.id.rv_shop);
        // The position is zero-based and must be below the number of shops the list fills in from
        // the server.
        waitFor(() -> shops.getChildCount() > position);
        shops.getChildAt(position).performClick();
        // The shop name is read from the clicked row and then compared with the current shop,
        // which the app replaces once its switch request returns.
        String name = ((TextView) shops.getChildAt(position).findViewById(R.id.tv_shop_name)).getText().toString();
        waitFor(() -> name.equals(UserInfoUtils.getShopBean().getShopName()));
        return main;
    }

    /** The stand-in server with the seeded shop made a SaaS merchant (business_code 10005), logged in. */
    public static MerchantServer startSaasShop() throws Exception {
        MerchantServer server = startServer();
        // find gives the server's live row, so this change alters what the shop request answers;
        // it is made before login so that the stored shop bean already carries it.
        server.find("shops", "id", "2001").addProperty("business_code", "10005");
        agreeRule(server);
        login();
        return server;
    }

    /** Sends one request and waits for its end, running the main looper meanwhile; asserts success. */
    public static <T> T send(RequestParem parem, Class<T> clazz) throws Exception {
        // A null result fails the test here, so callers always get a value back.
        T got = ScreenTestStart.send(parem, clazz);
        assertNotNull(got);
        return got;
    }

    /**
     * A single-method interface, so tests can pass lambdas; waitFor hands it on as a method
     * reference.
     */
    public interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    public static void waitFor(Condition condition) throws InterruptedException {
        ScreenTestStart.waitFor(condition::met);
    }

    /** The text the latest toast shows (AlyToast's own view: its shown texts), or "" when none was shown. */
    public static String toastText() {
        // With no toast, getLatestToast is null and collect does nothing with it, so the text is
        // "".
        Toast toast = ShadowToast.getLatestToast();
        StringBuilder sb = new StringBuilder();
        collect(toast == null ? null : toast.getView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Only VISIBLE TextViews count, and their texts are joined with no separator, so "A" and
        // "B" give "AB"; unlike withText, a group's own visibility is not checked.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The shown TextView under root (a window's decor view) whose text is the given one, or null. */
    public static TextView withText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree; the search is depth-first in child
        // order and returns the first match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters only, so a styled CharSequence still matches plain
        // text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 从相册选择 in the photo dialog the screen shows: the picker gets a fresh picture back, and the
     * crop app the helper starts answers it as done.
     */
    public static void pickFromAlbum(ActivityController<XiaoCanCommomActivity> controller) throws Exception {
        XiaoCanCommomActivity screen = controller.get();
        // Granted first so the album click goes straight on to the picker instead of stopping at a
        // permission request.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.uc_post_img_album).performClick();
        // The picker is only checked, never run; this call also removes its Intent from the queue,
        // so the next started activity is the crop.
        assertEquals(SelectPhotosActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        File picture = new File(screen.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40×40 JPEG in the cache folder, so the path handed back points at a file that
            // exists.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // Delivers the picked path under key-list as a new Intent, as the picker's return would;
        // the screen answers by starting the crop for a result.
        controller.newIntent(new Intent(screen, XiaoCanCommomActivity.class).putStringArrayListExtra("key-list", picked));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // Answers the crop with RESULT_OK and no data Intent, as if it had finished.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }
}
