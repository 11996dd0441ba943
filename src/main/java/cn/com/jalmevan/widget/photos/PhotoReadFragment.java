/*
 * A fragment version of the single-image viewer that takes its URL from the argument "key-url".
 * initView binds the PhotoView and the PhotosLoadView, links reload to loadImage and starts the
 * first load. loadImage fetches the bitmap through LoadImgUtils.getBitmap without the tall-image
 * scaling that LoadUtils adds. The progress state shows until the callback, and a missing bitmap
 * or an empty URL shows the exception state. A single tap passes to the host activity's back
 * handling.
 */
package cn.com.jalmevan.widget.photos;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalsatra.R;

public class PhotoReadFragment extends BaseFragment {
    private PhotoView img;
    private PhotosLoadView loadView;
    private String imgUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.big_img_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no arguments, imgUrl stays null and the first load goes straight to the exception
        // state.
        Bundle bundle = getArguments();
        if (bundle != null) {
            imgUrl = bundle.getString("key-url");
        }
        img = (PhotoView) findViewById(R.id.big_img_photoview);
        loadView = (PhotosLoadView) findViewById(R.id.big_img_loadview);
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
            if (!TextUtils.isEmpty(imgUrl)) {
                // mActivity comes from BaseFragment and serves as the loading context.
                LoadImgUtils.getBitmap(mActivity, imgUrl, new LoadImgUtils.LoadBitmapCallBack() {
                    @Override
                    public void onBitmapNotFound() {
                        setLoadView(false, true);
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        setLoadView(false, false);
                        img.setImageBitmap(bitmap);
                    }
                });
            } else {
                setLoadView(false, true);
            }
        }
    }

    private void setLoadView(boolean isProgressbar, boolean isException) {
        if (loadView != null) {
            loadView.setVisible(isProgressbar, isException);
        }
    }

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
            // A tap can arrive when the fragment has no activity, so the null check skips the back
            // call.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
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
