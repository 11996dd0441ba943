/*
 * Wraps Glide loads into ImageViews. Most go through request, which sets app_default as both
 * placeholder and error image, and each method adds its own scale option. Several public methods
 * only forward to others under another name. A static application context, stored by setContext,
 * serves getBitmap when the caller passes none; getBitmap hands a Bitmap to a LoadBitmapCallBack
 * instead of a view. The remaining methods inspect address text: server or local, and the size it
 * names.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.jalsatra.R;

/**
 * Loads pictures (server addresses or local paths) into ImageViews through Glide, showing
 * app_default until the picture arrives or when it fails.
 */
public class LoadImgUtils {
    /**
     * Matches "_w<digits>_h<digits>". For ".../a_w640_h480.jpg", group 1 is "640" and group 2 is
     * "480".
     */
    private static final Pattern SIZE = Pattern.compile("_w(\\d+)_h(\\d+)");

    /**
     * Holds the application context rather than an activity, so this static field does not keep an
     * activity alive after it ends.
     */
    private static Context context;

    public static void setContext(Context cxt) {
        context = cxt.getApplicationContext() == null ? cxt : cxt.getApplicationContext();
    }

    public interface LoadBitmapCallBack {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapNotFound();
    }

    /**
     * Glide.with the view's context ties the load to that screen's lifecycle, so the load stops
     * when the screen ends.
     */
    private static RequestBuilder<Drawable> request(ImageView imageView, String url) {
        return Glide.with(imageView.getContext()).load(url)
                .placeholder(R.drawable.app_default).error(R.drawable.app_default);
    }

    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        request(imageView, url).into(imageView);
    }

    /**
     * Shows placeholderRes until the picture arrives or when it fails.
     */
    public static void loadImage(ImageView imageView, int placeholderRes, String url) {
        if (imageView == null) {
            return;
        }
        // Placeholder and error are both placeholderRes; app_default is not used here.
        Glide.with(imageView.getContext()).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void loadImgWithBuy(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    public static void loadImgBig(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // fitCenter scales the whole picture to fit inside the view and keeps its ratio.
        // loadImageDeepZoom and loadImageFitCenter reach this same request.
        request(imageView, url).fitCenter().into(imageView);
    }

    public static void loadImageDeepZoom(ImageView imageView, String url) {
        loadImgBig(imageView, url);
    }

    public static void loadImageFitCenter(ImageView imageView, String url) {
        loadImgBig(imageView, url);
    }

    public static void loadImageAsCenterInside(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // centerInside only shrinks, so a picture smaller than the view keeps its size.
        request(imageView, url).centerInside().into(imageView);
    }

    public static void loadImageAsFitXY(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // The scale type is set before into because Glide picks its default sizing from the view's
        // scale type when into runs. It stays on the view for later loads.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        request(imageView, url).into(imageView);
    }

    /**
     * Shows a tenth-size copy first, then the picture.
     */
    public static void loadImageWithThumb(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // Runs a second load of the same address at 0.1 of the target size and shows it until the
        // full picture is ready.
        request(imageView, url).thumbnail(0.1f).into(imageView);
    }

    /**
     * Decodes the picture at width x height, cropped to fill.
     */
    public static void loadImageWithResize(ImageView imageView, String url, int height, int width) {
        if (imageView == null) {
            return;
        }
        // override takes width first, the reverse of this method's parameter order. Height 200 and
        // width 300 decode 300 wide by 200 high, then centerCrop fills that box.
        request(imageView, url).override(width, height).centerCrop().into(imageView);
    }

    public static void loadBitmap(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // asBitmap decodes a single frame, so an animated GIF shows still.
        Glide.with(imageView.getContext()).asBitmap().load(url)
                .placeholder(R.drawable.app_default).error(R.drawable.app_default).into(imageView);
    }

    public static void loadGif(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // asGif fails for a source that is not a GIF, and app_default then shows.
        Glide.with(imageView.getContext()).asGif().load(url)
                .placeholder(R.drawable.app_default).error(R.drawable.app_default).into(imageView);
    }

    /**
     * Loads the picture as a Bitmap and hands it to the callback on the main thread.
     */
    public static void getBitmap(Context cxt, String url, final LoadBitmapCallBack callBack) {
        // When cxt is null the stored static context serves, so setContext must have run first.
        // With the application context, the load is not tied to any one screen.
        Glide.with(cxt == null ? context : cxt).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A CustomTarget built without a size loads at original size, so the callback gets
                // the full-resolution bitmap.
                if (callBack != null) {
                    callBack.onBitmapLoaded(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callBack != null) {
                    callBack.onBitmapNotFound();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void loadSyncH5Image(Context cxt, String url, LoadBitmapCallBack callBack) {
        getBitmap(cxt, url, callBack);
    }

    /**
     * A server address (http or https) rather than a local path.
     */
    public static boolean isService(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * The width and height a server address names as _w{width}_h{height}; null when it names none.
     */
    public static int[] getParams(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = SIZE.matcher(url);
        // find looks anywhere in the address, and only the first match is used.
        if (!matcher.find()) {
            return null;
        }
        // A digit run too long for an int, such as eleven digits, makes parseInt throw
        // NumberFormatException.
        return new int[]{Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2))};
    }

    /**
     * The address to load for a size level; level 1 is the picture as it was uploaded, the address
     * itself.
     */
    public static String getUrl(String url, int level) {
        // Null becomes "", so callers always get a string back.
        return url == null ? "" : url;
    }
}
