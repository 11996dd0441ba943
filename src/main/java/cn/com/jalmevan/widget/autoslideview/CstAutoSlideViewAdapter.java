package cn.com.jalmevan.widget.autoslideview;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 轮播控件的页面适配器：子类用 getView 建每一页。多于一页时页数放大成真实页数的很多倍，
 * 这样可以一直向两边滑；位置对真实页数取余就是数据的下标。
 */
public abstract class CstAutoSlideViewAdapter extends PagerAdapter {

    /**
     * 多于一页时，页数是真实页数的这么多倍
     */
    static final int LOOP_TIMES = 200;

    private int realSize;
    private OnPageClickListener onPageClickListener;

    /**
     * @param position 页面位置（可能大于真实页数）
     * @return 这一页的控件，为空时放一个空白页
     */
    protected abstract View getView(int position);

    void setRealSize(int realSize) {
        this.realSize = realSize;
    }

    void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
    }

    @Override
    public int getCount() {
        return realSize > 1 ? realSize * LOOP_TIMES : realSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = getView(position);
        if (view == null) {
            view = new View(container.getContext());
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPageClickListener != null) {
                    onPageClickListener.onPageClick(v, position);
                }
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    interface OnPageClickListener {
        void onPageClick(View v, int position);
    }
}
