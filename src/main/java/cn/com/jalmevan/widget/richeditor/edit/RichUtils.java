/*
 * Parses rich-text HTML into a Rich, rewrites image tags, and offers small Bitmap helpers. Parsing
 * is a chain: initImage pulls image sources and swaps each img tag for a newline, initLinks does
 * the same for anchor tags, and initContent tidies what remains. getRich can run that chain on a
 * background thread and hand the result to a RichParseListener.
 */
package cn.com.jalmevan.widget.richeditor.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rich utils
 */

public final class RichUtils {

    /**
     * 私有构造函数
     *
     * @throws InstantiationException 异常
     */
    private RichUtils() throws InstantiationException {
        throw new InstantiationException("This class is not for instantiation");
    }

    private static Pattern img = Pattern.compile("<img[^>]*src\\s*=\\s*\"([^\"]*)\"[^>]*>");

    private static Pattern link = Pattern.compile("<a[^>]+>[^<]*</a>");

    private static String replace = "\n";

    private static Pattern empty = Pattern.compile("\n+");

    /**
     * 将Bitmap转换成base64字符串
     *
     * @param bitmap bitmap
     * @return 字符串
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; NO_WRAP keeps the Base64 text on
        // one line.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }


    /**
     * Drawable转换成bitmap
     *
     * @param drawable Drawable对象
     * @return Bitmap对象
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size report -1, which createBitmap rejects, so each side
        // falls back to 1 pixel.
        width = width <= 0 ? 1 : width;
        int height = drawable.getIntrinsicHeight();
        height = height <= 0 ? 1 : height;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 获取bitmap
     *
     * @param context    context
     * @param drawableId drawableid
     * @return Bitmap
     */
    public static Bitmap decodeResource(Context context, int drawableId) {
        return BitmapFactory.decodeResource(context.getResources(), drawableId);
    }


    /**
     * 获取当前毫秒时间
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static void getRich(final String content, final RichParseListener parseListener) {
        // onPostExecute runs on the main thread, so the listener is called there; a null listener
        // just drops the result.
        AsyncTask<Void, Void, Rich> getRich = new AsyncTask<Void, Void, Rich>() {
            @Override
            protected void onPostExecute(Rich rich) {
                if (parseListener != null) {
                    parseListener.onParseSucess(rich);
                }
            }


            @Override
            protected Rich doInBackground(Void... voids) {
                return getRich(content);
            }
        };
        // Each call makes its own single-thread executor, so the parse does not queue behind tasks
        // on AsyncTask's shared serial executor.
        getRich.executeOnExecutor(Executors.newSingleThreadExecutor());
    }

    public static Rich getRich(String content) {
        Rich rich = new Rich();
        initImage(rich, content);
        return rich;
    }

    private static void initImage(Rich rich, String content) {
        Matcher matcher = img.matcher(content);
        List<String> imgs = new ArrayList<>();
        while (matcher.find()) {
            String str = content.substring(matcher.start(), matcher.end());
            int start = str.indexOf("\"");
            // Takes the text between the first quote and the next quote at least two characters
            // later; for <img src="a.png"> the first quote is at 9, so a.png is saved.
            String substring = str.substring(start + 1, str.indexOf("\"", start + 2));
            imgs.add(substring);
        }
        rich.setImgs(imgs);
        String replaceAll = matcher.replaceAll(replace);
        initLinks(rich, replaceAll);
    }

    private static void initLinks(Rich rich, String replaceAll) {
        Matcher matcher = link.matcher(replaceAll);
        List<String> links = new ArrayList<>();
        while (matcher.find()) {
            String str = replaceAll.substring(matcher.start(), matcher.end());
            int start = str.indexOf("<");
            // a is the opening tag. Since str starts at "<", quote positions in a are also valid
            // in str, so for <a href="u">t</a> the saved link is u.
            String a = str.substring(start, str.indexOf(">", start + 1) + 1);
            int head = a.indexOf("\"");
            links.add(str.substring(head + 1, a.indexOf("\"", head + 2)));
        }
        rich.setLinks(links);
        String replaceLinks = matcher.replaceAll(replace);
        initContent(rich, replaceLinks);
    }

    private static void initContent(Rich rich, String s) {
        // Runs of newlines shrink to one first; <br> tags become newlines only afterward, and the
        // blank-line pass then drops the empty lines they leave.
        String replaceEmpty = empty.matcher(s).replaceAll(replace);
        String replaceBr = replaceEmpty.replaceAll("<br>", replace);
        String replaceBlank = replaceBr.replaceAll("(?m)^\\s*$\n", "");
        while (replaceBlank.endsWith(replace)) {
            replaceBlank = replaceBlank.substring(0, replaceBlank.length() - 1);
        }
        LogUtils.i("rich", "content：" + replaceBlank);
        rich.setContent(replaceBlank);
    }

    public static String replace(List<String> ids, List<String> imgs, String content) {
        // Content is returned unchanged unless both lists exist and have equal size.
        if (ids != null && imgs != null && ids.size() == imgs.size()) {
            int count = ids.size();
            Matcher matcher = img.matcher(content);
            int i = 0;
            int index = 0;
            // The matcher scans the original text while content is rebuilt, so index holds the
            // total length change so far. Replacing a 30-character tag with <img src="7"> (13
            // characters) makes index -17 and shifts later matches left by 17. Tags beyond the
            // size of ids stay unchanged.
            while (matcher.find() && count > i) {
                int start = matcher.start() + index;
                int end = matcher.end() + index;
                String str = content.substring(start, end);
                String newStr = "<img src=\"" + ids.get(i++) + "\">";
                index += newStr.length() - str.length();
                content = content.substring(0, start) + newStr + content.substring(end, content.length());
            }

            // One trailing <br><br> pair, eight characters, is removed.
            if (content.endsWith("<br><br>")) {
                content = content.substring(0, content.length() - 8);
            }

            LogUtils.i("rich", "替换后：" + content);
        }
        return content;
    }

    /**
     * Returns the part after the dot only when there is exactly one dot: a.png gives png, while
     * a.b.png, a name without a dot, or null gives jpg.
     */
    static String getSuffix(String src) {
        if (src != null) {
            String[] split = src.split("\\.");
            if (split.length == 2) {
                return split[1];
            }
        }
        return "jpg";
    }

    /**
     * 华为机型返回双引号，其他机型返回空串
     *
     * @return
     */
    static String getHUAWEI() {
        String model = DevUtils.getDevModel();
        if (!TextUtils.isEmpty(model) && model.startsWith("HUAWEI")) {
            return "\"";
        } else {
            return "";
        }

    }
}
