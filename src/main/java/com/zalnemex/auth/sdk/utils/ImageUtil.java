/*
 * Crops a face region out of an encoded image, scales it to a fixed height and returns it as JPEG
 * in unbroken Base64. getImage runs the steps in order: decode, widen the face box, clamp it to
 * the picture, crop, scale, compress and encode.
 */
package com.zalnemex.auth.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

public class ImageUtil {

    private static final float	DEF_HEIGHT = 300.0f;
    private static final float	RANGE_WFACT = 1.20f;
    private static final float	RANGE_HFACT = 1.65f;
    private static final int	DEF_QUALITY = 80;

    public static String getImage(byte[] yuvData, Rect bounds) {
        Bitmap		original;
        Bitmap		bitmap;
        int			height;
        int			top;
        int			left;
        int			width;

        // The bytes must be an encoded image that BitmapFactory can read; if decoding fails, the
        // result is "".
        original = BitmapFactory.decodeByteArray(yuvData, 0, yuvData.length);
        if (null == original) {
            return "";
        }
        width = (int)( bounds.width( ) * RANGE_WFACT);																		// 宽度范围
        height = (int)( bounds.height() * RANGE_HFACT);																		// 高度范围
        // Example: a 200×200 box at left 100, top 200 grows to 240×330, with left 80 and top 200 −
        // 65 − 30 = 105, so the crop sits slightly above centre.
        top = bounds.top - ((height - bounds.height()) / 2) - 30;																			// 上Y范围
        left = bounds.left - ((width - bounds.width()) / 2);																// 左X范围
        if(top < 0) {
            top = 0;
        }
        // Clamping keeps the crop inside the bitmap, leaving a one-pixel margin at the right and
        // bottom edges.
        if((top + height) > original.getHeight()) {
            height = original.getHeight() - top - 1;
        }
        if(left < 0) {
            left = 0;
        }
        if((left + width) > original.getWidth()) {
            width = original.getWidth() - left - 1;
        }

        bitmap = Bitmap.createBitmap( original, left, top, width, height);

        // The scale uses the clamped height, so each output is about 300 pixels tall; a 330-pixel
        // crop, for example, scales by about 0.91.
        bitmap = scaleImage(bitmap, DEF_HEIGHT / height);
        yuvData = compress( bitmap);

        return base64(yuvData);
    }

    private static Bitmap scaleImage(Bitmap bitmap, float scale) {
        Matrix		matrix;

        matrix = new Matrix();
        matrix.setScale(scale, scale);
        bitmap = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    private static byte[] compress(Bitmap bitmap) {
        ByteArrayOutputStream   output;

        output = new ByteArrayOutputStream();
        bitmap.compress( Bitmap.CompressFormat.JPEG, DEF_QUALITY, output);

        return output.toByteArray( );
    }

    private static String base64(byte[] input) {
        if( null == input || input.length == 0) {
            return "";
        }

        String encode = Base64.encodeToString(input, Base64.DEFAULT);
        if( null != encode && encode.trim().length() > 0 ) {
            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            encode = pattern.matcher(encode).replaceAll("");
        }
        return encode;
    }

}
