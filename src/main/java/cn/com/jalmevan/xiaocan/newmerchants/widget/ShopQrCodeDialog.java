/*
 * Shows an image, loaded from a URL given as an argument, in a full-width dialog on a transparent
 * background that closes when the user touches outside it. Long-pressing the image opens a
 * download chooser that is built once and then reused. Picking option 1 asks for storage
 * permission; when it is granted, the bitmap drawn by the image view is inserted into the device
 * gallery and a toast is shown.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;

public class ShopQrCodeDialog extends DialogFragment {

    private ImageView shopImage;
    private shopQrCodeDownloadDialog downloadDialog;
    private String imageUrl;

    public static ShopQrCodeDialog newInstance(String imageUrl) {
        ShopQrCodeDialog shopQrCodeDialog = new ShopQrCodeDialog();
        Bundle bun = new Bundle();
        // The URL goes into the fragment arguments under "key-string", the same key onCreateView
        // reads it back from.
        bun.putString("key-string", imageUrl);
        shopQrCodeDialog.setArguments(bun);
        return shopQrCodeDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, so width and background are applied here rather than in
        // onCreateView.
        Window win = getDialog().getWindow();
        ViewGroup.LayoutParams params = win.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes((WindowManager.LayoutParams) params);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog gets its content, which
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        Bundle bundle = getArguments();
        // Without arguments imageUrl stays null and is passed to the loader as it is.
        if (bundle != null) {
            imageUrl = bundle.getString("key-string");
        }
        View view = inflater.inflate(R.layout.fragment_shop_qr_code_dialog, container, false);
        shopImage = view.findViewById(R.id.my_image_view);
        LogUtils.d("222222222requestShopQrCodeEdit77777" + imageUrl);
        LoadImgUtils.loadImageFitCenter(shopImage, imageUrl);
        shopImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                setDownloadDialog();
                LogUtils.d("222222222requestShopQrCodeEdit7777799999" + imageUrl);
                // Returning true consumes the long press so no regular click follows it.
                return true;
            }
        });
        return view;
    }

    private void setDownloadDialog() {
        // The chooser and its listener are created on the first long press only; later presses
        // show the same instance.
        if (downloadDialog == null) {
            downloadDialog = new shopQrCodeDownloadDialog(getContext());
            downloadDialog.setOnSelectDownloadListener(new shopQrCodeDownloadDialog.OnSelectDownloadListener() {
                @Override
                public void onSelect(int num) {
                    // Only option 1 saves the image; any other choice does nothing here.
                    if (num == 1) {
                        RunTimePermissionUtils.onStorage(getActivity(), new PermissionCallback() {
                            @Override
                            public void onPermissionSucess() {
                                saveImageToGallery();
                            }

                            @Override
                            public void onPermissionFailure() {
                                AlyToast.show("没有获取保存权限");
                            }
                        });
                    }
                }
            });
        }
        downloadDialog.show();
    }

    private void saveImageToGallery() {
        // The drawing cache holds the image as the view draws it, at the view's size and scaling,
        // not the file at the URL. The bitmap is copied before the cache is turned off, because
        // turning it off discards the cache.
        shopImage.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(shopImage.getDrawingCache());
        shopImage.setDrawingCacheEnabled(false);

        // 将 Bitmap 保存到相册
        MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, "image.jpg", "Description");

        // 提示保存成功
        AlyToast.show("保存成功");
    }
}
