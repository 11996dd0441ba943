/*
 * Hosts a FocusVideoView with the banner controller, a loading indicator, a centre play icon and a
 * cover image, and drives the playback lifecycle. loadUrl stores the address and starts loading.
 * On the first rendered frame the cover, indicator and centre icon hide, and a one-second Timer
 * posts messages to a Handler that refreshes the time labels and seek bar. Controller callbacks
 * toggle play/pause or seek. Completion, onPause and onDestory stop the timer, stop playback and
 * drop pending handler messages. isPalying records that rendering has begun and decides whether
 * the next play request reloads or resumes.
 */
package cn.com.jalmevan.widget.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalsatra.R;

import java.util.Timer;
import java.util.TimerTask;

public class CstBannerVideoPlayer extends RelativeLayout implements IPlayType{
    private Context context;


    private FocusVideoView videoView;

    private CstBannerVideoController controller;
    private FrameLayout progressBarLayout;
    private ImageView centerPlay;
    private ImageView coverImg;

    /**
     * Handler message codes; they only need to differ from each other.
     */
    private final int MSG_HIDE_CONTROLLER = 10;
    private final int MSG_UPDATE_PLAY_TIME = 11;


    private Timer updateTimer;
    /**
     * Update tick period in milliseconds.
     */
    int TIME_UPDATE_PLAY_TIME = 1000;


    public CstBannerVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public CstBannerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CstBannerVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Instance field initialisers such as mediaControl and mHandler have already run when the
     * constructor calls init, so the controller receives a non-null callback.
     */
    private void init(Context context) {
        inflate(context, R.layout.cst_banner_video_layout, this);
        videoView = findViewById(R.id.video);
        controller = findViewById(R.id.controller);
        controller.setmMediaControl(mediaControl);
        progressBarLayout = findViewById(R.id.progressbar_layout);
        centerPlay = findViewById(R.id.center_play);
        coverImg = findViewById(R.id.cover_img);


        this.context = context;
        setOnClickListener(onClickListener);
    }

    public void showProgressBar(boolean isShow) {
        // The indicator appears only before rendering has begun, and showing it also hides the
        // centre icon; after rendering starts, any call just hides it.
        if(isShow&&!isPalying){
            centerPlay.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
        }else{
            progressBarLayout.setVisibility(View.GONE);
        }

    }

    private void stopUpdateTimer() {
        if (updateTimer != null) {
            // Nulling the field lets onInfo's null check schedule a fresh timer on the next render
            // start.
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    /**
     * Only checks the address and shows a toast when it is empty; playback addresses arrive
     * through loadUrl.
     */
    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            AlyToast.show("视频地址不能为空");
        }
    }


    /**
     * 更新视频播放时间
     */
    private void updatePlayTime() {
        // Duration and position come from the view in milliseconds and are formatted by the
        // controller.
        int duration = videoView.getDuration();
        int currentPosition = videoView.getCurrentPosition();
        controller.setTvTotalTime(duration);
        controller.setTvCurrentTime(currentPosition);
    }

    /**
     * 更新视频播放进度条
     */
    private void updatePlayProgress() {
        int duration = videoView.getDuration();
        int currentPosition = videoView.getCurrentPosition();
        int bufferPercentage = videoView.getBufferPercentage();
        // Integer percentage with the multiply done first, e.g. 30000 of 120000 gives 25.
        int progress = currentPosition * 100 / duration;
        LogUtils.e("hw-----","progress:"+progress+",loadProgress:"+bufferPercentage);
        controller.setProgressBar(progress, bufferPercentage);
    }

    /**
     * Pauses, switches the icon to play and shows the centre icon. isPalying stays true, so the
     * next toggle resumes rather than reloads.
     */
    public void pausePlay(boolean isShowController) {
        videoView.pause();
        controller.setPlayState(PLAY_STATE_PAUSE);
        showCenterPlay(true);
    }


