/*
 * Turns bitmaps into Base64 JPEG text, writes Base64 text back to a file, shrinks a bitmap by
 * lowering JPEG quality, and saves a bitmap as PNG. The methods share no state. Each one answers
 * null or false for a null or empty input instead of throwing. The two file writers close their
 * stream in finally, so a failed write leaves no open handle.
 */
package cn.com.jalmevan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmaps to and from Base64 and files.
 */
public class ImageUtils {

    /**
     * The bitmap as JPEG in Base64; null for null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so any transparency in the bitmap is lost here.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP keeps the text on one line, without a break every 76 characters, so it can go
        // into a request field as is.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Writes the picture a Base64 text holds (with or without a data: prefix) to path; false when
     * the text is empty or the file cannot be written.
     */
    public static boolean generateImage(String base64, String path) {
        if (base64 == null || base64.length() == 0) {
            return false;
        }
        int comma = base64.indexOf(',');
        // Only a data: URI is cut, at its first comma: "data:image/png;base64,iVBOR" keeps
        // "iVBOR". Plain Base64 text is left whole.
        if (base64.startsWith("data:") && comma > 0) {
            base64 = base64.substring(comma + 1);
        }
        OutputStream out = null;
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught below as false.
            // Decoding before the stream opens means bad text never creates or truncates the file
            // at path.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            out = new FileOutputStream(path);
            out.write(bytes);
            return true;
        } catch (IllegalArgumentException | IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Lowers the JPEG quality until the picture takes at most maxByteSize bytes (or quality reaches
     * 0) and gives the picture decoded at that quality.
     */
    public static Bitmap compressByQuality(Bitmap bitmap, long maxByteSize) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps of 10 allow at most ten retries: 100, 90 and so on down to 0. With maxByteSize
        // 50000, sizes of 120000 at 100, 70000 at 90 and 45000 at 80 stop at 80. At quality 0 the
        // loop ends even if the picture is still too big.
        while (out.size() > maxByteSize && quality > 0) {
            quality = Math.max(quality - 10, 0);
            // reset empties the buffer, so size measures only the latest compress.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // The bytes are decoded back to a bitmap with the same pixel dimensions. The limit
        // therefore bounds the encoded size, not the memory the returned bitmap takes.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes the bitmap as PNG; false when it cannot be written.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The result of compress is returned, so a failed encode gives false even though the
            // file was already created.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
