/*
 * Calls the AlyPrivacyConsent native module as JS would, reading each answer through a JsSide
 * promise. Its answer must match the agreed_v2 flag in the aly_privacy_consent shared preferences.
 * A consent value left in the RKStorage AsyncStorage database must also be honoured and copied
 * into those preferences.
 */
package com.daltatra.privacy;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.daltatra.JsSide;
import com.daltatra.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AlyPrivacyConsentModuleTest {

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    /**
     * Every isAgreed call must resolve, and the Boolean it resolves with is returned for
     * comparison.
     */
    private Object isAgreed(AlyPrivacyConsentModule module) {
        Object[] result = new Object[2];
        module.isAgreed(JsSide.promise(result));
        assertEquals("resolve", result[0]);
        return result[1];
    }

    /** JS 侧读到与启动页相同的同意状态；setAgreed 之后启动页也直接放行 */
    @Test
    public void answersTheConsentState() throws Exception {
        AlyPrivacyConsentModule module = new JsSide(app).module(app, "AlyPrivacyConsent");
        // Robolectric gives each test fresh app data, so no consent is stored at this point.
        assertEquals(false, isAgreed(module));

        Object[] result = new Object[2];
        module.setAgreed(JsSide.promise(result));
        assertEquals("resolve", result[0]);
        assertEquals(true, isAgreed(module));
        // setAgreed persists the consent as agreed_v2 = true, not just in memory.
        assertEquals(true, app.getSharedPreferences("aly_privacy_consent", Context.MODE_PRIVATE).getBoolean("agreed_v2", false));
    }

    /** JS 侧早先存在 AsyncStorage（RKStorage）里的同意也算数，且只有值为 "1" 才算 */
    @Test
    public void consentLeftInAsyncStorageCounts() throws Exception {
        AlyPrivacyConsentModule module = new JsSide(app).module(app, "AlyPrivacyConsent");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("RKStorage"), null);
        // The database, table and key are created by hand in the layout AsyncStorage uses, because
        // nothing else creates them in this test.
        db.execSQL("CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT)");
        db.execSQL("INSERT INTO catalystLocalStorage VALUES (?, ?)", new Object[]{"@aly_privacy_consent_agreed_v2", "0"});
        // A stored "0" does not count as consent.
        assertEquals(false, isAgreed(module));

        // The module sees the updated value on its next isAgreed, so it reads the database on each
        // check rather than once.
        db.execSQL("UPDATE catalystLocalStorage SET value = ? WHERE key = ?", new Object[]{"1", "@aly_privacy_consent_agreed_v2"});
        db.close();
        assertEquals(true, isAgreed(module));
        // Finding "1" also copies the consent into the shared preferences.
        assertEquals(true, app.getSharedPreferences("aly_privacy_consent", Context.MODE_PRIVATE).getBoolean("agreed_v2", false));
    }
}
