/*
 * Renders a text string as a QR code Bitmap, with an optional logo drawn at its centre.
 * createQRCode encodes with ZXing at UTF-8 and error correction level H, copies the bit matrix
 * into opaque black and white ARGB pixels, and then hands the image to addLogo when a logo is
 * given. addLogo paints the code onto a new bitmap and draws the logo scaled to one fifth of the
 * code's width. Both methods return null instead of throwing when encoding or drawing fails.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.qrcode.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class EncodingUtils {

    /**
     * Returns null for null or empty content, and also when ZXing throws WriterException.
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        try {
            if (content == null || "".equals(content)) {
                return null;
            }
            Map<EncodeHintType, Object> hst = new HashMap();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H gives the largest error-correction margin, which lets the code still scan
            // once the centre is covered by the logo.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);// 设置二维码质量
            //生成二维码图，格式：二维码所代表的内容，格式，宽度，高度，配置
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

            // 二维矩阵转为一维像素数组（一直横着排）
            int[] pixels = new int[widthPix * heightPix];
            // The pixels are stored row by row at y * widthPix + x, so with widthPix 300 the point
            // (5, 2) lands at index 605.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }

            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // The stride equals widthPix because each row in the array is exactly one bitmap row.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            if (logoBm != null) {
                return addLogo(bitmap, logoBm);
            }

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBm) {
        if (qrBitmap == null) {
            return null;
        }

        int srcWidth = qrBitmap.getWidth();
        int srcHeight = qrBitmap.getHeight();
        if (logoBm == null) {
            return qrBitmap;
        }

        int logoBmWidth = logoBm.getWidth();
        int logoBmHeight = logoBm.getHeight();
        // A zero-size code has nothing to draw on, so null is returned. A zero-size logo, checked
        // next, would make ratioW infinite, so the code is returned without a logo.
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoBmWidth == 0 || logoBmHeight == 0) {
            return qrBitmap;
        }
        // The width ratio is applied to both axes, which keeps the logo's proportions. For a 500
        // px code and a 200 px logo, 100 / 200 gives 0.5.
        float ratioW = ((srcWidth * 1.0f) / 5) / logoBmWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {

            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling pivots on the centre of the bitmap, so the logo, drawn centred in unscaled
            // coordinates, stays centred after it is shrunk or enlarged.
            canvas.scale(ratioW, ratioW, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logoBm, (srcWidth - logoBmWidth) / 2, (srcHeight - logoBmHeight) / 2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

}
