/*
 * A video player view that binds its controls to the shared MediaManager singleton and redraws
 * them from integer state codes. setVideo stores the bean, url and playTag. playOrPause starts a
 * fresh play by adding a new texture view; once that view's surface is ready,
 * onSurfaceTextureAvailable hands it to the manager and registers this view for callbacks. The
 * manager's callbacks then drive showToolView and the progress bars. Ownership of playback is
 * checked by asking the manager about playTag, and a main-thread handler hides the controls after
 * 2.5 seconds.
 */
package cn.com.jalmevan.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalsatra.R;

public class VideoView extends RelativeLayout implements IUIChangeLisentner, TextureView.SurfaceTextureListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    /**
     * When true, the back button shows, the thin bottom progress bar stays hidden, and the
     * fullscreen button finishes the Activity instead of opening a new one.
     */
    private boolean isFullScrren;
    private InterceptListener interceptListener;
    /**
     * Holds the bean id; isCurrentPlay(playTag) decides whether this view owns the manager's
     * current playback before it releases, pauses or seeks.
     */
    private String playTag;
    private ViewGroup topContainer, bottomContainer,textureViewContainer, centerContainer;
    private ImageView startButton, backButton, fullscreenButton, thumbImageView;
    private SeekBar progressBar;
    private Surface mSurface;
    private TextView currentTimeTextView, totalTimeTextView, titleTextView;
    private ProgressBar bottomProgressBar, loadingProgressBar;
    private String videoUrl;
    private ResizeTextureView textureView;
    private IVideoBean videoBean;
    /**
     * Only the delayed-hide runnables are posted here, so removeCallbacksAndMessages(null) cancels
     * every pending hide.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private MediaManager mediaManager;
    /**
     * Set just before launching the fullscreen Activity so the visibility change that follows does
     * not pause playback; cleared when this view is visible again.
     */
    private boolean isToFullScrren;
    /**
     * Set once this view adopts another view's playback in continueLastSameVideo and never cleared
     * here; while set, detaching or hiding the view neither releases nor pauses.
     */
    private boolean isContinueLastSameVideo;
    private LinearLayout llNormal;
    private TextView tvNormalPlayNum;
    private TextView tvNormalTime;

    public VideoView(Context context) {
        super(context);
        mediaManager = MediaManager.getInstance();

        initView(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mediaManager = MediaManager.getInstance();
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.mp_video_view, this);

        llNormal = (LinearLayout) findViewById(R.id.llNormal);
        tvNormalPlayNum = (TextView) findViewById(R.id.tvNormalPlayNum);
        tvNormalTime = (TextView) findViewById(R.id.tvNormalTime);

        startButton = (ImageView) findViewById(R.id.start);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        progressBar = (SeekBar) findViewById(R.id.progress);
        progressBar.setOnSeekBarChangeListener(this);
        currentTimeTextView = (TextView) findViewById(R.id.current);
        totalTimeTextView = (TextView) findViewById(R.id.total);
        bottomContainer = (ViewGroup) findViewById(R.id.layout_bottom);
        textureViewContainer = (RelativeLayout) findViewById(R.id.surface_container);
        topContainer = (ViewGroup) findViewById(R.id.layout_top);
        centerContainer = (ViewGroup) findViewById(R.id.layout_center);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        titleTextView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);

        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        startButton.setVisibility(VISIBLE);

        // Taps on the view body first go to interceptListener, which can consume them, and
        // otherwise toggle the controls.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interceptListener == null || !interceptListener.interceptOnClick(v)) {
                    onClickUiToggle();
                }
            }
        });

        // Starts in the stopped layout: thumbnail, play count and start button shown, bottom
        // container hidden.
        showToolView(true, 0);

    }

    /**
     * Replaces any earlier texture view so only one receives frames; the display is attached
     * later, when the new view's surface becomes available.
     */
    private void addSurfaceView() {
        if (textureViewContainer.getChildCount() > 0) {
            textureViewContainer.removeAllViews();
        }
        textureView = new ResizeTextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        textureViewContainer.addView(textureView, params);
    }



    /**
     * A null bean clears url and tag and shows the error state, but the previous videoBean field
     * is kept.
     */
    public <T extends IVideoBean>void setVideo(T videoBean) {
        if (videoBean == null) {
            this.videoUrl = "";
            this.playTag = "";
            showToolView(true, 4);
            return;
        }

        // This check must run before playTag is reassigned, because it tests whether the old video
        // is the one playing and releases it.
        if (this.videoBean != null && mediaManager.isCurrentPlay(playTag)) {
            mediaManager.relase();
            showToolView(true, 0);
        }
        this.playTag = videoBean.getId();
        this.videoBean = videoBean;
        this.videoUrl = videoBean.getVideoUrl();

        titleTextView.setText(videoBean.getTitle());
        LoadImgUtils.loadImage(thumbImageView, videoBean.getCoverUrl());

        NoNullUtils.setText(tvNormalPlayNum,videoBean.getViewNum());
        NoNullUtils.setText(tvNormalTime,videoBean.getPlayTime());
        NoNullUtils.setText(totalTimeTextView,videoBean.getPlayTime());
        NoNullUtils.setText(currentTimeTextView,"00:00");

    }

    /**
     * Stops the manager only if this view owns the current playback, but always resets the UI to
     * the stopped layout.
     */
    public void relase() {
        if (this.videoBean != null) {
            if (mediaManager.isCurrentPlay(playTag)) {
                mediaManager.relase();
                keepOff();
            }
        }
        showToolView(true, 0);
    }


    /**
     * An empty url shows the error state and a toast. State 0 for this url and tag means a fresh
     * start: show loading, add a new surface, tag the manager and report the play to the server,
     * then toggle.
     */
    public void playOrPause() {
        if (TextUtils.isEmpty(videoUrl)) {
            showToolView(true, 4);
            AlyToast.show("无效的播放地址");
            return;
        }
        if (mediaManager.getState(videoUrl, playTag) == 0) {
            showToolView(true, 1);

            addSurfaceView();
            mediaManager.setPalyTag(playTag);
            if(videoBean!=null&&!TextUtils.isEmpty(videoBean.getPostId())){
                playNotifNet(videoBean.getPostId());
            }

        }

        MediaManager.getInstance().palyOrPause(videoUrl, this);

    }

    /**
     * Sends a POST with the login token; the listener overrides nothing, so the response is not
     * handled here.
     */
    private static void playNotifNet(String postId) {
        RequestParem parem=JavaRequestParem.post(UrlAddress.getPlayVideoUrl(postId)).put("token", Constant.getLoginToken());
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<String>(String.class) {
        });
    }

    /**
     * The casts here and in keepOff require the view's context to be an Activity, otherwise a
     * ClassCastException is thrown.
     */
    private void keepOn() {
        ((Activity) getContext()).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void keepOff() {
        ((Activity) getContext()).getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Marks fullscreen, takes over the manager's playback when its url matches, then asks the
     * manager to start.
     */
    public void fullScrren() {
        setIsFullScrren(true);

        continueLastSameVideo();

        MediaManager.getInstance().start();

    }

    /**
     * Adopts playback only when the manager plays the same url under a non-empty tag. The bean id
     * is rewritten to that tag so later isCurrentPlay checks match, then the UI is synced to the
     * manager's state and a new surface is added.
     */
    public void continueLastSameVideo() {
        if (this.videoBean != null && mediaManager.isSameUrl(videoUrl) && !TextUtils.isEmpty(mediaManager.getPalyTag())) {
            isContinueLastSameVideo = true;

            videoBean.setId(mediaManager.getPalyTag());
            playTag = mediaManager.getPalyTag();
            mediaManager.setIUIChangeLisentner(this);
            int state=mediaManager.getState();
            showToolView(true, state);
            delayHide(state);
            addSurfaceView();
        }
    }

    public void setInterceptListener(InterceptListener listener) {
        this.interceptListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The most recent view to get its surface becomes both the manager's display and its UI
        // listener.
        mSurface = new Surface(surface);

        mediaManager.setDisplay(mSurface);
        mediaManager.setIUIChangeLisentner(this);
        int state=mediaManager.getState();
        showToolView(true, state);
        delayHide(state);
        LogUtils.e("VideoView","   onSurfaceTextureAvailable");

    }
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtils.e("VideoView","   onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surface.release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // The released surface is taken from the shared MediaManager, inline or fullscreen, so
        // playback is never left drawing to it.
        mediaManager.setDisplay(null);


        LogUtils.e("VideoView","   onSurfaceTextureDestroyed");
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onClick(View v) {
        if (interceptListener != null && interceptListener.interceptOnClick(v)) {
            return;
        }

        int i = v.getId();
        if (i == R.id.start) {
            playOrPause();
        } else if (i == R.id.fullscreen) {
            // The display is detached before switching screens, so the view that appears next can
            // attach its own surface.
            mediaManager.setDisplay(null);
            if (isFullScrren) {
                ((Activity) getContext()).finish();
            } else {
                // Set before startActivity, so onVisibilityChanged sees it when this view is
                // hidden.
                isToFullScrren = true;
                Intent intent = new Intent(getContext(), FullScreenVideoActivity.class);
                intent.putExtra("videoBean", videoBean);
                getContext().startActivity(intent);
            }
        } else if (i == R.id.back) {
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void onStateChange(int state) {
        showToolView(true, state);
    }

    @Override
    public void onVideoSizeChange(int mVideoWidth, int mVideoHeight) {
        // textureView stays null until addSurfaceView has run once.
        if (textureView != null) {
            textureView.requestLayout(mVideoWidth, mVideoHeight);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        progressBar.setSecondaryProgress(percent);
    }

    @Override
    public void onProgressChange(int progress, String currentTime, String totalTime) {
        // Only visible widgets are updated; hidden ones catch up on a later tick.
        if (progressBar.getVisibility() == VISIBLE) {
            progressBar.setProgress(progress);
            currentTimeTextView.setText(currentTime);
            totalTimeTextView.setText(totalTime);
        }
        if (bottomProgressBar.getVisibility() == VISIBLE) {
            bottomProgressBar.setProgress(progress);
        }
    }

    @Override
    public String getTotalTime() {
        // Returns an empty string when no bean is set.
        return videoBean != null ? videoBean.getPlayTime() : "";
    }

    //点击ui 的VISIABel GONE
    private void onClickUiToggle() {
                // Taps are ignored while loading and start playback when stopped. Otherwise the
                // controls toggle and the hide timer restarts; for example, in state 2 with the
                // top bar hidden, visable becomes true, the controls show and a hide is scheduled
                // 2500 ms later.
                int state=mediaManager.getState(videoUrl, playTag);
        if (state == 1) {
            return;
        }
        if (state == 0) {
            playOrPause();
        } else {
            boolean visable = !(topContainer.getVisibility() == VISIBLE);
            showToolView(visable, state);
            handler.removeCallbacksAndMessages(null);
            if (visable) {
                delayHide(state);
            }
        }
    }


    /**
     * The state is captured when the hide is scheduled, so the hide reruns that state's branch;
     * for state 2 this calls keepOn again.
     */
    private void delayHide(final int state) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToolView(false, state);
            }
        }, 2500);

    }

    public void setIsFullScrren(boolean isFullScrren) {
        this.isFullScrren = isFullScrren;
        if (isFullScrren) {
            fullscreenButton.setImageResource(R.drawable.mp_shrink);
        }
    }

    // state: 0 stop, 1 loading, 2 playing, 3 pause, 4 error, 5 completed, 6 show ui
    private void showToolView(boolean visiable, int state) {
        // Each case sets the start icon and the screen-on flag; the visibility rules below apply
        // to every state.
        switch (state) {
            case 0:
            // Unknown codes fall into the stop branch, which cancels hides, removes the texture
            // view and zeroes both progress bars.
            default: {
                handler.removeCallbacksAndMessages(null);
                startButton.setImageResource(R.drawable.mp_click_play_selector);
                if (textureViewContainer.getChildCount() > 0) {
                    textureViewContainer.removeAllViews();
                }

                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                bottomProgressBar.setProgress(0);
                break;
            }
            case 5: {
                keepOff();
                handler.removeCallbacksAndMessages(null);
                startButton.setImageResource(R.drawable.mp_click_play_selector);
                progressBar.setProgress(0);
                bottomProgressBar.setProgress(0);
                currentTimeTextView.setText("00:00");
                break;
            }
            case 2: {
                keepOn();
                startButton.setImageResource(R.drawable.mp_click_pause_selector);
                break;
            }
            case 3: {
                keepOff();
                startButton.setImageResource(R.drawable.mp_click_play_selector);
                break;
            }
            case 4: {
                keepOff();
                startButton.setImageResource(R.drawable.mp_click_error_selector);
                break;
            }
            case 1: {
                break;
            }
            case 6: {
                delayHide(state);
                break;
            }

        }

        // For example, state 0 with visiable true shows the top bar, center, thumbnail and play
        // count, and hides the bottom container and the thin bottom bar.
        setVisable(topContainer, visiable);
        setVisable(backButton, isFullScrren);
        setVisable(centerContainer, visiable);
        // The loading spinner and the start button swap places, so exactly one of them shows.
        setVisable(loadingProgressBar, state == 1);
        setVisable(startButton, state != 1);
        setVisable(bottomContainer, visiable && state != 0);
        // The thin bar appears only when the controls are hidden and the view is inline.
        setVisable(bottomProgressBar, !visiable && !isFullScrren);
        setVisable(thumbImageView, state == 0||state == 5);
        setVisable(llNormal, state == 0);
    }

    /**
     * Uses GONE, so hidden views give up their layout space; a null view is ignored.
     */
    private void setVisable(View view, boolean visable) {
        if (view == null) {
            return;
        }
        if (visable) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach, a view that adopted another view's playback leaves it running; otherwise it
        // releases only playback it owns.
        if (!isContinueLastSameVideo) {
            if (mediaManager.isCurrentPlay(playTag)) {
                relase();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls from onProgressChange also reach here, so only user drags
        // seek.
        if (!fromUser) {
            return;
        }
        if (mediaManager.isCurrentPlay(playTag)) {
            mediaManager.setProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding pauses owned playback unless the view is moving to fullscreen or adopted its
        // playback; becoming visible clears the fullscreen-transition flag.
        if (visibility == VISIBLE) {
            isToFullScrren = false;
        }else {
            if(mediaManager.isCurrentPlay(playTag)&&!isContinueLastSameVideo&&!isToFullScrren){
                mediaManager.pause();
            }
        }
    }

    /**
     * Return true to consume a click before this view handles it; the check applies to both the
     * body tap and the button clicks.
     */
    public interface InterceptListener {
        boolean interceptOnClick(View view);
    }
}
