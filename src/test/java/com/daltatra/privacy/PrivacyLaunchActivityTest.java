/*
 * Takes PrivacyLaunchActivity through first launch, a link click, agree and reject, under
 * MainApplication. Agreeing must do three things together: record consent for
 * AlyPrivacyConsent.hasAgreed, start React Native with SoLoader initialised, and finish after
 * starting MainActivity. Once consent is stored, a new launch skips the consent layout and
 * forwards at once. Rejecting must finish without starting anything and store nothing, so the
 * consent screen appears again.
 */
package com.daltatra.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.daltatra.MainActivity;
import com.daltatra.MainApplication;
import com.daltatra.R;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PrivacyLaunchActivityTest {

    /** 真机上应用都有本地库目录，SoLoader 从那里找 React Native 的 .so；Robolectric 的应用没有 */
    private static void giveNativeLibraryDir(MainApplication app) {
        // This must be set before agree is clicked. The reject test leaves it unset because React
        // Native never starts there.
        app.getApplicationInfo().nativeLibraryDir = new File(app.getFilesDir(), "lib").getPath();
    }

    private ActivityController<PrivacyLaunchActivity> launch() {
        // setup runs create, start and resume, and each call builds a new activity.
        return Robolectric.buildActivity(PrivacyLaunchActivity.class).setup();
    }

    /** 首次启动显示协议与两个链接；同意后记下同意、启动 React Native 并进入 MainActivity，再次启动直接进入 */
    @Test
    public void agreeStoresConsentStartsReactNativeAndOpensMain() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        giveNativeLibraryDir(app);
        PrivacyLaunchActivity activity = launch().get();

        TextView body = activity.findViewById(R.id.privacy_body);
        // The body equals privacy_body exactly, so the links are spans laid over that text and add
        // no characters.
        assertEquals(app.getString(R.string.privacy_body), body.getText().toString());
        Spanned text = (Spanned) body.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String full = text.toString();
        // Each span must start where its title first occurs in the body, and getSpans is expected
        // to list the agreement link before the policy link.
        assertEquals(full.indexOf(app.getString(R.string.privacy_user_agreement)), text.getSpanStart(links[0]));
        assertEquals(full.indexOf(app.getString(R.string.privacy_policy)), text.getSpanStart(links[1]));
        // Clicking the policy span starts a VIEW intent for the policy page, and the checks below
        // show that it records no consent.
        links[1].onClick(body);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://merchant.example/protocol/merchant-privacy.html", web.getDataString());

        assertFalse(AlyPrivacyConsent.INSTANCE.hasAgreed(app));
        // React Native is still not started before agreement, so MainApplication does not start it
        // at creation.
        assertFalse(app.getReactNativeStarted());
        activity.findViewById(R.id.privacy_agree).performClick();
        assertTrue(AlyPrivacyConsent.INSTANCE.hasAgreed(app));
        assertTrue(app.getReactNativeStarted());
        // SoLoader is initialised only because a library directory was given above.
        assertTrue(SoLoader.isInitialized());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The stored consent makes this launch forward without inflating the consent layout, which
        // is why privacy_body is null.
        PrivacyLaunchActivity again = launch().get();
        assertNull(again.findViewById(R.id.privacy_body));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /** 不同意则关闭整个任务，不记同意、不进入应用 */
    @Test
    public void rejectClosesTheTask() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        PrivacyLaunchActivity activity = launch().get();
        activity.findViewById(R.id.privacy_reject).performClick();
        assertTrue(activity.isFinishing());
        // Reject starts no activity at all, neither a browser nor MainActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AlyPrivacyConsent.INSTANCE.hasAgreed(app));
        assertFalse(app.getReactNativeStarted());
        // Nothing was stored, so a fresh launch still shows the agree button.
        assertNotNull(launch().get().findViewById(R.id.privacy_agree));
    }
}
