/*
 * A camera QR scanner that marks orders as served. A live decode arrives in onHandlerResult, which
 * schedules a preview restart and passes the text to getOderDone. An image returned to
 * onActivityResult is resolved to a file path and decoded off the main thread by QrCodeAsyncTask;
 * the result reaches getOderDone through handleQrCode. getOderDone picks one of two requests from
 * the shape of the text. The screen also has a torch toggle and a link to the older notification
 * screen.
 */
package cn.com.jalmevan.xiaocan.main;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;
import com.google.zxing.Result;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.QRCodeParseUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.qrcode.activity.BaseQrCodeCaptureActivity;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.OrderQrBean;
import cn.com.jalmevan.xiaocan.manage.PlayVoiceManager;

import java.lang.ref.WeakReference;

public class ShopScanQrCodeActivity extends BaseQrCodeCaptureActivity {

    private final String TAG = ShopScanQrCodeActivity.class.getSimpleName();
    private final int IMAGE_REQUEST_CODE = 200;
    private TextView toSCanTV;
    private TextView tvAlbum;
    /**
     * Drives only the torch label. Each tap calls flashHandler and flips the flag; the camera's
     * actual torch state is never read.
     */
    private boolean needClose;


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        cstTopBanner.setLeft(R.drawable.arrow_white_left, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cstTopBanner.setCentreVisible(false);
        cstTopBanner.setBgColor(getResources().getColor(R.color.transparent));
        TextView tv = findViewById(R.id.tvOpenLight);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraManager.flashHandler();
                if (needClose) {
                    needClose = false;
                    tv.setText("关闭手电筒");
                } else {
                    needClose = true;
                    tv.setText("打开手电筒");
                }
            }
        });
        // Fully transparent status bar with the layout filling up under it, so the camera view
        // reaches the top edge.
        setSystemBar(true, false, Color.parseColor("#00000000"));
        initView();
    }

    private void initView() {
        toSCanTV = findViewById(R.id.tv_to_notify);
        SpannableString spannableString = new SpannableString("前往旧版出餐操作界面>");
        // Underlines the whole text so it reads as a link.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        toSCanTV.setText(spannableString);
        toSCanTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toOrderNotificationFragment(ShopScanQrCodeActivity.this);
            }
        });
    }

    @Override
    public void onHandlerResult(String rawResult, Result result, Bundle bundle) {
        // The restart is scheduled before the order request, which completes later through its
        // listener.
        restartPreviewAfterDelay(1500);
        getOderDone(rawResult);
    }


    @Override
    public int getLayoutId() {
        return R.layout.shop_qrcode_activity_capture;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for IMAGE_REQUEST_CODE with data is handled; anything else is ignored.
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            ContentResolver resolver = getContentResolver();
            // Asks the media provider for the DATA column to get a file path. If there is no
            // cursor, nothing happens. If there is no row or no such column, nothing is decoded,
            // but the cursor is still closed.
            String[] proj = new String[]{MediaStore.Images.Media.DATA};
            Cursor cursor = resolver.query(uri, proj, null, null, null);
            if (cursor == null) {
                return;
            }
            int index = cursor.getColumnIndex(proj[0]);
            if (cursor.moveToFirst() && index >= 0) {
                decodeImage(cursor.getString(index));
            }
            cursor.close();
        }
    }

    private void decodeImage(String path) {
        parsePhoto(path);
    }

    public void setSystemBar(boolean isFillUpTop, boolean isDarkIcon, @ColorInt int bgColor) {
        try {
            BarUtils.setStyle(this, isFillUpTop, isDarkIcon, bgColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void parsePhoto(String path) {
        // The path goes to both the constructor and execute; doInBackground reads the
        // constructor's copy.
        new QrCodeAsyncTask(this, path).execute(path);
    }

    public void handleQrCode(String result) {
        // A null result means the decoder found no QR code in the image.
        if (result == null) {
            AlyToast.show("该图片无法识别二维码");
            return;
        }
        getOderDone(result);
    }

    private void handleResult(String result) {
        onHandlerResult(result, null, null);
    }

    private CstWaitDialog cstWaitDialog;

    public void showWaitDialog(String string) {
        // Created lazily once and reused for every later show.
        if (cstWaitDialog == null) {
            cstWaitDialog = new CstWaitDialog(this);
        }
        cstWaitDialog.show(string, true, null);
    }

    public void dismissWaitDialog() {
        if (null != cstWaitDialog && cstWaitDialog.isShowing()) {
            cstWaitDialog.cancel();
        }
    }

    public void delayDismissWaitDilaog(String msg) {
        // Acts only while the dialog is already showing: it swaps in the new message, then closes
        // after 500 ms.
        if (null != cstWaitDialog && cstWaitDialog.isShowing()) {
            cstWaitDialog.show(msg, true, null);
            cstWaitDialog.delayCancel(500);
        }
    }

    public CstWaitDialog getCstWaitDialog() {
        if (cstWaitDialog == null) {
            cstWaitDialog = new CstWaitDialog(this);
        }
        return cstWaitDialog;
    }

    /**
     * Two code formats are accepted. An http URL holding "imcoming" or "jalmevan" is posted as an
     * order-done request. A JSON object with a non-empty "o" field is sent as a takeout order
     * notice for the current shop. Anything else is reported as a bad code.
     */
    private void getOderDone(final String s) {
        // Null or empty text gets the bad-code toast without any request.
        if (NoNullUtils.isEmpty(s)) {
            AlyToast.show("订单二维码有误");
            return;
        }
        // A URL is accepted only if it starts with "http" and contains either token; the whole
        // scanned string is used as the order-done request.
        if (s.startsWith("http") && (s.contains("imcoming") || s.contains("jalmevan"))) {
            RequestParem requestParem = RequestParemUtils.getOrderDone(s);
            IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(TAG, String.class) {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public boolean onSuccess(String bean) throws Exception {
                    PlayVoiceManager.INSTANCE.playScanSuccessVoice();
                    AlyToast.show("出餐成功");
                    return super.onSuccess(bean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    if (!e.isSuccess()) {
                        // Failures surface as a warning toast here, while the success voice and
                        // toast run in onSuccess.
                        AlyToast.showWarningToast(e.getMessage());
                    }
                }
            });
        } else if (s.startsWith("{") && s.endsWith("}")) {
            OrderQrBean bean;
            try {
                bean = Constant.gson.fromJson(s, OrderQrBean.class);
            } catch (JsonParseException e) {
                AlyToast.show("订单二维码有误");
                return;
            }
            if (!NoNullUtils.isEmpty(bean.getO())) {
                // Sends the current shop's id as a string, null for the second parameter, and the
                // code's "o" value.
                RequestParem requestParem = RequestParemUtils.getTakeoutOrderNotify(UserInfoUtils.getShopBean().getId() + "", null,
                        bean.getO());
                IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {

                    @Override
                    public void onEnd(ResultMessage message) {
                        super.onEnd(message);
                        // Unlike the URL branch, success and failure are both decided in onEnd,
                        // after the base class has handled the message.
                        if (message.isSuccess()) {
                            PlayVoiceManager.INSTANCE.playScanSuccessVoice();
                            AlyToast.show("出餐成功");
                        } else {
                            AlyToast.show(message.getMessage());
                        }
                    }
                });
            } else {
                AlyToast.show("订单二维码有误");
            }

        } else {
            AlyToast.show("订单二维码有误");
        }
    }

    /**
     * Static and holding the activity only through a WeakReference, so a running decode does not
     * keep a closed screen in memory.
     */
    static class QrCodeAsyncTask extends AsyncTask<String, Integer, String> {

        private WeakReference<Activity> mWeakReference;
        private String path;

        public QrCodeAsyncTask(Activity activity, String path) {
            mWeakReference = new WeakReference<>(activity);
            this.path = path;
        }

        @Override
        protected String doInBackground(String... strings) {
            return QRCodeParseUtils.syncDecodeQRCode(path);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The cast holds because parsePhoto is the only creator and passes this activity. If
            // the activity has already been collected, the result is dropped.
            ShopScanQrCodeActivity activity = (ShopScanQrCodeActivity) mWeakReference.get();
            if (activity != null) {
                activity.handleQrCode(s);
            }
        }
    }
}
