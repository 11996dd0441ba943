/*
 * Backs an AbsListView with a list of items of type T, leaving subclasses to supply the row
 * holder, the layout id and the per-row binding. getView takes the holder stored in a recycled
 * row's tag, or creates one through getViewHolder() and tags its view, then calls setItem with the
 * position and returns the holder's view. The list object belongs to the caller: setList and
 * setListContent refill it in place instead of swapping it, and each successful change calls
 * notifyDataSetChanged. The protected helpers skip null views and normalise text, time, image and
 * visibility values before setItem applies them.
 */
package cn.com.jalmevan.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.TextViewClickUtils;
import cn.com.jalsatra.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected Context context;
    protected List<T> list;
    protected SparseArray<View> views;

    /**
     * Stores the given list by reference, so later in-place changes by setList, setListContent or
     * remove also show up in the caller's list.
     */
    public BaseListAdapter(Context context, final List<T> lisContent) {
        this.context = context;
        this.list = lisContent;
        mInflater = LayoutInflater.from(context);
        views = new SparseArray<View>();
    }

    /**
     * A null argument clears the current items but keeps the list object; the argument is adopted
     * as is only when no list exists yet.
     */
    public void setList(final List<T> lisContent) {
        if (list != null) {
            if (lisContent != null) {
                // Copying first matters when lisContent is the very list held here: clearing
                // before copying would otherwise empty the source and leave the adapter with no
                // items.
                List<T> tempList = new ArrayList<T>();
                tempList.addAll(lisContent);
                list.clear();
                list.addAll(tempList);
            } else {
                list.clear();
            }
        } else {
            this.list = lisContent;
        }
        notifyDataSetChanged();
    }

    public void remove(int index) {
        // Indexes outside 0 to size-1 are ignored and trigger no refresh, e.g. index 3 on a
        // three-item list does nothing.
        if (list != null && list.size() > index && index > -1) {
            list.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setList, a null argument drops the list itself, after which getCount reports 0 and
     * the next non-null call adopts that list object.
     */
    public void setListContent(final List<T> lisContent) {
        if (lisContent != null) {
            if (list != null) {
                List<T> tempList = new ArrayList<T>();
                tempList.addAll(lisContent);
                list.clear();
                list.addAll(tempList);
            } else {
                list = lisContent;
            }
        } else {
            list = lisContent;
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Called only when no recycled row is available; returning null makes getView return null for
     * that row.
     */
    protected abstract BaseViewHolder getViewHolder();

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public T getItem(int index) {
        // Returns null instead of throwing when there is no list or the index lies outside it.
        return list != null && index > -1 && index < list.size() ? list
                .get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift for every later row when remove deletes an earlier one.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {
        // The same holder instance is reused for every position its row is recycled into, so
        // setItem has to reset whatever a previous position changed.
        BaseViewHolder viewHolder = getViewHolder(convertView);
        if (viewHolder != null) {
            setItem(viewHolder, position);
            return viewHolder.getView(parent);
        }
        return null;
    }

    private BaseViewHolder getViewHolder(final View convertView) {
        BaseViewHolder viewHolder = null;
        View view = convertView;
        if (view == null) {
            viewHolder = getViewHolder();
            if (viewHolder != null) {
                view = viewHolder.getView();
            }
            if (view != null) {
                // The tag is what lets a later call with this recycled view recover the same
                // holder in the else branch.
                view.setTag(viewHolder);
            }
        } else {
            viewHolder = (BaseViewHolder) view.getTag();
        }
        return viewHolder;
    }

    protected abstract void setItem(BaseViewHolder viewHolder,
                                    final int position);

    /**
     * Collapses a row to full width and a height of 1 pixel and marks it GONE; rows without layout
     * params get AbsListView params, the type a list row uses.
     */
    protected void setItemGone(View lin) {
        if (lin != null) {
            if (lin.getLayoutParams() != null) {
                lin.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                lin.getLayoutParams().height = 1;
            } else {
                lin.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            setVisible(lin, false);
        }
    }


    /**
     * Undoes setItemGone by restoring wrap-content height, which a recycled row collapsed for an
     * earlier position needs.
     */
    protected void setItemVisible(View lin) {
        if (lin != null) {
            if (lin.getLayoutParams() != null) {
                lin.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                lin.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                lin.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            setVisible(lin, true);
        }

    }

    protected abstract int getItemLayoutId();

    /**
     * Null becomes empty text, and the rest is trimmed and passed through toDBC, so full-width
     * letters and spaces show in their ASCII forms.
     */
    protected void setTextView(TextView textView, String content) {
        if (textView != null) {
            if (content == null) {
                content = "";
            }

            textView.setText(toDBC(content.trim()));
        }
    }

    protected void setTxtViewWithHyperlink(TextView textView, String content) {
        // Does nothing unless the context is an Activity, since the link helper is handed that
        // Activity.
        if (textView != null && content != null && context != null) {
            if (context instanceof Activity)
                TextViewClickUtils
                        .setUrlTextView(textView, content, (Activity) context);
        }
    }

    protected void setTextDefault(TextView textView, String content) {
        // Leaves the view's current text when content is null or empty, and skips the toDBC step
        // that setTextView applies.
        if (textView != null && !TextUtils.isEmpty(content)) {
            textView.setText(content.trim());
        }
    }

    protected void setTime(TextView textView, String content) {
        // Keeps the first ten characters when there are at least ten, e.g. a 19-character time
        // string shows only its first 10; shorter strings leave the view unchanged.
        if (!TextUtils.isEmpty(content) && content.length() > 9) {
            setTextView(textView, content.substring(0, 10));
        }
    }

    protected void setTime(TextView textView, long time) {
        // The long value is read as seconds by getTime, while setHourMinTime below takes
        // milliseconds.
        setTextView(textView, getTime(time));
    }

    protected void setHourMinTime(TextView textView, long time) {
        setTextView(textView, getHourMinTime(time));
    }

    protected void setImageView(ImageView mImageView, int rsId) {
        if (mImageView != null)
            mImageView.setImageResource(rsId);
    }

    protected void loadImage(ImageView mImageView, int rsId) {
        if (mImageView != null)
            mImageView.setImageResource(rsId);
    }

    protected void loadImage(ImageView mImageView, String pic) {
        if (pic != null) {
            if (pic.startsWith("http") || pic.startsWith("https")) {
                // Remote addresses first show the default picture as a placeholder while the
                // loader fetches the real one.
                setImageResource(mImageView, R.drawable.app_default);
                // Names carrying _w and _h sizes choose the loader by the parsed h value: above
                // Constant.SCREEN_WIDTH they use loadBitmap, otherwise loadImage; when getImgParm
                // returns null neither runs and the placeholder stays.
                if (pic.contains("_w") && pic.contains("_h")) {
                    int[] img = getImgParm(pic);
                    if (img != null && img.length == 2) {
                        if (img[1] > Constant.SCREEN_WIDTH)
                            LoadImgUtils.loadBitmap(mImageView, pic);
                        else
                            LoadImgUtils.loadImage(mImageView, pic);
                    }
                } else {
                    LoadImgUtils.loadImage(mImageView, pic);
                }
            } else {
                // Any string not starting with http goes to loadImageDeepZoom.
                LoadImgUtils.loadImageDeepZoom(mImageView, pic);
            }
        } else {
            // A null address shows the default picture.
            if (mImageView != null)
                mImageView.setImageResource(R.drawable.app_default);
        }
    }

    protected String getTime(long seconds) {
        // Multiplies by 1000 because SimpleDateFormat.format takes milliseconds, e.g. 60 becomes
        // 60000 ms; zero and negative values give an empty string, which setTextView shows as
        // blank.
        if (seconds > 0)
            return new SimpleDateFormat("yy-MM-dd HH:mm:ss")
                    .format(seconds * 1000);
        return "";

    }

    protected String getHourMinTime(long millis) {
        // Unlike getTime, the argument is already in milliseconds, and only hour and minute in the
        // default time zone are kept.
        if (millis > 0)
            return new SimpleDateFormat("HH:mm")
                    .format(millis);
        return "";

    }

    protected void setVisible(View view, boolean visible) {
        if (view != null) {
            // Hidden views use GONE and give up their space; setInvisible below keeps the space by
            // using INVISIBLE.
            if (visible)
                view.setVisibility(View.VISIBLE);
            else
                view.setVisibility(View.GONE);
        }
    }

    protected void setInvisible(View view, boolean visible) {
        if (view != null) {
            if (visible)
                view.setVisibility(View.VISIBLE);
            else
                view.setVisibility(View.INVISIBLE);
        }
    }

    protected void setBackground(View view, int backgroudResource) {
        if (view != null) {
            view.setBackgroundResource(backgroudResource);
        }
    }

    protected void setTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    protected void setTextColorById(TextView textView, int color) {
        if (textView != null && context != null) {
            // The int is a color resource id resolved through the context's resources, not a color
            // value as setTextColor expects.
            textView.setTextColor(context.getResources().getColor(color));
        }
    }

    protected void setTextSize(TextView textView, int size) {
        // Sizes are in scaled pixels; zero or negative sizes leave the current size.
        if (textView != null && size > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    protected void setImageResource(ImageView imageView, int imgResource) {
        if (imageView != null) {
            imageView.setImageResource(imgResource);
        }
    }

    protected void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    protected void setOnTouchListener(View view, View.OnTouchListener listener) {
        if (view != null) {
            view.setOnTouchListener(listener);
        }
    }

    protected void setOnLongClickListener(View view,
                                          View.OnLongClickListener listener) {
        if (view != null) {
            view.setOnLongClickListener(listener);
        }
    }

    protected void setPadding(View view, int left, int top, int right,
                              int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Reads sizes from names such as "x_w100_h200.jpg": the last '_' segment gives "h200", and the
     * nearest earlier segment starting with w or h gives "w100", so the result is {100, 200}.
     * Segment order may be swapped. A non-numeric part gives null.
     */
    private int[] getImgParm(String imgUrl) {
        if (imgUrl == null)
            return null;
        int[] param = new int[2];
        String regex = "_";
        String[] urlParms = imgUrl.split(regex);
        if (urlParms.length < 2)
            return null;
        // The last segment must split on '.' into exactly two parts, so a last segment with no dot
        // or with several dots gives null.
        String[] whParm = urlParms[urlParms.length - 1].split("\\.");
        if (whParm.length != 2)
            return null;
        String width = "";
        // Walks segments backwards from the one before last and stops before the first, so the
        // leading part of the name is never taken even if it starts with w or h.
        for (int i = 1; i < urlParms.length - 1; i++) {
            if (!urlParms[urlParms.length - i - 1].equals("")
                    && (urlParms[urlParms.length - i - 1].startsWith("w") || urlParms[urlParms.length - i - 1]
                    .startsWith("h"))) {
                width = urlParms[urlParms.length - i - 1];
                break;
            }
        }
        if (width.equals(""))
            return null;
        String height = whParm[0];
        try {
            if (width.startsWith("w")) {
                // substring(1) drops the leading letter, so "w100" parses as 100; the letter of
                // the last segment is not checked.
                param[0] = Integer.parseInt(width.substring(1));
                param[1] = Integer.parseInt(height.substring(1));
            } else {
                param[1] = Integer.parseInt(width.substring(1));
                param[0] = Integer.parseInt(height.substring(1));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return param;
    }

    /**
     * 全角转换为半角
     */
    protected String toDBC(String input) {
        if (input != null) {
            char[] c = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                // 12288 is the ideographic space U+3000, mapped to an ordinary space.
                if (c[i] == 12288) {
                    c[i] = (char) 32;
                    continue;
                }
                // 65281 to 65374 are the full-width forms of ASCII 33 to 126, and subtracting
                // 65248 maps each onto its ASCII twin, e.g. 65313 (full-width A) becomes 65.
                if (c[i] > 65280 && c[i] < 65375)
                    c[i] = (char) (c[i] - 65248);
            }
            return new String(c);
        } else {
            return "";
        }
    }

    protected void setDrawLeft(TextView textView, int rsId) {
        if (textView != null && context != null) {
            Drawable drawable = context.getResources().getDrawable(rsId);
            if (drawable != null) {
                // Bounds come from the minimum size because setCompoundDrawables draws with the
                // bounds a drawable already has; the other three sides are cleared.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    protected void setDrawRight(TextView textView, int rsId) {
        if (textView != null && context != null) {
            Drawable drawable = context.getResources().getDrawable(rsId);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    protected void removeDraw(TextView textView) {
        if (textView != null) {
            // Resource id 0 stands for no drawable, so all four sides are cleared.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    protected int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height spans from the font's top to its descent, rounded up, plus 2 pixels; fontSize is
        // in pixels, as Paint uses it.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

}
