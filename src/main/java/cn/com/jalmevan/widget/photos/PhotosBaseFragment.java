/*
 * Supplies a ViewPager of photos as the fragment view and keeps the item list it shares with the
 * pager adapter. onCreate creates the list, asks the subclass for an adapter built on that list,
 * fills the list from the "key-list" argument and moves to the "key-int" page. Page selection is
 * forwarded to onPageSelected, and caption updates and bar toggling go through the host
 * PhotosBaseActivity. onSaveImg finds the current page by its position tag, takes the PhotoView's
 * drawable and, once storage permission is granted, saves it under a name taken from the image
 * URL.
 */
package cn.com.jalmevan.widget.photos;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.BitmapUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图浏览基类
 */

public abstract class PhotosBaseFragment<T> extends BaseFragment implements PhotoViewAttacherTouchListener {

    protected ControlSlipViewPager viewPager;
    protected PhotosBasePagerAdapter pagerAdapter;
    protected int defaultPosition;
    protected List<T> list;
    protected CstWaitDialog waitDialog;
    protected int size;

    /**
     * Scheme prefix that getImageName strips before splitting the URL into path segments.
     */
    private final String domain = "http://";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return viewPager;
    }


    /**
     * Copies into the existing list rather than replacing it, because the adapter holds the same
     * list object. A null argument, or no list yet, changes nothing.
     */
    private void addDateNotifyDataSetChanged(List<T> date) {
        if (date != null && this.list != null) {
            this.list.clear();
            this.list.addAll(date);
            notifyDataSetChanged();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        waitDialog = new CstWaitDialog(getActivity());
        // The list must exist before getAdapter(), because subclasses build the adapter on it.
        list = new ArrayList<>();
        viewPager = new ControlSlipViewPager(getActivity());
        pagerAdapter = getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.setTouchListener(this);
            viewPager.setAdapter(pagerAdapter);
            // Page changes reach the subclass through onPageSelected. With no adapter, the pager
            // gets neither an adapter nor this listener.
            viewPager.setOnPageChangeListener(onPageChangeListener);
        }
        Bundle bundle = getArguments();
        List<T> dataList = null;
        if (bundle != null) {
            defaultPosition = bundle.getInt("key-int");
            dataList = (List<T>) bundle.getSerializable("key-list");
        }
        addDateNotifyDataSetChanged(dataList);
        if (dataList != null){
            // size counts the argument list and supplies the total in the subclasses' "n/size"
            // titles.
            size = dataList.size();
        }
        // Moves to the start page only when the index is in range: with 5 items and
        // defaultPosition 5, the pager stays on page 0. The black background is set only in this
        // case too.
        if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() > defaultPosition) {
            viewPager.setBackgroundColor(Color.BLACK);
            viewPager.setCurrentItem(defaultPosition);
        }
    }



    /**
     * 设置文字介绍
     */
    protected void setIntro(String text) {
        // Does nothing when the host isn't a PhotosBaseActivity.
        if (getActivity() != null && getActivity() instanceof PhotosBaseActivity) {
            ((PhotosBaseActivity) getActivity()).setIntro(text);
        }
    }

    protected void onAminBottom2Top() {
        if (getActivity() != null && getActivity() instanceof PhotosBaseActivity) {
            ((PhotosBaseActivity) getActivity()).onAminBottom2Top();
        }
    }

    protected void notifyDataSetChanged() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否有文字介绍
     */
    protected abstract boolean isIntro();


    /**
     * The field initialiser runs at construction, so the listener is ready before onCreate
     * attaches it.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            PhotosBaseFragment.this.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Returns null for a negative or out-of-range position instead of throwing.
     */
    public T getItem(int position) {
        if (list != null && position > -1 && list.size() > position) {
            return list.get(position);
        }
        return null;
    }

    public void removeItem(int position) {
        // Removes from the shared list and notifies, which rebuilds every page because the adapter
        // reports POSITION_NONE.
        if (list != null && position > -1 && list.size() > position) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        // No layout resource; the view is the pager returned by initView.
        return 0;
    }

    /**
     * Empty hooks for subclasses to override.
     */
    protected void onScreenLandscape() {
    }

    protected void onScreenPortait() {
    }


    protected abstract void onPageSelected(int position);


    /**
     * Maps a page position to its image URL. onSaveImg uses it to name the saved file.
     */
    protected abstract String getCurrentImgUrl(int doubleTapPosition);

    protected abstract PhotosBasePagerAdapter getAdapter();


    public void onSaveImg() {
        if (viewPager != null) {
            final int currentPosition = viewPager.getCurrentItem();
            // The adapter tags each page layout with its Integer position, so this finds the page
            // currently shown.
            View tagView = viewPager.findViewWithTag(currentPosition);
            if (tagView != null && tagView instanceof RelativeLayout) {
                RelativeLayout layout = (RelativeLayout) tagView;
                int count = layout.getChildCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        View v = layout.getChildAt(i);
                        if (v != null && v instanceof PhotoView) {
                            final Drawable drawable = ((PhotoView) v).getDrawable();
                            // The image has not loaded yet, so warn and keep checking the other
                            // children.
                            if (drawable == null) {
                                AlyToast.showWarningToast("图片未加载完成，请稍候再试");
                                continue;
                            }
                            // Saving happens only after storage permission is granted; a refusal
                            // does nothing. The drawable and position are captured as finals, so
                            // the callback saves the page that was shown when save was tapped.
                            RunTimePermissionUtils.onStorage(getActivity(), new PermissionCallback() {
                                @Override
                                public void onPermissionSucess() {
                                    boolean onSave = BitmapUtils.onSave(getContext(), drawable, getImageName(getCurrentImgUrl(currentPosition)));
                                    if (onSave) {
                                        AlyToast.show("图片保存在" + Constant.IMAGE_PATH);
                                    } else {
                                        AlyToast.showWarningToast("图片保存失败");
                                    }
                                }

                                @Override
                                public void onPermissionFailure() {

                                }
                            });

                        }
                    }
                }
            }
        }
    }


    /**
     * A URL ending in "/photos/cat.png" gives "cat.png". split drops trailing empty strings, so a
     * trailing slash yields the segment before it. A string made only of slashes splits to
     * nothing, and the stripped string is returned. A null or empty URL gives the current time in
     * milliseconds plus ".jpg".
     */
    private String getImageName(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            String theItemUrl = imgUrl.replace(domain, "");
            String[] split = theItemUrl.split("/");
            if (split != null && split.length > 0) {
                return split[split.length - 1];
            }
            return theItemUrl;
        }
        return System.currentTimeMillis() + ".jpg";
    }
}
