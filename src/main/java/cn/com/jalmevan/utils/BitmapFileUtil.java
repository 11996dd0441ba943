/*
 * Keeps an application Context set by init and derives two folders from it: the camera folder and
 * a cache subfolder named by CACHE_DIR. getCompressBitmapFile reads a picture's bounds, picks a
 * power-of-two sample size, decodes the picture and writes it as a JPEG with a random name into
 * the cache folder. getCompressBitmapUri wraps that file, and clearCache empties the folder.
 * Without init, the cache folder falls back to the JVM temp folder and the camera path is empty.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Picture files: the folder camera shots go to, and copies of pictures scaled down (longest side at
 * most MAX_SIDE) and compressed as JPEG into a cache folder before they are uploaded.
 */
public class BitmapFileUtil {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static final String CACHE_DIR = "compress";

    /**
     * Held statically, so init stores the application context when there is one rather than the
     * context passed in.
     */
    private static Context context;

    public static void init(Context cxt) {
        context = cxt.getApplicationContext() == null ? cxt : cxt.getApplicationContext();
        // Creates the cache folder up front; the returned File is not kept.
        getCacheDir();
    }

    /**
     * The folder for camera shots; "" when no storage is available.
     */
    public static String getPhotoCamarePath() {
        File dir = null;
        if (context != null) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                // Falls back to internal storage when external files are unavailable.
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
        }
        if (dir == null) {
            return "";
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath();
    }

    private static File getCacheDir() {
        // Before init, the folder is created under the java.io.tmpdir system property.
        File parent = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(parent, CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A compressed copy of the picture at path; null when the path is empty or is no picture.
     */
    public static File getCompressBitmapFile(String path) {
        if (path == null || path.length() == 0 || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample until the longest side fits. For a 4000x3000 picture, 4000/1 and
        // 4000/2 are too big and 4000/4=1000 fits, so the sample is 4 and the decoded size about
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // A fresh Options clears inJustDecodeBounds, so this decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // A random UUID name keeps copies of the same source from overwriting each other until
        // clearCache.
        File file = new File(getCacheDir(), UUID.randomUUID().toString() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // The decoded bitmap is freed whichever way the method leaves, so it is never handed
            // out.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The compressed copy's Uri; null when there is none.
     */
    public static Uri getCompressBitmapUri(String path) {
        File file = getCompressBitmapFile(path);
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * Deletes the compressed copies.
     */
    public static void clearCache() {
        File[] files = getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Puts the picture's width into params[0] and its height into params[1] (0 when it is no
     * picture).
     */
    public static void getLocalHeightAndWith(String path, int[] params) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Math.max turns a negative size left by a failed decode into 0; params needs at least two
        // slots.
        params[0] = Math.max(options.outWidth, 0);
        params[1] = Math.max(options.outHeight, 0);
    }
}
