/*
 * Checks that YTSafe answers from the running Robolectric application. init must succeed with and
 * without its flag, and getSignatures must reflect whatever the package manager's PackageInfo
 * holds when it is called. getApkMd5 must equal an MD5 computed here over the package code file,
 * or an empty string when that file is absent.
 */
package com.brinevik.safe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class YTSafeTest {

    /** init 与签名、APK MD5 都按运行中的应用作答 */
    @Test
    public void initAnswersForTheRunningApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The shadow's internal PackageInfo is the record the package manager serves, so changing
        // its signatures changes what YTSafe sees without reinstalling.
        info.signatures = new Signature[]{new Signature("3082019a30820103a0030201")};

        assertTrue(YTSafe.init(app));
        assertTrue(YTSafe.init(app, true));
        assertArrayEquals(new String[]{"3082019a30820103a0030201"}, YTSafe.getSignatures());
        // Clearing the array after the first read shows that getSignatures looks the package up on
        // each call and turns null signatures into an empty array.
        info.signatures = null;
        assertEquals(0, YTSafe.getSignatures().length);

        byte[] apk = Files.readAllBytes(new File(app.getPackageCodePath()).toPath());
        // Signum 1 keeps the digest positive, and %032x pads it with leading zeros, so the hex is
        // always 32 characters.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        assertEquals(md5, YTSafe.getApkMd5(app));
        ContextWrapper noApk = new ContextWrapper(app) {
            @Override
            public String getPackageCodePath() {
                // This file is never created, so reading the package code fails.
                return new File(app.getCacheDir(), "none.apk").getPath();
            }
        };
        assertEquals("", YTSafe.getApkMd5(noApk));
    }
}
