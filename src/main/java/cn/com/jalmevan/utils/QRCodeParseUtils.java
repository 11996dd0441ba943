/*
 * Decodes a picture file in two passes, bounds first and then pixels subsampled so the long side
 * is at most 1024. It copies the pixels into a luminance source and asks ZXing for a QR code only.
 * Any failure, from reading the file to decoding the code, ends as null.
 */
package cn.com.jalmevan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the QR code in a picture file.
 */
public class QRCodeParseUtils {

    /**
     * The code's text; null when the file is no picture or holds no QR code. Runs on the caller's
     * thread.
     */
    public static String syncDecodeQRCode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halving until the long side fits keeps the pixel array small. For 4000 x 3000, sample
        // goes 1, 2, 4, because 4000/2 = 2000 > 1024 and 4000/4 = 1000. An unreadable file leaves
        // the sizes at -1, so sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
            sample *= 2;
        }
        // Fresh options, so inJustDecodeBounds from the first pass does not carry over.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, the layout RGBLuminanceSource takes.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the formats to QR_CODE skips the other barcode readers, and TRY_HARDER trades
        // time for accuracy. UTF-8 is used to read the code's bytes when the code names no
        // encoding.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
