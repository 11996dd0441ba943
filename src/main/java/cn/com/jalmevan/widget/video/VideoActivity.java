/*
 * A full-screen player screen. It reads its stream address and an auto-close flag from the
 * starting Intent, builds a CstVideoView as its whole content view and starts playback. An empty
 * address instead shows a warning and closes after two seconds. A connectivity receiver lives from
 * onCreate to onDestroy and pauses playback with a prompt when the device falls back to mobile
 * data. A HomeWatcher runs between onResume and onPause. Volume, mute and back keys go to the
 * player, and menu and search are consumed.
 */
package cn.com.jalmevan.widget.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

public class VideoActivity extends Activity {

    /**
     * Filled from the "key-url" extra; null or empty sends loadUrl down the failure path.
     */
    private String m3u8;
    private String id;
    private CstVideoView mVideoView;
    private CstDialog dialog;
    private Video video;
    /**
     * From the "key-boolean" extra, default false; when true, any completed playback closes the
     * screen.
     */
    private boolean authClose = false;
    /**
     * Made while the activity is constructed, so onBack's delayed task runs on that same thread.
     */
    private Handler handler = new Handler();
    private NetworkReceiver networkReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter(NetworkReceiver.ACTION);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, intentFilter);
        // Must exist before onResume, which calls startWatch on it unchecked.
        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                if (mVideoView != null) {
                    mVideoView.onHomePress();
                }
            }

            @Override
            public void onHomeLongPressed() {

            }
        });
        init();
    }

    private void init() {
        id = getIntent().getStringExtra("key-id");
        m3u8 = getIntent().getStringExtra("key-url");
        authClose = getIntent().getBooleanExtra("key-boolean", false);
        mVideoView = new CstVideoView(this);
        dialog = new CstDialog(this);
        dialog.setTitleImitateIos("温馨提示", "您目前处于非wifi状态，是否继续观看？");
        // Sure closes the screen, and cancel runs loadUrl again, which builds a fresh Video and
        // restarts playback.
        dialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                finish();
            }

            @Override
            public void onClickCancel() {
                loadUrl();
            }
        });
        // Both listeners are attached before the first loadUrl, so the first playback already
        // reports to them.
        mVideoView.setOnCompletedListener(mOnCompletedListener);
        mVideoView.setOnClickAdListener(mOnClickAdListener);
        setContentView(mVideoView);
        loadUrl();
    }

    /**
     * Each call replaces the video field with a new Video holding only the stream address, so all
     * its advert fields are null. Example: with no "key-url" extra, m3u8 is null, nothing plays,
     * and the screen closes two seconds later.
     */
    private void loadUrl() {
        if (!TextUtils.isEmpty(m3u8)) {
            video = new Video();
            video.setVideoUrl(m3u8);
            if (mVideoView != null) {
                mVideoView.setVideo(video);
                mVideoView.start();
            }
        } else {
            onBack();
        }
    }

    private CstVideoView.OnCompletedListener mOnCompletedListener = new CstVideoView.OnCompletedListener() {
        @Override
        public void onCompleted(boolean isAdVideo) {
            if (authClose) {
                finish();
            }
        }
    };

    private CstVideoView.OnClickAdListener mOnClickAdListener = new CstVideoView.OnClickAdListener() {
        @Override
        public void onClickImgAd() {
            if (video != null) {
                String adImgDetailUrl = video.getAdImgDetailUrl();
                if (!TextUtils.isEmpty(adImgDetailUrl)) {
                }
            }
        }

        @Override
        public void onClickVideoAd() {
            if (video != null) {
                String adDetailUrl = video.getAdDetailUrl();
                if (!TextUtils.isEmpty(adDetailUrl)) {
                }
            }
        }
    };

    /**
     * onPause and onResume mirror each other: the player pauses and the home watcher stops, then
     * both resume on return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.onPause();
        }
        homeWatcher.stopWatch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.onResume();
        }
        homeWatcher.startWatch();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate.
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        // However the screen closes, its player stops with it.
        if (mVideoView != null) {
            mVideoView.onDestory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // do not call super method
    }

    /**
     * Reached without the activity being recreated only for changes the manifest declares as
     * handled; the player is told to lay itself out again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mVideoView != null) {
            mVideoView.onConfigurationChanged();
        }
    }

    /**
     * Returning true keeps these keys from the default handling, so volume goes through the
     * player. Only volume up starts tracking, which is what makes its key-up report isTracking and
     * its long press arrive.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 声音增大的按键响应
            case KeyEvent.KEYCODE_VOLUME_UP:
                event.startTracking();
                mVideoView.adjustRaise();
                return true;
            // 声音减少的按键响应
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mVideoView.adjustLower();
                return true;
            // 返回按键
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_SEARCH:
                return true;
            // 消声按键监听
            case KeyEvent.KEYCODE_MUTE:
                mVideoView.adjustMute();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Key-ups for the keys consumed on the way down are consumed too, so the default handling sees
     * no lone up event.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 声音增大的按键响应
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (event.isTracking()) {
                    if (!event.isCanceled()) {
                    }
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_SEARCH:
                return true;
            // 消声按键监听
            case KeyEvent.KEYCODE_MUTE:
                return true;

            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Returns true for every key, the default case included.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 声音增大的按键响应
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (event.isTracking() && !event.isCanceled()) {
                    mVideoView.adjustRaise();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mVideoView.adjustLower();
                return true;
            // 消声按键监听
            case KeyEvent.KEYCODE_MUTE:
                mVideoView.adjustMute();
                return true;

            default:
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity. The player is then torn down at once
        // rather than only in onDestroy, which calls onDestory as well.
        super.onBackPressed();
        mVideoView.onDestory();
    }

    /**
     * An inner class, so it reaches this activity's player and dialog directly.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        public static final String ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
        /**
         * The last states seen, both null before the first broadcast. So the very first broadcast
         * on mobile without wifi already counts as a change.
         */
        private NetworkInfo.State wifiNetWork;
        private NetworkInfo.State mobileNetWork;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any of these early returns leaves the remembered states untouched.
            if (context == null)
                return;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null)
                return;
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info == null)
                return;
            NetworkInfo.State wifi = info.getState();
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device without mobile info gives null here, which never equals CONNECTED, so no
            // prompt is shown.
            NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
            // Coming onto mobile data without wifi pauses the video and asks whether to go on.
            if (wifi != NetworkInfo.State.CONNECTED && mobile == NetworkInfo.State.CONNECTED
                    && (wifi != wifiNetWork || mobile != mobileNetWork)) {
                mVideoView.onPause();
                dialog.show();
            }
            // only the last seen states are remembered
            wifiNetWork = wifi;
            mobileNetWork = mobile;
        }
    }

    private void onBack() {
        // Shows the warning and finishes after 2000 ms, not right away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlyToast.showWarningToast("获取视频地址出错");
                finish();
            }
        }, 2000);
    }

    private HomeWatcher homeWatcher;
}
