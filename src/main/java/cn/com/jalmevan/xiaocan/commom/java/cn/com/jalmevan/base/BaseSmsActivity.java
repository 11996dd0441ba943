package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.base;

import android.os.Handler;
import android.text.TextUtils;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.utils.SmsContent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseSmsActivity extends BaseActivity {

    private SmsContent content;

    /**
     * Takes the first run of exactly six digits not joined to other digits; for "code 1234567 or
     * 654321" it reports "654321". Text with no such run reports nothing.
     */
    SmsContent.OnReceiveListener onReceiveListener = new SmsContent.OnReceiveListener() {
        @Override
        public void onReceive(String code) {
            if (TextUtils.isEmpty(code)) return;
            Pattern continuousNumberPattern = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
            Matcher m = continuousNumberPattern.matcher(code);
            while (m.find()) {
                // Every match is six long, so the first match is always passed on.
                if (m.group().length() >= 6) {
                    onReceived(m.group());
                    break;
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        /**
         * 短信验证码监听  注册短信监听
         **/
        // The observer is registered on the first start only and kept in content until destroy.
        if (content == null) {
            Handler handler = new Handler();
            content = new SmsContent(this, handler, onReceiveListener);
            content.registerContentObserver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registered observer is removed here; content is null if onStart never ran.
        content.unregisterContentObserver();
    }

    protected abstract void onReceived(String code);
}
