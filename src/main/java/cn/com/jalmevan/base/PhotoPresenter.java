/*
 * Drives capturing, picking, cropping and uploading photos for an IPhotoContract view. A camera
 * capture writes to a new UUID-named jpg kept in photoPath and targetUri. The host activity must
 * forward results to handlerActivityResult, which either crops that same file or reports its path.
 * Gallery picks arrive through handlerNewIntent as a key-list bundle, and in crop mode a single
 * picked file is first cropped into a new file. Uploads share one NewUploadUtil whose callback
 * hands back the paths of the latest upload call.
 */
package cn.com.jalmevan.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NewUploadUtil;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PhotoPresenter implements IPhotoContract.IPresenter {

    /**
     * Request codes matched in handlerActivityResult; the host must route results with these codes
     * here.
     */
    static final int TAKE_CROP_PIC = 3501;
    static final int TAKE_PHONE = 3502;
    private final IPhotoContract.IView view;

    /**
     * Set when camera permission is granted and read when the capture result returns.
     */
    private boolean needCrop;
    /**
     * Set by toPhoto and toPhotoWithCrop, and read in handlerNewIntent.
     */
    private boolean needPhotoCrop;
    /**
     * Camera output file; a camera crop is asked to write back to this same file.
     */
    private Uri targetUri;
    /**
     * Absolute path reported to the view after a capture or crop.
     */
    private String photoPath;

    private int max;

    private Activity baseActivity;
    private NewUploadUtil newUploadUtil;
    /**
     * Paths of the latest upload call, replaced on each call.
     */
    private List<String> localUploadList = new ArrayList<>();

    public PhotoPresenter(final IPhotoContract.IView v) {
        this.view = v;
        max = view.getMax();
        baseActivity = view.getBaseActivity();
        // The callback pairs results with whatever localUploadList holds when it fires, that is,
        // the paths of the latest upload call.
        newUploadUtil = new NewUploadUtil(baseActivity, new NewUploadUtil.OnUploadListner() {
            @Override
            public void onComplete(List<ImageResult> list, String msg) {
                LogUtils.d("luobiao", "" + list);
                v.onUploadComplete(list, localUploadList, msg);
            }

        });
    }

    @Override
    public void toPhoto() {
        // With crop mode off, a single picked file is reported as it is.
        needPhotoCrop = false;
        RunTimePermissionUtils.onStorage(baseActivity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                view.getExistPhoto();
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无存储权限");
            }
        });
    }


    @Override
    public void toCamera() {
        toCamera(false);
    }

    @Override
    public void toPhotoWithCrop() {
        // Crop mode for the next key-list bundle handled by handlerNewIntent.
        needPhotoCrop = true;
        RunTimePermissionUtils.onStorage(baseActivity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无存储权限");
            }
        });
    }

    @Override
    public void toCameraWithCrop() {
        toCamera(true);
    }

    private void toCamera(final boolean needCrop) {
        RunTimePermissionUtils.onCamera(baseActivity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                // Set only once permission is granted and reset on refusal.
                PhotoPresenter.this.needCrop = needCrop;
                String photoCamarePath = BitmapFileUtil.getPhotoCamarePath();
                // An empty path means there is nowhere to store the photo, so the camera is not
                // started.
                if (TextUtils.isEmpty(photoCamarePath)) {
                    AlyToast.show("无可用空间存储相片");
                    return;
                }
                // A random name gives each capture its own file.
                String fileName = UUID.randomUUID().toString();
                File file = new File(photoCamarePath, fileName + ".jpg");
                photoPath = file.getAbsolutePath();
                targetUri = Uri.fromFile(file);
                if (targetUri != null) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The camera writes the image to targetUri, so the path is known beforehand
                    // and the result's data is not read.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
                    intent.putExtra("android.intent.extra.screenOrientation", 1);
                    baseActivity.startActivityForResult(intent, TAKE_PHONE);
                }
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无存储权限");
                PhotoPresenter.this.needCrop = false;
            }
        }, "请求获取相机权限和存储权限,用于拍摄照片，并进行裁剪等操作");
    }

    @Override
    public void upload(String list) {
        upload(list, true);
    }

    @Override
    public void upload(List<String> list) {
        upload(list, true);
    }

    @Override
    public void uploadSilence(String list) {
        upload(list, false);
    }

    @Override
    public void uploadSilence(List<String> list) {
        upload(list, false);
    }

    private void upload(String path, boolean isTip) {
        List<String> list = new ArrayList<>();
        list.add(path);
        upload(list, isTip);
    }

    private void upload(List<String> list, boolean isTip) {
        // upload shows the wait dialog, while uploadSilence passes false to hide it.
        newUploadUtil.setIsShowWaitDialog(isTip);

        newUploadUtil.uploadImage(list);
        // addAll copies the entries, so later changes to the caller's list do not reach the field.
        this.localUploadList.clear();
        this.localUploadList.addAll(list);
    }

    @Override
    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK goes on; any other code returns here and leaves needCrop and the paths as
        // they were.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            case Activity.RESULT_CANCELED:
                return;
            default:
                return;
        }
        switch (requestCode) {
            case TAKE_PHONE:
                // In crop mode the path is reported only when TAKE_CROP_PIC returns; otherwise it
                // is reported now.
                if (needCrop) {
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(targetUri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("scale", false);
                    intent.putExtra("output", targetUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true);
                    baseActivity.startActivityForResult(intent, TAKE_CROP_PIC);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(photoPath);
                    this.view.onResultPhoto(list);
                }
                break;
            // Reports photoPath: the capture file for camera crops, or the new file from
            // toCropActivity for gallery crops.
            case TAKE_CROP_PIC:
                List<String> list = new ArrayList<>();
                list.add(photoPath);
                this.view.onResultPhoto(list);
                break;
            default:
                break;
        }
    }

    /**
     * Crops a picked file into a fresh UUID jpg and points photoPath at it for the TAKE_CROP_PIC
     * result. The crop output is the local Uri, so the targetUri field keeps its earlier value.
     */
    private void toCropActivity(final Uri uri) {
        String photoCamarePath = BitmapFileUtil.getPhotoCamarePath();
        String fileName = UUID.randomUUID().toString();
        File file = new File(photoCamarePath, fileName + ".jpg");
        photoPath = file.getAbsolutePath();
        Uri targetUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", false);
        intent.putExtra("output", targetUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        baseActivity.startActivityForResult(intent, TAKE_CROP_PIC);
    }

    @Override
    public void handlerNewIntent(Bundle intent) {
        // A null bundle, a missing key-list or an empty list does nothing.
        if (intent == null || !intent.containsKey("key-list")) {
            return;
        }
        ArrayList<String> list = intent.getStringArrayList("key-list");
        if (list == null || list.size() <= 0) {
            return;
        }
        // Only a single file is cropped, so two picked paths go straight to the view uncropped.
        if (needPhotoCrop && list.size() == 1) {
            String path = list.get(0);
            File file = new File(path);
            // A path that is not an existing regular file is reported as it is instead of being
            // cropped.
            if (!file.exists() || !file.isFile()) {
                this.view.onResultPhoto(list);
                return;
            }
            Uri uri = Uri.fromFile(file);
            toCropActivity(uri);
        } else {
            this.view.onResultPhoto(list);
        }
        return;
    }

    @Override
    public IPhotoContract.IView getPhotoContractView() {
        return view;
    }
}
