/*
 * Builds share thumbnails that fit a byte limit. ensureShareThumb first passes the caller's bitmap
 * through compressByQuality. If that yields nothing, it compresses a 120 px square made from the
 * launcher icon instead. compressByQuality lowers JPEG quality from 100 and decodes the first
 * encoding that fits back into a Bitmap.
 */
package com.daltatra.wxshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.daltatra.R;

import java.io.ByteArrayOutputStream;

final class WxShareImageUtils {

    /**
     * Edge length in pixels for the fallback, used both when scaling the icon and for the blank
     * bitmap.
     */
    private static final int DEFAULT_THUMB_PX = 120;

    private WxShareImageUtils() {
    }

    private static boolean isEmptyBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    static Bitmap defaultThumb(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // If the icon cannot be decoded, a blank 120x120 RGB_565 bitmap is used, so the fallback
        // is never empty.
        if (isEmptyBitmap(bitmap)) {
            return Bitmap.createBitmap(DEFAULT_THUMB_PX, DEFAULT_THUMB_PX, Bitmap.Config.RGB_565);
        }
        return scaleToSquare(bitmap, DEFAULT_THUMB_PX);
    }

    /**
     * 压缩分享缩略图；源图不可用时退回到默认图标缩略图
     */
    static Bitmap ensureShareThumb(Context context, Bitmap source, long maxBytes) {
        Bitmap thumb = source;
        Bitmap compressed = compressByQuality(thumb, maxBytes);
        if (!isEmptyBitmap(compressed)) {
            return compressed;
        }
        thumb = defaultThumb(context);
        return compressByQuality(thumb, maxBytes);
    }

    private static Bitmap scaleToSquare(Bitmap bitmap, int size) {
        if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /** 以 JPEG 质量每次降低 5 的方式压缩，直到不超过 maxBytes */
    static Bitmap compressByQuality(Bitmap source, long maxBytes) {
        if (isEmptyBitmap(source) || maxBytes <= 0) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        source.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality runs 100, 95, …, 0, so there are at most 21 encodings, and the loop stops after
        // quality 0 even if the result is still too large.
        while (baos.toByteArray().length > maxBytes && quality > 0) {
            baos.reset();
            quality -= 5;
            source.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Returns null when even quality 0 exceeds maxBytes, and ensureShareThumb treats that as
        // the cue to fall back.
        if (baos.size() > maxBytes) {
            return null;
        }
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
