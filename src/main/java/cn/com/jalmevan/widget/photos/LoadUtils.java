/*
 * Loads an image into a PhotoView from a server URL or a local path and reports success or failure
 * to an OnLoadImageListener. loadImage rejects a null view or an empty path, then branches on
 * LoadImgUtils.isService. The local branch reads the pixel size from the file, and the server
 * branch reads it from LoadImgUtils.getParams. Both pass the size to isNeedScale, and for a tall,
 * narrow image loadImg calls scaleImg so the picture fills the screen width. No load starts when
 * the listener is null.
 */
package cn.com.jalmevan.widget.photos;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.utils.LoadImgUtils;

public class LoadUtils {
    /**
     * 加载服务器或本地图片，细长的图片按屏幕适配缩放，可进行缩放操作<br />
     *
     * @param img            需要加载图片的PhotoView控件
     * @param imgUrl         图片的服务器地址或本地路径
     * @param loadImgLisener 图片加载的监听类
     */
    public static void loadImage(final PhotoView img, String imgUrl,
                                 final PhotosBasePagerAdapter.OnLoadImageListener loadImgLisener) {
        // A null view returns without calling the listener at all.
        if (img == null) {
            return;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            if (loadImgLisener != null) {
                loadImgLisener.loadResult(false);
            }
            return;
        }
        if (LoadImgUtils.isService(imgUrl)) {
            loadServiceImg(img, imgUrl, loadImgLisener);
        } else {
            loadLocalImg(img, imgUrl, loadImgLisener);
        }
    }

    private static void loadLocalImg(final PhotoView img, String imgUrl,
                                     final PhotosBasePagerAdapter.OnLoadImageListener loadImgLisener) {
        // Filled in place, then read as width in params[0] and height in params[1].
        int[] params = new int[2];
        BitmapFileUtil.getLocalHeightAndWith(imgUrl, params);
        if (isNeedScale(params[0], params[1])) {
            loadImg(img, imgUrl, true, params[0], params[1], loadImgLisener);
        } else {
            loadImg(img, imgUrl, false, params[0], params[1], loadImgLisener);
        }
    }

    private static void loadServiceImg(PhotoView img, String imgUrl,
                                       final PhotosBasePagerAdapter.OnLoadImageListener loadImgLisener) {
        int[] params = LoadImgUtils.getParams(imgUrl);
        int w = 0, h = 0;
        // When the URL gives no size pair, w and h stay 0, so the image loads unscaled.
        if (params != null && params.length == 2) {
            w = params[0];
            h = params[1];
            if (isNeedScale(w, h)) {
                loadImg(img, LoadImgUtils.getUrl(imgUrl, 1), true, w, h, loadImgLisener);
            } else {
                loadImg(img, LoadImgUtils.getUrl(imgUrl, 1), false, w, h, loadImgLisener);
            }
        } else {
            loadImg(img, LoadImgUtils.getUrl(imgUrl, 1), false, w, h, loadImgLisener);
        }
    }

    private static void loadImg(final PhotoView img, String imgUrl, boolean isNeedScale, final int w, final int h,
                                final PhotosBasePagerAdapter.OnLoadImageListener loadImgLisener) {
        // The listener hears the result before the bitmap is set, and on the scaled path the zoom
        // limits are set before the bitmap as well.
        if (isNeedScale) {
            if (loadImgLisener != null) {
                LoadImgUtils.getBitmap(img.getContext(), imgUrl, new LoadImgUtils.LoadBitmapCallBack() {
                    @Override
                    public void onBitmapNotFound() {
                        loadImgLisener.loadResult(false);
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        loadImgLisener.loadResult(true);
                        scaleImg(img, w, h);
                        img.setImageBitmap(bitmap);
                    }
                });
            }
        } else {
            if (loadImgLisener != null) {
                LoadImgUtils.getBitmap(img.getContext(), imgUrl, new LoadImgUtils.LoadBitmapCallBack() {
                    @Override
                    public void onBitmapNotFound() {
                        loadImgLisener.loadResult(false);
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        loadImgLisener.loadResult(true);
                        img.setImageBitmap(bitmap);
                    }
                });
            }
        }
    }

    private static void scaleImg(final PhotoView img, int w, int h) {
        if (img == null) {
            return;
        }
        // The scale is screen width over the width the image has when its height fills the screen
        // height minus the status bar. Example: 1080x1920 screen, 80 status bar, 200x4000 image:
        // 1840/4000*200 = 92, 1080/92 ≈ 11.74.
        float scale = (Constant.SCREEN_WIDTH * 1.0f) / ((Constant.SCREEN_HEIGHT - Constant.STATUSBAR_HEIGHT) * 1.0f / h
                * w);
        img.setMaxScale(2.0f * scale);
        img.setMinScale(scale);
        // The zoom focus is the horizontal centre at the top, so a tall image opens at its top
        // edge.
        img.zoomTo(scale, Constant.SCREEN_WIDTH / 2, 0);
    }

    /**
     * A zero side means the size is unknown, so no scaling. Example: 1080x1920 screen, 80 status
     * bar, 200x4000 image: 4000 > 2760 (1.5 × 1840), and 1920/4000*200 = 96 < 360 (one third of
     * the width), so true.
     */
    private static boolean isNeedScale(int w, int h) {
        if (w == 0 || h == 0) {
            return false;
        }
        int showLengthH = (int) (Constant.SCREEN_HEIGHT * 1.0f / h * w);
        int appWithW = Constant.SCREEN_WIDTH / 3;
        int appLengthOW = (int) ((Constant.SCREEN_HEIGHT - Constant.STATUSBAR_HEIGHT) * 1.5f);
        if ((h > appLengthOW && showLengthH < appWithW)
                || (h > Constant.SCREEN_HEIGHT - Constant.STATUSBAR_HEIGHT && h <= appLengthOW && w < appWithW)) {
            return true;
        }
        return false;
    }

}
