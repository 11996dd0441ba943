/*
 * A full-screen viewer for one image, taken from the intent extra "key-url" or from the resource
 * id in "key-other". onCreate sets a black background with a hidden back button, links the
 * PhotosLoadView reload to loadImage and starts loading. loadImage shows the progress state, then
 * either sets the resource at once or loads the URL through LoadUtils, showing the exception state
 * if it fails. A single tap on the image, like back, closes the screen with a left-in, right-out
 * transition.
 */
package cn.com.jalmevan.widget.photos;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalsatra.R;

public class PhotoReadActivity extends FragmentActivity {
    private RelativeLayout rootView;
    private PhotoView img;
    private PhotosLoadView loadView;
    private String imgUrl;
    private int imgRes;
    private TextView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_img_layout);
        rootView = (RelativeLayout) findViewById(R.id.big_img_out_layout);
        if (rootView != null) {
            rootView.setBackgroundColor(0xff000000);
            back = new TextView(this);
            back.setBackgroundResource(R.drawable.arrow_white_left);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // 15dp margins from the top and the left.
            params.topMargin = params.leftMargin = DisplayUtils.dip2px(15);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            rootView.addView(back, params);
            // The back button stays hidden until a load fails.
            setBackVisible(false);
        }
        imgUrl = getIntent().getStringExtra("key-url");
        // -1 means no resource; any other value takes priority over the URL.
        imgRes = getIntent().getIntExtra("key-other", -1);
        img = (PhotoView) findViewById(R.id.big_img_photoview);
        loadView = (PhotosLoadView) findViewById(R.id.big_img_loadview);
        // img and loadView are used without null checks, so the layout must contain both ids.
        img.setPhotoViewAttacherTouchLListener(mTouchListener);
        loadView.setOnReLoadListener(new PhotosLoadView.OnReloadListener() {

            @Override
            public void onReload() {
                loadImage();
            }
        });
        loadImage();
    }

    private void loadImage() {
        setLoadView(true, false);
        if (img != null) {
            // A resource id skips the loader and clears the progress state at once.
            if (-1 != imgRes) {//加载本地资源文件
                setLoadView(false, false);
                img.setImageResource(imgRes);
                return;
            }
            LoadUtils.loadImage(img, imgUrl, new PhotosBasePagerAdapter.OnLoadImageListener() {
                @Override
                public void loadResult(boolean isSuccess) {
                    // A failure shows the exception state, which through setLoadView also reveals
                    // the back button.
                    setLoadView(false, !isSuccess);
                }
            });
        }
    }

    private void setLoadView(boolean isProgressbar, boolean isException) {
        if (loadView != null) {
            loadView.setVisible(isProgressbar, isException);
            // Only a failure changes the back button here; once shown, nothing hides it again.
            if (isException) {
                setBackVisible(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed, so it applies to the closing of this
        // screen.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    private void setBackVisible(boolean visible) {
        if (back != null) {
            if (visible) {
                back.setVisibility(View.VISIBLE);
            } else {
                back.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Enables scaling, isGuest and double-tap zoom, and closes the viewer on a single tap; the up,
     * down, left and right hooks do nothing.
     */
    private PhotoViewAttacherTouchListener mTouchListener = new PhotoViewAttacherTouchListener() {
        @Override
        public boolean isScale() {
            return true;
        }

        @Override
        public boolean isGuest() {
            return true;
        }

        @Override
        public boolean isDoubleZoom() {
            return true;
        }

        @Override
        public void onUp() {

        }

        @Override
        public void onSingleTap() {
            onBackPressed();
        }

        @Override
        public void onRight() {
        }

        @Override
        public void onLeft() {
        }

        @Override
        public void onDown() {

        }
    };
}
