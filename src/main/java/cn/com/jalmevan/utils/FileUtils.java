/*
 * Static helpers around storage: the choice of cache folder, free external space, and reading
 * whole streams, files or assets as UTF-8 text through readTextInputStream, which always closes
 * the stream it is given.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files, assets and storage space.
 */
public class FileUtils {

    /**
     * The external cache folder when there is one, else the internal one.
     */
    public static File getCacheDir(Context context) {
        File dir = null;
        // The external cache is tried only while external storage is mounted. getExternalCacheDir
        // can still return null, so the internal cache is the fallback.
        if (isSDCardAvaliable()) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean isSDCardAvaliable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Free space of the external storage in MB.
     */
    public static long getAvailabletorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Integer division by 1048576 rounds down, so 1.5 MB free reads as 1.
        return statFs.getAvailableBytes() / (1024 * 1024);
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String readTextInputStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads to the end of the stream in memory, so the whole content must fit in the heap.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Closing in finally covers both a read error and success. readTextFile and readAssets
            // rely on it and never close the stream themselves.
            in.close();
        }
    }

    public static String readTextFile(File file) throws IOException {
        return readTextInputStream(new FileInputStream(file));
    }

    /**
     * The text of an asset; null when there is no such asset.
     */
    public static String readAssets(Context context, String fileName) {
        if (fileName == null || fileName.length() == 0) {
            return null;
        }
        try {
            return readTextInputStream(context.getAssets().open(fileName));
        } catch (IOException e) {
            // A missing asset throws FileNotFoundException, an IOException, which becomes null
            // like any read failure.
            return null;
        }
    }
}
