/*
 * Sets up a QR scanning screen on top of BaseQrCodeCaptureActivity, with a back button, a colored
 * banner and a flashlight toggle. It reads two int extras from the intent, and onHandlerResult
 * uses the "key-id" value to decide what to do with each decoded string.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.qrcode.activity.BaseQrCodeCaptureActivity;

import com.google.zxing.Result;

/**
 * 扫描二维码界面
 */
public class StarScanQrCodeActivity extends BaseQrCodeCaptureActivity {
    int isReceiveOrder;
    /**
     * Starts false. Each tap toggles the flash and flips this flag: the first tap sets the label
     * to "关闭手电筒", and the second tap sets it to "打开手电筒".
     */
    private boolean needClose;
    private int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.start_qrcode_activity_capture;
    }


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        cstTopBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cstTopBanner.setCentreTextColor(Color.WHITE);
        cstTopBanner.setBgColor(Color.parseColor("#4F94EF"));


        final TextView tv = (TextView) findViewById(R.id.tvOpenLight);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flash is toggled before the label changes, so the label only tracks the
                // number of taps, not the actual state of the flash.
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
        isReceiveOrder = getIntent().getIntExtra("key-int", 0);
        // Defaults to 0 when the extra is missing, and it controls which branch onHandlerResult
        // takes.
        type = getIntent().getIntExtra("key-id", 0);

        BarUtils.setStyle(this, false, true, Color.parseColor("#4F94EF"));

    }

    @Override
    public void onHandlerResult(String result, Result rawResult, Bundle bundle) {

        // Only type 1 uses the decoded text, which is passed to the receive-order check detail
        // screen. Type 0 does nothing, and any other type shows a toast.
        if (type == 0) {

        } else if (type == 1) {
            //跳转
            JumpUtils.toReceiveOrderCheckDetailFragment(this, result, null);

        } else {
            AlyToast.show("暂时无法识别哦");
        }


    }


}
