/*
 * Home-screen variant of the auto-sliding banner that builds each page in code: a full-size frame
 * holding a rounded image with side margins, filled from the item's URL. The base class supplies
 * the context, the item lookup and the indicator field. This subclass fills in the page adapter, a
 * full-parent image size and a bottom-right indicator placement. onChanged and setData only call
 * the base class.
 */
package cn.com.jalmevan.xiaocan.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.RoundImageView;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;
import cn.com.jalmevan.xiaocan.R;

import java.util.List;

public class CstComomSliderViewForHome<T extends ISlideModel> extends CstAutoSlideBaseView<T> {
    public CstComomSliderViewForHome(Context context) {
        super(context);
    }

    public CstComomSliderViewForHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstComomSliderViewForHome(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public CstAutoSlideViewAdapter getAdapter() {

        // A new adapter instance is created on every call rather than cached.
        return new CommonrViewAdapter();
    }

    class CommonrViewAdapter extends CstAutoSlideViewAdapter {

        @Override
        protected View getView(int position) {
            // With no context no page can be built, and the adapter returns null for that
            // position.
            if (context != null) {
                FrameLayout frameLayout = new FrameLayout(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Left and right margins of q36 inset the image inside the frame; the top and
                // bottom margins stay zero, so the image fills the height.
                layoutParams.setMargins(DisplayUtils.getQToPx(R.dimen.q36), 0, DisplayUtils.getQToPx(R.dimen.q36),   0);
                RoundImageView iv_banner = new RoundImageView(context);
                iv_banner.setScaleType(ImageView.ScaleType.FIT_XY);
                frameLayout.addView(iv_banner, layoutParams);


                // A null item still gets a page, with loadImgBig called on a null source.
                if (getItem(position) != null) {
                    String imgUrl = getItem(position).getImgUrl();
                    // An empty URL leaves the image unloaded. A URL ending in "gif", such as
                    // ".../a.gif", goes to the gif loader, and any other URL is stretched to fit.
                    if (!TextUtils.isEmpty(imgUrl)) {
                        if (imgUrl.endsWith("gif")) {
                            LoadImgUtils.loadGif(iv_banner, imgUrl);
                        } else {
                            LoadImgUtils.loadImageAsFitXY(iv_banner, imgUrl);
                        }
                    }

                } else {
                    LoadImgUtils.loadImgBig(iv_banner, null);
                }
                return frameLayout;
            }
            return null;
        }
    }

    @Override
    protected int getImageHeight() {
        // MATCH_PARENT for both size hooks lets each slide fill the view.
        return ViewGroup.LayoutParams.MATCH_PARENT;

    }

    @Override
    protected int getImageWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void addIndeCatorLayout() {
        // The indicator strip is anchored to the bottom-right corner, q60 from the right edge and
        // q20 from the bottom.
        indicatorLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.rightMargin = DisplayUtils.getQToPx(R.dimen.q60);
        lp.bottomMargin = DisplayUtils.getQToPx(R.dimen.q20);
        addView(indicatorLayout, lp);
    }

    @Override
    protected void onChanged(int old) {
        super.onChanged(old);

    }

    @Override
    public void setData(List<T> data) {
        super.setData(data);

    }
}
