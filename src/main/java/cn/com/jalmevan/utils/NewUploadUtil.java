/*
 * Uploads images and reports the outcome to a listener as a list of ImageResult plus a message
 * string. The async path compresses paths on a background thread, then switches to the UI thread
 * to show the wait dialog and start the multipart upload. Its callbacks close the dialog, parse
 * the JSON reply and fill the shared result list. A single list is reused for every upload, so the
 * listener receives the same instance each time. The static syncUploadImages does one blocking
 * upload on the calling thread.
 */
package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.func.NetCallBack;
import cn.com.jalmevan.net.okhttp.OkHttpUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NewUploadUtil {

    private Gson gson = new Gson();
    private CstWaitDialog cstWaitDialog;
    private Activity activity;
    private String requestTag;



    /**
     * Cleared at the start of every upload and again on each outcome, so a listener that keeps
     * this reference will see its contents change on the next upload; copy it if it must be kept.
     */
    private List<ImageResult> resultString = new ArrayList<>();
    private OnUploadListner simpleOnUploadListner;
    /**
     * Controls the wait dialog and also the success or failure toasts in the success callback.
     */
    private boolean isShowWaitDialog = true;
    /**
     * Passed to OkHttpUtils.uploadFiles unchanged, and stays null if it is never set.
     */
    private String waterCopy;

    /**
     * init runs before the listener is stored, and creates a non-cancelable dialog tied to this
     * activity.
     */
    public NewUploadUtil(Activity activity, OnUploadListner simpleOnUploadListner, boolean isShowWaitDialog) {
        requestTag = UUID.randomUUID().toString();
        init(activity);
        this.simpleOnUploadListner = simpleOnUploadListner;
        this.isShowWaitDialog = isShowWaitDialog;
    }

    public NewUploadUtil(Activity activity, OnUploadListner simpleOnUploadListner) {
        this(activity, simpleOnUploadListner, true);
    }

    /**
     * 在此上方传入之前调用
     *
     * @param isShowWaitDialog
     */
    public void setIsShowWaitDialog(boolean isShowWaitDialog) {
        // The flag is read again at every step, including inside callbacks, so changing it
        // mid-upload changes which dialog and toast calls run.
        this.isShowWaitDialog = isShowWaitDialog;
    }

    public void setWaterCopy(String waterCopy) {
        this.waterCopy = waterCopy;
    }

    private void init(Activity activity) {
        this.activity = activity;
        cstWaitDialog = new CstWaitDialog(activity);
        cstWaitDialog.setCancelable(false);
    }

    /**
     * A null or empty list only shows a toast; the listener is never called in that case.
     */
    public void uploadImage(final List<String> urls) {
        resultString.clear();
        if (urls == null || urls.size() == 0) {
            AlyToast.show("无图片可上传");
        } else {
            if (isShowWaitDialog) {
                cstWaitDialog.show("正在压缩图片...", true, null);
            }
            compress(urls);
        }
    }

    /**
     * Paths whose compression returns null are dropped silently, so three paths with one failure
     * upload two files; if all fail, uploadFiles reports "压缩图片失败".
     */
    private void compress(final List<String> urls) {
        final List<File> files = new ArrayList<>();
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (String string :
                        urls) {
                    File file = BitmapFileUtil.getCompressBitmapFile(string);
                    if (file != null) {
                        files.add(file);
                    }
                }
                uploadFiles(files);
            }
        }.start();
    }

    /**
     * Skips compression entirely, and shows no dialog here; the first dialog appears once
     * uploadFiles reaches the UI thread.
     */
    public void uploadImageFile(final List<File> files) {
        resultString.clear();

        if (files == null || files.size() == 0) {
            AlyToast.show("无图片可上传");
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    uploadFiles(files);
                }
            }.start();
        }
    }

    private void uploadFiles(final List<File> fileList) {
        // Switches to the UI thread because the dialog and listener code run from here, even
        // though the caller was on a worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fileList == null || fileList.size() == 0) {
                    if (cstWaitDialog != null && isShowWaitDialog) {
                        cstWaitDialog.cancel();
                    }
                    resultString.clear();
                    simpleOnUploadListner.onComplete(resultString, "压缩图片失败");
                    return;
                }
                if (isShowWaitDialog) {
                    cstWaitDialog.show("正在上传图片...", true, null);
                }

                uploadFilesRequset(fileList);

            }
        });
    }


    private void uploadFilesRequset(List<File> files) {
        // When offline, the listener is told first, then the toast and dialog are handled, and the
        // compressed-file cache is cleared.
        if (!NetworkUtils.isNetwork()) {
            resultString.clear();
            simpleOnUploadListner.onComplete(resultString, "无网络");

            if (isShowWaitDialog) {
                AlyToast.showWarningToast("无网络");
                cstWaitDialog.cancel();
            }
            BitmapFileUtil.clearCache();
            return;
        }
        String url = UrlAddress
                .getUploadImgUrl();
        // Files are sent under the multipart field name "file".
        OkHttpUtils.getInstance().uploadFiles(url, "file", files, waterCopy, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                // The compressed-file cache is cleared before parsing, so it is emptied whether or
                // not the reply parses.
                BitmapFileUtil.clearCache();
                if (isShowWaitDialog) {
                    if (cstWaitDialog != null) {
                        cstWaitDialog.cancel();
                    }
                }
                try {
                    LogUtils.d("上传图片:" + result);
                    ImageResultListData data = gson.fromJson(result,
                            ImageResultListData.class);
                    // A non-null but empty data list still reports "上传成功" to the listener, while
                    // the toast below shows "上传失败" because the list size is 0.
                    if (data != null && data.getData() != null) {
                        resultString.clear();
                        resultString.addAll(data.getData());
                        simpleOnUploadListner.onComplete(resultString, "上传成功");
                    } else {
                        resultString.clear();
                        simpleOnUploadListner.onComplete(resultString, "上传失败");
                    }
                    if (isShowWaitDialog) {
                        AlyToast.show(resultString.size() > 0 ? "上传成功" : "上传失败");
                    }
                } catch (Exception e) {
                    // Parse failures land here; the dialog was already closed above, so only the
                    // listener needs telling.
                    resultString.clear();
                    e.printStackTrace();
                    simpleOnUploadListner.onComplete(resultString, "上传失败");
                }
            }

            @Override
            public void onError(String result, Exception e) {
                if (isShowWaitDialog && cstWaitDialog != null) {
                    cstWaitDialog.cancel();
                }
                resultString.clear();
                simpleOnUploadListner.onComplete(resultString, "上传失败");
            }
        }, null);
    }


    /**
     * The second argument is a human-readable status message, not server data; check the list, not
     * the text, to decide success.
     */
    public interface OnUploadListner {
        void onComplete(List<ImageResult> resultString, String result);
    }

    /**
     * 同步上传
     * @param file
     * @param context
     * @return
     */
    public static ImageResult syncUploadImages(String file, Context context,String requestTag) {
        // Compression runs before the network check and the upload blocks the caller. The method
        // returns null when offline, on an empty reply, or when no results come back, and
        // otherwise returns only the first result.
        File file1 = BitmapFileUtil.getCompressBitmapFile(file);
        if (!NetworkUtils.isNetwork()) {
            return null;
        }
        String url = UrlAddress
                .getUploadImgUrl();
        String callBack= OkHttpUtils.getInstance().uploadFilesSync(url, "file", file1, requestTag);
        if(TextUtils.isEmpty(callBack))return null;
        ImageResultListData data=Constant.gson.fromJson(callBack, ImageResultListData.class);
        if(data!=null&&data.getData()!=null&&!data.getData().isEmpty()){
            return data.getData().get(0);
        }
        return null;

    }

}
