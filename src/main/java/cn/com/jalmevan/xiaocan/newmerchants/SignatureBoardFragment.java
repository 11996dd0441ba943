/*
 * Full-screen signature pad. The user draws on the elec view, and confirm writes the drawing to a
 * PNG in the cache directory and uploads it. On success the fragment finishes with RESULT_OK,
 * returning the first uploaded URL under "bitmapUrl". Clear wipes the pad and back finishes with
 * no result. On first layout the pad's width is set to 16:9 of its height.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.FileUtils;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.ImageUtils;
import cn.com.jalmevan.utils.NewUploadUtil;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.databinding.FragmentSignatureBoardBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SignatureBoardFragment extends BaseBindingFragment {

    FragmentSignatureBoardBinding mBinding;

    /**
     * Created in initView; savaImageAndUpload needs it before any upload.
     */
    NewUploadUtil newUploadUtil;

    @Override
    public void initToolBar() {
        removeTopbanner();
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_signature_board, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        newUploadUtil = new NewUploadUtil(getActivity(), new NewUploadUtil.OnUploadListner() {
            @Override
            public void onComplete(List<ImageResult> lists, String url) {
                // An empty result list shows an upload-failed toast and keeps the screen open for
                // another try.
                if (!NoNullUtils.isEmptyOrNull(lists)) {
                    Intent intent = new Intent();
                    intent.putExtra("bitmapUrl", lists.get(0).getUrl());
                    finishAllWithResult(Activity.RESULT_OK, intent);
                } else {
                    AlyToast.show("图片上传失败");
                }
            }
        });
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSave();
            }
        });

        mBinding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClear();
            }
        });
        mBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        // The height is only known after layout; for example, a height of 450 gives a width of 450
        // * 16 / 9 = 800, using integer division.
        mBinding.elec.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mBinding.elec != null) {
                    int height = mBinding.elec.getHeight();
                    ViewGroup.LayoutParams params = mBinding.elec.getLayoutParams();
                    params.width = height * 16 / 9;
                    mBinding.elec.setLayoutParams(params);
                }
                // Removing the listener makes the resize run once, since setLayoutParams triggers
                // another layout pass.
                mBinding.elec.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 将签名图片保存成文件并上传
     *
     * @param bitmap
     */
    public void savaImageAndUpload(Bitmap bitmap) {
        // The timestamp in the name gives each save its own file in the cache directory.
        String filePath = FileUtils.getCacheDir(getActivity()) + File.separator + "sign" + System.currentTimeMillis() + ".png";
        File file = new File(filePath);
        ImageUtils.saveBitmapToFile(bitmap, file);
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        newUploadUtil.uploadImageFile(fileList);
    }

    public void onSave() {
        // An empty pad shows a "you haven't signed yet" toast and uploads nothing.
        if (!mBinding.elec.isHaveContent()) {
            AlyToast.show("您还没有签名哦！");
            return;
        }
        savaImageAndUpload(mBinding.elec.getBitmap());

    }

    public void onClear() {
        mBinding.elec.clear();
    }


    /**
     * 缩放图片
     *
     * @param bm
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获取这个图片的宽和高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        // The smaller ratio keeps the aspect ratio and fits inside the target box: 800x450 into
        // 400x400 gives 0.5 and 0.889, so scale 0.5 and a 400x225 result.
        float scale = Math.min(scaleWidth, scaleHeight);
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }
}
