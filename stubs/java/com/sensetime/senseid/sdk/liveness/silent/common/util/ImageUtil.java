/*
 * STAND-IN for the SenseTime silent liveness SDK (see SilentLivenessApi): the image helper that
 * com.zalnemex.auth.sdk calls.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Saves the bitmap as a JPEG file, making its folder. False for no bitmap or a failed write.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
            return false;
        }
        return FileUtil.saveDataToFile(out.toByteArray(), path);
    }
}
