/*
 * Receives the wallet payment callback, reads the payment result string from the Engine session
 * store and posts a PayResultMsg on the default EventBus before closing itself. onCreate runs
 * initview once, and initview builds the message and posts it from a Runnable on the UI thread,
 * then finishes the activity. Any exception while reading the extras or the session value closes
 * the activity without posting anything.
 */
package cn.com.jalmevan.xiaocan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.raldato.spdbpay.Engine;

import org.greenrobot.eventbus.EventBus;

/**
 * 浦发钱包支付结果回调
 */

public class PUFAWalletPayEntryActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    protected void initview() {
        setContentView(R.layout.wx_pay_entry_activity);

        // If the launching intent has no extras, mBundle is null, the getString call below throws,
        // and the catch block just finishes.
        Bundle mBundle = getIntent().getExtras();

        try {
            String plain = mBundle.getString("plain", "");
            String signature = mBundle.getString("signature", "");

            final String resultData = Engine.sessionGetString("payResultData");
            String str = "Pay " + resultData + "!";
            // An empty session value yields "fail"; any other value is wrapped, so "Success"
            // becomes "Pay Success!" and null becomes "Pay null!".
            if ("".equals(resultData)) {
                str = "fail";
            }
            final String result = str;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean success = false;
                    String msg = "支付失败";
                    // Success needs the raw session value to contain "Success" exactly, so a null
                    // or empty value always reports failure.
                    if (resultData != null && resultData.contains("Success")) {
                        success = true;
                        msg = "支付成功";
                    }

                    EventBus.getDefault().post(new PayResultMsg(  result + "", 17, msg,success));
                    finish();
                }
            });

        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it; initview is not rerun here.
        setIntent(intent);
    }
}