    /**
     * Resumes the already loaded video without reloading it.
     */
    public void gpOnPlay() {
        videoView.start();
        controller.setPlayState(PLAY_STATE_PLAY);
        showCenterPlay(false);
    }


    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Stops ticking, cancels the hide message and shows the controller, resets the bar and
            // labels, resets the player, then onPause restores the cover and clears isPalying, so
            // the next tap reloads url.
            stopUpdateTimer();
            stopHideTimer(true);
            controller.playFinish(videoView.getDuration());
            mediaPlayer.reset();
            onPause();
        }
    };


    private CstBannerVideoController.MediaControlImpl mediaControl = new CstBannerVideoController.MediaControlImpl() {
        @Override
        public void onPlayTurn() {
            // Three cases: playing pauses; not yet rendered with a known address loads from the
            // start; otherwise the paused video resumes.
            if (videoView.isPlaying()) {
                pausePlay(true);
            } else if (!isPalying && url != null) {
                loadAndPlay(url, 0);
            } else {
                gpOnPlay();
            }
        }

        @Override
        public void onProgressTurn(int type, int progress) {
            if (type == PROGRESS_STATUS_TYPE_START) {
                // While the user drags, the pending hide message is removed so the bar stays
                // visible; release restarts the countdown.
                mHandler.removeMessages(MSG_HIDE_CONTROLLER);
            } else if (type == PROGRESS_STATUS_TYPE_STOP) {
                resetHideTimer();
            } else {
                int duration = videoView.getDuration();
                // Maps 0..100 onto milliseconds, e.g. 40 of 150000 seeks to 60000, and refreshes
                // the labels at once instead of waiting for the next tick.
                int allTime = duration * progress / 100;
                videoView.seekTo(allTime);
                updatePlayTime();
            }
        }


    };
    /**
     * Bound to the constructing thread's looper, so ticks posted from the Timer thread update
     * views on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MSG_UPDATE_PLAY_TIME) {
                updatePlayTime();
                updatePlayProgress();
            } else if (message.what == MSG_HIDE_CONTROLLER) {
                showOrHideController();
            }
            return false;
        }
    });


    private MediaPlayer.OnPreparedListener onPreparedListener =
            new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mp == null) return;
                    // The info listener is attached once the player is prepared, and the UI
                    // switches only on a render-start or lagging report, not on preparation
                    // itself.
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            if (what == android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || what == android.media.MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING) {
                                centerPlay.setVisibility(GONE);
                                progressBarLayout.setVisibility(GONE);
                                coverImg.setVisibility(GONE);
                                // Guards against a second timer when the info event repeats.
                                if (updateTimer == null) {
                                    resetUpdateTime();
                                }
                                isPalying = true;
                                return true;
                            }
                            return false;
                        }
                    });
                }
            };

    protected void resetUpdateTime() {
        // Runs immediately and then every TIME_UPDATE_PLAY_TIME ms on the Timer's own thread,
        // which is why it only sends a message. The field is overwritten, so any earlier timer
        // must already be stopped.
        updateTimer = new Timer();
        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_TIME);
            }
        }, 0, TIME_UPDATE_PLAY_TIME);
    }

    private void showOrHideController() {
        // When visible, the bar slides out and becomes GONE only at animation end, so it stays
        // visible while it animates. When hidden, it is made visible first and any running
        // animation is cleared before sliding in.
        if (controller.getVisibility() == VISIBLE) {
            Animation left = AnimationUtils.loadAnimation(context, R.anim.bottom_out);
            left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    controller.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            controller.startAnimation(left);
        } else {
            controller.setVisibility(VISIBLE);
            controller.clearAnimation();
            Animation bottom = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
            controller.startAnimation(bottom);
        }
    }


    private void resetHideTimer() {
        // Does nothing unless auto-hide is on; otherwise it replaces any pending hide message with
        // one due in 4000 ms.
        if (!isAutoHideController()) {
            return;
        }
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 4000);
    }

    private void stopHideTimer(boolean isShowController) {
        // Cancels the pending hide, stops any animation and sets the visibility directly.
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        controller.clearAnimation();
        controller.setVisibility(isShowController ? VISIBLE : GONE);
    }

    private boolean mAutoHideController = false;

    public boolean isAutoHideController() {
        return mAutoHideController;
    }

    /**
     * Set true only on render start in onInfo, and cleared by onPause and onDestory.
     */
    private boolean isPalying = false;

    private void loadAndPlay(String url, int time) {
        // The time argument only decides whether the indicator shows; playback always starts at 0.
        // An empty address is only logged and is still parsed.
        showProgressBar(time == 0);

        if (TextUtils.isEmpty(url)) {
            LogUtils.e("hw---------, video should not be null");
        }
        // The listener is set before setVideoURI so that preparation of this source is caught.
        videoView.setOnPreparedListener(onPreparedListener);

        videoView.setVideoURI(Uri.parse(url));
        videoView.setVisibility(View.VISIBLE);
        startPlayVideo(0);
        setFocusable(true);
    }

    private String url = null;

    public void loadUrl(String m3u8UL) {
        // Before rendering, each call stores the address and starts a fresh load; after that, the
        // call toggles play/pause and ignores the argument.
        if(!isPalying){
            url = m3u8UL;
            loadAndPlay(m3u8UL,0);
        }else{
            onClick();
        }

    }

    private void startPlayVideo(int time) {
        // The completion listener is set on every start, and a seek happens only for a positive
        // time after start.
        resetHideTimer();
        videoView.setOnCompletionListener(onCompletionListener);
        videoView.start();
        if (time > 0) {
            videoView.seekTo(time);
        }
        controller.setPlayState(PLAY_STATE_PLAY);
    }


    public void onResume() {
    }

    /**
     * Public toggle that never reloads.
     */
    public void onClick() {
        if (videoView.isPlaying()) {
            pausePlay(true);
        } else {
            gpOnPlay();
        }
    }

    /**
     * Registered on this view in init, but the body is empty, so taps on the view itself do
     * nothing here.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };


    private void showCenterPlay(boolean isShow) {
        if (isShow) {
            centerPlay.setVisibility(VISIBLE);
        } else {
            centerPlay.setVisibility(GONE);
        }
    }


    public void onPause() {
        // A full stop that also restores the pre-play UI. Stopping the timer before clearing the
        // handler drops any queued tick and hide messages.
        pausePlay(true);
        this.isPalying = false;
        if (this.videoView != null) {
            videoView.stopPlayback();
        }
        this.coverImg.setVisibility(View.VISIBLE);
        this.showProgressBar(false);
        stopUpdateTimer();
        centerPlay.setVisibility(View.VISIBLE);
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Unlike onPause, this leaves the UI untouched.
     */
    public void onDestory() {
        this.isPalying = false;
        stopUpdateTimer();
        if (this.videoView != null) {
            videoView.stopPlayback();
        }
        mHandler.removeCallbacksAndMessages(null);
    }


    public void setCoverImage(String coverUrl) {
        // Loads the cover stretched to fill the image view via LoadImgUtils.
        LoadImgUtils.loadImageAsFitXY(coverImg, coverUrl);

    }


}
