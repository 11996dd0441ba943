/*
 * Builds one page per list item from big_img_layout: a zoomable PhotoView plus a PhotosLoadView
 * that shows progress or a reload button. Each page is tagged with its position and loaded through
 * loadImage. Pages are rebuilt on every notifyDataSetChanged because getItemPosition returns
 * POSITION_NONE. The list is the caller's own object, so changes the fragment makes to it appear
 * after a notify.
 */
package cn.com.jalmevan.widget.photos;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.jalsatra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图浏览适配器基类
 */
public abstract class PhotosBasePagerAdapter<T> extends PagerAdapter {

    protected List<T> list;

    /**
     * PhotosBaseFragment sets this before setAdapter, so every page created in instantiateItem
     * receives it.
     */
    private PhotoViewAttacherTouchListener mTouchListener;
    /**
     * Optional outer hook, called on reload only when the page has no URL.
     */
    private OnReloadListener onReloadListener;

    protected List<Boolean> successList;

    protected Context context;

    public PhotosBasePagerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        successList = new ArrayList<>();
    }


    @Override
    public int getCount() {
        // A null list counts as no pages.
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are the inflated views themselves, as returned by instantiateItem.
        return view == o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and then added to the container below, as PagerAdapter
        // requires of instantiateItem.
        View layout = LayoutInflater.from(context).inflate(R.layout.big_img_layout, null);
        if (layout != null) {
            final String url = getCurrentImgUrl(position);
            final PhotoView photoView = layout.findViewById(R.id.big_img_photoview);
            final PhotosLoadView loadView = layout.findViewById(R.id.big_img_loadview);
            // The Integer tag lets PhotosBaseFragment.onSaveImg find this page with
            // findViewWithTag.
            layout.setTag(position);
            container.addView(layout);
            if (photoView != null) {
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photoView.setPhotoViewAttacherTouchLListener(mTouchListener);
                // -1 is MATCH_PARENT for both width and height.
                photoView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                onLoad(photoView, loadView, url);
                setOnReloadListener(loadView, new PhotosLoadView.OnReloadListener() {
                    @Override
                    public void onReload() {
                        // The outer listener runs only when there is no URL; the load is retried
                        // either way.
                        if (url == null && onReloadListener != null) {
                            onReloadListener.onReload();
                        }
                        onLoad(photoView, loadView, url);

                    }
                });
            }
            return layout;
        }
        return container;
    }

    /**
     * When loading completes, the load view hides entirely on success, or shows only the reload
     * button on failure.
     */
    private void onLoad(final PhotoView photoView, final PhotosLoadView loadView, String url) {
        loadImage(photoView, url, new OnLoadImageListener() {
            @Override
            public void loadResult(boolean success) {
                if (success) {
                    setLoadView(loadView, false, false);
                } else {
                    setLoadView(loadView, false, true);
                }
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        //一定要重写否则notifyDataSetChanged无效
        return POSITION_NONE;
    }

    public void setTouchListener(PhotoViewAttacherTouchListener photoViewAttacherTappedListener) {
        this.mTouchListener = photoViewAttacherTappedListener;
    }


    protected void setText(TextView textView, String url) {
        if (textView != null && !TextUtils.isEmpty(url)) {
            textView.setText(url);
        }
    }

    /**
     * Forwards to PhotosLoadView.setVisible. The first flag controls the progress bar and the
     * second the reload button; both false hides the whole view.
     */
    protected void setLoadView(PhotosLoadView loadView, boolean isProgressbar, boolean isReload) {
        if (loadView != null) {
            loadView.setVisible(isProgressbar, isReload);
        }
    }

    protected void setOnReloadListener(PhotosLoadView loadView, PhotosLoadView.OnReloadListener reloadListener) {
        if (loadView != null) {
            loadView.setOnReLoadListener(reloadListener);
        }
    }


    /**
     * Default loader; subclasses can override it to load images differently.
     */
    protected void loadImage(final PhotoView imgview, String url, final OnLoadImageListener listener) {
        LoadUtils.loadImage(imgview, url, listener);
    }


    public interface OnLoadImageListener {
        void loadResult(boolean success);
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    protected abstract String getCurrentImgUrl(int position);

    public interface OnReloadListener {
        void onReload();
    }
}
