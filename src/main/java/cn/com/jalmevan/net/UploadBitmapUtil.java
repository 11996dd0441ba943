/*
 * Sends a request that carries image URLs by first compressing the images into files on a worker
 * thread, then issuing the request from the UI thread. One wait dialog covers both phases. It is
 * shown during compression, gets a new message when the request starts and is closed when the
 * request ends. This is done through a listener that wraps the caller's listener and forwards
 * every callback.
 */
package cn.com.jalmevan.net;

import android.app.Activity;

import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;

import java.util.List;

/**
 * 坚决不用
 */
@Deprecated
public class UploadBitmapUtil {

    public static <T> void upload(final RequestParem uploadRequstParem, final RequestListner<T> requestLisenter, final Activity activity) {
        final CstWaitDialog cstWaitDialog = new CstWaitDialog(activity);
        // The dialog cannot be dismissed by the user while compression runs.
        cstWaitDialog.setCancelable(false);
        cstWaitDialog.show("正在压缩图片...", true, null);
        final UploadRequestLisenter uploadRequestLisenter = new UploadRequestLisenter(requestLisenter);
        uploadRequestLisenter.setCstWaitDialog(cstWaitDialog);
        new Thread("uploadBitmap") {
            @Override
            public void run() {
                super.run();
                // convertUrlToFile must finish before doRequest, because the request reads the
                // File parameters it puts.
                uploadRequstParem.convertUrlToFile();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetInterfaceFactory.getNetInterface().doRequest(uploadRequstParem, uploadRequestLisenter);
                    }
                });
            }
        }.start();
    }


    private static class UploadRequestLisenter<T> extends RequestListner<T> {

        private CstWaitDialog cstWaitDialog;

        public void setCstWaitDialog(CstWaitDialog cstWaitDialog) {
            this.cstWaitDialog = cstWaitDialog;
        }

        public UploadRequestLisenter(RequestListner<T> requestLisenter) {
            // The wrapper carries the same tag and class as the wrapped listener.
            super(requestLisenter.getTag(), requestLisenter.getClazz());
            this.requestListner = requestLisenter;
        }

        private RequestListner<T> requestListner;

        @Override
        public void onStart() {
            // Reuses the compression dialog and switches its message to the upload phase before
            // forwarding onStart.
            super.onStart();
            if (cstWaitDialog != null)
                cstWaitDialog.show("正在上传数据...", true, null);
            requestListner.onStart();
        }

        @Override
        public boolean onSuccess(T t) throws Exception {
            return requestListner.onSuccess(t);
        }

        @Override
        public boolean onSuccess(List<T> ts) throws Exception {
            return requestListner.onSuccess(ts);
        }

        @Override
        public void onEnd(ResultMessage resultMessage) {
            super.onEnd(resultMessage);
            // The dialog is closed at once, whatever the result, and then onEnd is forwarded.
            if (cstWaitDialog != null)
                cstWaitDialog.delayCancel(0);
            requestListner.onEnd(resultMessage);
        }
    }
}
