/*
 * Turns a Drawable into a Bitmap and hands it, with a target File under Constant.IMAGE_PATH, to
 * ImageUtils.saveBitmapToFile, whose result is returned.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import cn.com.jalmevan.env.Constant;

/**
 * Saves shown pictures into the app's image folder (Constant.IMAGE_PATH).
 */
public class BitmapUtils {

    /**
     * Writes the drawable as a PNG named name; false when there is nothing to write or it cannot be
     * written.
     */
    public static boolean onSave(Context context, Drawable drawable, String name) {
        if (drawable == null || name == null || name.length() == 0) {
            return false;
        }
        Bitmap bitmap;
        // A BitmapDrawable's own bitmap is reused. Any other drawable is drawn into a new
        // ARGB_8888 bitmap at its intrinsic size.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size report a value below 1, so the size is kept at
            // least 1 pixel for createBitmap to succeed.
            int w = Math.max(drawable.getIntrinsicWidth(), 1);
            int h = Math.max(drawable.getIntrinsicHeight(), 1);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        File dir = new File(Constant.IMAGE_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Any dot counts as an extension: "photo" becomes photo.png, while "a.jpg" and "v1.2" are
        // kept unchanged.
        String fileName = name.contains(".") ? name : name + ".png";
        return ImageUtils.saveBitmapToFile(bitmap, new File(dir, fileName));
    }
}
