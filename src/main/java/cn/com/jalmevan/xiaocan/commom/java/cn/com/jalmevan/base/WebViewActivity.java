/*
 * Builds its one fragment from the launching intent's extras and routes the back key to it.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.base;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * Hosts a WebViewFragment; the launching extras (key-url, key-title, key-int, key-boolean) become
 * its arguments. The back key goes to the page first: it closes a full-screen video, steps back in
 * the page history, and only then leaves the screen.
 */
public class WebViewActivity extends BaseActivity {
    private WebViewFragment webViewFragment;

    @Override
    protected Fragment getFragment() {
        // The fragment reference is kept so onKeyUp reaches the same instance.
        webViewFragment = (WebViewFragment) Fragment.instantiate(this, WebViewFragment.class.getName(), getIntent().getExtras());
        return webViewFragment;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and always consumed while the fragment is added. Other keys,
        // and back before the fragment is added, go to BaseActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewFragment != null && webViewFragment.isAdded()) {
            webViewFragment.onCstKeyUpCodeBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
