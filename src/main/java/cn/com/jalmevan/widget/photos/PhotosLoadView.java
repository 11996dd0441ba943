/*
 * Overlay shown over a photo page while it loads: an inflated layout holding a progress bar and a
 * reload icon, whose visibility setVisible controls. Tapping the view shows the progress bar again
 * and, after 200 ms, calls the registered reload listener.
 */
package cn.com.jalmevan.widget.photos;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalmevan.widget.loadview.AppProgressBar;
import cn.com.jalsatra.R;

public class PhotosLoadView extends LinearLayout {

    private AppProgressBar progressBar;
    private ImageView reLoad;
    private View loadLayout;
    /**
     * Created together with the view, so it posts to the thread that constructed it.
     */
    private Handler handler = new Handler();
    private OnReloadListener onReLoadListener;

    public PhotosLoadView(Context context) {
        super(context);
        init(context);
    }

    public PhotosLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotosLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A null context leaves the child views null; the setters below check for that.
     */
    private void init(Context context) {
        if (context != null) {
            loadLayout = LayoutInflater.from(context).inflate(R.layout.photos_loadview_layout, null);
            addView(loadLayout);
            initView(loadLayout);
        }
    }

    private void initView(View loadLayout) {
        progressBar = loadLayout.findViewById(R.id.app_progress);
        reLoad = loadLayout.findViewById(R.id.photos_reload);
    }

    /**
     * The first flag controls the progress bar and the second the reload icon. The whole view is
     * GONE only when both are false; for example, setVisible(false, true) after a failed load
     * shows just the icon.
     */
    public void setVisible(boolean isLoaded, boolean isAmin) {
        setViewVisible(progressBar, isLoaded);
        setViewVisible(reLoad, isAmin);
        if (isLoaded || isAmin) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void setViewVisible(final View v, final boolean visible) {
        if (v != null) {
            if (visible) {
                // The progress bar is toggled through setInnerVisibility rather than its own
                // visibility.
                if (v instanceof AppProgressBar) {
                    ((AppProgressBar) v).setInnerVisibility(VISIBLE);
                } else {
                    v.setVisibility(VISIBLE);
                }
            } else {
                if (v instanceof AppProgressBar) {
                    ((AppProgressBar) v).setInnerVisibility(GONE);
                } else {
                    // INVISIBLE keeps the icon's space in the layout.
                    v.setVisibility(INVISIBLE);
                }
            }
        }
    }

    public void setOnReLoadListener(final OnReloadListener onReLoadListener) {
        this.onReLoadListener = onReLoadListener;
        if (onReLoadListener != null && loadLayout != null) {
            // The click listener is set on this whole view, not only on the icon.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisible(true, false);
                    // The reload callback runs 200 ms after the progress bar is shown.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onReLoadListener.onReload();
                        }
                    }, 200);

                }
            });
        }
    }

    public interface OnReloadListener {
        void onReload();
    }

}
