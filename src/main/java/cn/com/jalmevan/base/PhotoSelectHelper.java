/*
 * Lets the user pick images from the album or the camera, optionally runs the result through the
 * system crop activity, and uploads chosen paths through NewUploadUtil. selectPhoto shows a
 * PicSelectDialog whose two choices lead to toPhoto or toCamera, each gated by a runtime
 * permission check. Album results are read from a Bundle in onNewIntent, and camera and crop
 * results from onActivityResult. photoPath and targetUri are written when an activity is launched
 * and read when its result comes back, so the host must forward both callbacks to this same
 * instance. Upload completion stores the list in uploadResult and hands the view the converted
 * strings.
 */
package cn.com.jalmevan.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpBaseUtils;
import cn.com.jalmevan.utils.NewUploadUtil;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PhotoSelectHelper {

    /**
     * Permission checks, picker launches and startActivityForResult all go through this Activity,
     * so its onActivityResult must forward to this helper.
     */
    private Activity context;
    /**
     * Default limit of 9, handed to the album picker in toPhoto.
     */
    private int max = 9;
    private boolean isShowWaitDialog=true;

    private IPhotoSelelctView photoSelelctView;

    private boolean crop;
    private boolean isSquareCrop;

    /**
     * Set by the single-image crop branch of onNewIntent or by toCamera before launch, and read
     * back in onActivityResult; because crop writes to the same file, it also names the cropped
     * image.
     */
    private String photoPath;

    /**
     * Content or file Uri of the camera file, used in TAKE_PHONE as both the crop input and the
     * crop output.
     */
    private Uri targetUri;

    private PicSelectDialog picSelectDialog;

    private NewUploadUtil newUploadUtil;

    /**
     * Stays null until the first upload completes, then is replaced on every completion, including
     * with an empty or null list.
     */
    private List<ImageResult> uploadResult;


    /**
     * Forwards to the upload helper, which the constructor always creates, so this can be called
     * any time after construction.
     */
    public void setWaterCopy(String com_share_logo) {
        newUploadUtil.setWaterCopy(com_share_logo);
    }

    public List<ImageResult> getUploadResult() {
        return uploadResult;
    }

    /**
     * crop and isSquareCrop are read when a result arrives, not when an activity is launched, so
     * changing them in between changes which branch runs.
     */
    public PhotoSelectHelper setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public PhotoSelectHelper setMax(int max) {
        this.max = max;
        return this;
    }

    public PhotoSelectHelper isSquareCrop(boolean isSquareCrop) {
        this.isSquareCrop = isSquareCrop;
        return this;
    }

    public PhotoSelectHelper(Activity context, IPhotoSelelctView photoSelelctView, boolean isShowWaitDialog) {
        // The upload helper is built before the fields are assigned; the listener reads
        // photoSelelctView only when an upload finishes, by which time the field is set.
        newUploadUtil = new NewUploadUtil(context, new NewUploadUtil.OnUploadListner() {
            @Override
            public void onComplete(List<ImageResult> netUrls, String errorMessage) {
                uploadResult = netUrls;
                // An empty or null result shows errorMessage as a warning, but the view is
                // notified either way.
                if (netUrls == null || netUrls.isEmpty()) {
                    AlyToast.showWarningToast(errorMessage);
                }
                photoSelelctView.onUploadComplete(ImageResult.toListString(netUrls));
            }
        }, isShowWaitDialog);
        this.context = context;
        this.photoSelelctView = photoSelelctView;
        this.isShowWaitDialog=isShowWaitDialog;
    }

    /**
     * Shows the wait dialog during uploads by default.
     */
    public PhotoSelectHelper(Activity context,IPhotoSelelctView photoSelelctView) {
        this(context,photoSelelctView,true);
    }


    /**
     * The dialog is built on first use and reused for later calls.
     */
    public void selectPhoto() {
        if (picSelectDialog == null) {
            initDialog();
        }
        picSelectDialog.show();
    }


    public void upload(List<String> list) {
        newUploadUtil.uploadImage(list);
    }

    public void upload(String url) {
        List<String> list=new ArrayList<>();
        list.add(url);
        newUploadUtil.uploadImage(list);
    }

    /**
     * Expects the picked paths under "key-list". A null bundle, a missing key or an empty list
     * does nothing. Cropping happens only when crop is on and exactly one path came back; with
     * crop on and two paths, both are reported uncropped.
     */
    public void onNewIntent(Bundle bundle) {
        if (bundle != null && bundle.containsKey("key-list")) {
            List<String> pathList = bundle.getStringArrayList("key-list");
            if (pathList != null && pathList.size() > 0) {
                if (crop && pathList.size() == 1) {
                    photoPath = pathList.get(0);
                    File temp = new File(photoPath);
                    Uri cropUri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        cropUri = FileProvider.getUriForFile(context,
                                "cn.com.jalmevan.xiaocan.udeskfileprovider", temp);
                    } else {
                        cropUri = Uri.fromFile(temp);
                    }
                    //toCrop
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(cropUri, "image/*");
                    // The crop app needs read and write grants on the content Uri because it both
                    // reads the image and writes the output back to it.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra("crop", "true");
                    if (isSquareCrop) {
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                    }
                    intent.putExtra("scale", false);
                    // Output goes to the source Uri, so the crop overwrites the picked file and
                    // photoPath still points at the result.
                    intent.putExtra("output", cropUri);
                    intent.putExtra("outputFormat",
                            Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true); // no face detection
                    // The cropped result returns through onActivityResult as TAKE_CROP_PIC.
                    context.startActivityForResult(intent, TAKE_CROP_PIC);

                } else {
                    // Picker paths are reported as they are, without merging getTempList, unlike
                    // the camera branches of onActivityResult.
                    photoSelelctView.onResultPhoto(pathList);
                }
            }
        }
    }


    /**
     * Each choice also dismisses the dialog here, although PicSelectDialog dismisses itself after
     * any click as well.
     */
    private void initDialog() {
        picSelectDialog = new PicSelectDialog(context, new PicSelectDialog.OnClickItemListener() {
            @Override
            public void onChoiceAlbum() {
                toPhoto();
                picSelectDialog.dismiss();
            }

            @Override
            public void onChoiceTakePhoto() {
                toCamera();
                picSelectDialog.dismiss();
            }
        });
    }

    /**
     * On grant, the picker receives the view's current temp list and max; on denial, only a toast
     * is shown.
     */
    public void toPhoto() {
        RunTimePermissionUtils.onStorage(context, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                List<String> tempList = photoSelelctView.getTempList();
                JumpBaseUtils.toSelectPhotoActivity(context, tempList, max);
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无存储权限,请前往权限设置中打开示例应用所需权限");
            }
        });
    }

    public void toCamera() {
        RunTimePermissionUtils.onCamera(context, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {

                // An empty storage path means no place to save the shot, so the camera is never
                // launched.
                String photoCamarePath = BitmapFileUtil.getPhotoCamarePath();
                if(TextUtils.isEmpty(photoCamarePath)){
                    AlyToast.show("无可用空间存储相片");
                    return;
                }
                // A random UUID file name keeps each shot from overwriting an earlier one in the
                // same folder.
                File file = new File(photoCamarePath, UUID.randomUUID().toString()
                        + ".jpg");

                // The path is stored before launch because the camera result Intent is not used to
                // find the image.
                photoPath = file.getAbsolutePath();

                if (Build.VERSION.SDK_INT >= 24) {
                    targetUri = FileProvider.getUriForFile(context,
                            "cn.com.jalmevan.xiaocan.udeskfileprovider",
                            new File(photoPath));//通过FileProvider创建一个content类型的Uri
                } else {
                    targetUri = Uri.fromFile(file);
                }
                if (targetUri != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);//将拍取的照片保存到指定URI
                    context.startActivityForResult(intent, TAKE_PHONE);
                }
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无存储权限");
            }
        }, "请求获取相机权限和存储权限,用于拍摄照片，并进行剪裁等操作");
    }

    /**
     * Distinct request codes let onActivityResult tell a finished crop from a finished camera
     * shot.
     */
    final static int TAKE_CROP_PIC = 3501;
    final static int TAKE_PHONE = 3502;

    /**
     * A cancelled or failed activity is ignored, so nothing is reported and photoPath keeps its
     * last value.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TAKE_CROP_PIC:
                // The view's list is copied, and the new path is appended to the copy. For
                // example, a temp list [a, b] and a new photo c gives [a, b, c], and the view's
                // own list is left unchanged.
                List<String> temList = new ArrayList<>();
                if (photoSelelctView.getTempList() != null) {
                    temList.addAll(photoSelelctView.getTempList());
                }

                temList.add(photoPath);

                photoSelelctView.onResultPhoto(temList);
                break;
            case TAKE_PHONE:
                // With crop on, the camera file is passed on to the crop activity, and its result
                // comes back to the TAKE_CROP_PIC case.
                if (crop) {
                    //toCrop
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(targetUri, "image/*");
                    intent.putExtra("crop", "true");
                    if (isSquareCrop) {
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    intent.putExtra("scale", false);
                    intent.putExtra("output", targetUri);
                    intent.putExtra("outputFormat",
                            Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true); // no face detection
                    context.startActivityForResult(intent, TAKE_CROP_PIC);
                } else {
                    List<String> temList2 = new ArrayList<>();
                    if (photoSelelctView.getTempList() != null) {
                        temList2.addAll(photoSelelctView.getTempList());
                    }
                    temList2.add(photoPath);
                    photoSelelctView.onResultPhoto(temList2);

                }
                break;
            default:
                break;
        }
    }



}
