/*
 * Drives one launch of the merchant app under Robolectric against a MerchantServer on its default
 * port, taking the path a user would: the launch screen, the privacy dialog, login, then the main
 * screen and its tabs. The class setup starts the server and opens screens.txt before any activity
 * exists, and the class teardown stops and closes both. The single test walks the screens in
 * order, building each one from the Intent the screen before it started. After every step, write
 * dumps the window's shown texts to screens.txt and renders its decor view to a PNG in the same
 * folder.
 */
package cn.com.jalmevan.xiaocan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.xiaocan.main.LaunchActivity;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanLoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.MerchantServer;

/**
 * Starts the merchant app as a phone would: the stand-in server (stubs/server) on the port that the
 * app's settings name (src/main/assets/Url*.json: 8686), then LaunchActivity from the launcher with
 * XiaoCanAPP. It agrees to the privacy rule, logs the seeded merchant in through the login screen and
 * opens the main screen's tabs, and writes what each window shows to the folder -Dscreens names
 * (target/screens by default): its texts to screens.txt, a PNG of each window. Not one of the tests: run it
 * by name, {@code mvn -B -ntp test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Static because the class setup, the test and the class teardown all share it; the default
     * port is used because nothing here points the app's settings at any other.
     */
    private static MerchantServer server;
    /**
     * Taken from -Dscreens, or target/screens when that is unset; the result of mkdirs is not
     * checked, so a folder that cannot be made shows up as an error when the first file is opened.
     */
    private static File dir;
    private static PrintStream texts;

    /** Before the application starts, so that its own start-up already talks to the server. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new MerchantServer(MerchantServer.DEFAULT_PORT).start();
        dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        // Autoflush is on, so every line already written stays in the file even when the test
        // fails partway through.
        texts = new PrintStream(new FileOutputStream(new File(dir, "screens.txt")), true, StandardCharsets.UTF_8);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        texts.close();
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName("cn.com.jalmevan.xiaocan", LaunchActivity.class.getName()));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // Runs the tasks the launch screen posted, so that its privacy dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        write("1-launch", launch);
        // The latest dialog is taken to be the privacy rule; if none was shown, rule is null and
        // the next line throws.
        Dialog rule = ShadowDialog.getLatestDialog();
        write("2-privacy-rule", rule.getWindow().getDecorView());

        rule.findViewById(R.id.cst_dialog_sure).performClick();
        // Moves the looper's clock two seconds forward so that delayed routing after the agree
        // click can fire; getNextStartedActivity then removes that Intent from the queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent toLogin = shadowOf(launch).getNextStartedActivity();
        // Building the login screen from the Intent the launch screen started, rather than from a
        // new one, keeps whatever extras the launch screen added.
        XiaoCanLoginActivity login = Robolectric.buildActivity(XiaoCanLoginActivity.class, toLogin).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        write("3-login", login);

        ((EditText) login.findViewById(R.id.et_user_account)).setText(AppTestStart.ACCOUNT);
        ((EditText) login.findViewById(R.id.et_password)).setText(AppTestStart.PASSWORD);
        login.findViewById(R.id.agree_cb).performClick();
        login.findViewById(R.id.tv_login).performClick();
        // The login answer comes from the server's threads, so this polls; peek leaves the Intent
        // queued, and the next line then takes it.
        AppTestStart.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // settle, not a single idle, because the main screen's first requests answer on other
        // threads over some real time.
        settle();
        write("4-main-home", main);
        // 叫号 is no tab: it opens the QR scan screen
        int[] tabs = {R.id.main_tab_ready_layout, R.id.main_tab_business_layout, R.id.main_tab_mine_layout};
        // Paired with tabs by index, so both arrays must keep the same length and order.
        String[] names = {"5-main-ready", "6-main-business", "7-main-mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            write(names[i], main);
        }
    }

    /** Runs the main looper for a while, so that the server's answers reach the screen. */
    private static void settle() throws InterruptedException {
        // Forty rounds of 25 ms give about one second of real time for the server's threads and
        // the same second of looper time for their posted results.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private static void write(String name, Activity activity) throws Exception {
        // An "==" line names the activity's class; the View overload below then adds the "--" line
        // for the window itself.
        texts.println("== " + name + ": " + activity.getClass().getName());
        write(name, activity.getWindow().getDecorView());
    }

    private static void write(String name, View root) throws Exception {
        texts.println("-- " + name);
        printTexts(root);
        // A view that has not been laid out has width or height 0, and createBitmap rejects zero
        // sizes; the 1-pixel floor still yields a PNG, just a blank one.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        texts.println("   screen: " + png.getAbsolutePath());
        System.out.println(name + ": " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any of its ancestors is not visible, so a hidden
        // subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Prints the text, or the hint in brackets when the text is empty and a hint exists;
            // an empty field with hint "X" prints "  [X]", and an empty field with no hint prints
            // a blank line.
            texts.println("  " + (tv.getText().length() > 0 || tv.getHint() == null ? tv.getText() : "[" + tv.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
