/*
 * Plays a Video full screen on a black background. start loads the ad video when one is set and
 * has not finished yet, otherwise the main video. After an ad, the inner VideoView's completion
 * listener calls start again, so the main video follows. setVideo resets adPlayed and position.
 * isAdVideo records which clip is loaded so that completion can report it. wasPlaying carries the
 * playing state from onPause to onResume, and each pause shows the image ad over the video.
 */
package cn.com.jalmevan.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.com.jalmevan.utils.LoadImgUtils;

/**
 * 全屏视频播放控件：先播广告视频（{@link Video#getAdVideoUrl()}，有的话），播完再播正片；
 * 暂停时显示图片广告（{@link Video#getAdImg()}，有的话）。点击广告回调 {@link OnClickAdListener}，
 * 每段播完回调 {@link OnCompletedListener}。视频地址可以是网址，也可以是本地文件路径。
 */
public class CstVideoView extends RelativeLayout {

    private final VideoView videoView;
    private final MediaController mediaController;
    private final TextView adHint;
    private final ImageView adImg;
    private final AudioManager audioManager;
    private Video video;
    /**
     * True while the loaded clip is the ad video. start sets it, and the completion listener reads
     * it to report which clip ended and whether to go on to the main video.
     */
    private boolean isAdVideo;
    /**
     * Set once the ad video has finished, so the next start picks the main video; setVideo clears
     * it so that a new Video plays its ad again.
     */
    private boolean adPlayed;
    /**
     * Whether onResume should restart playback. It is ORed in onPause, so a second pause while
     * already paused (onHomePress, then onPause) does not forget that the video was playing;
     * onResume clears it.
     */
    private boolean wasPlaying;
    /**
     * Playback position in milliseconds, saved by onPause and sought to by onResume; start sets it
     * back to 0.
     */
    private int position;
    private OnCompletedListener onCompletedListener;
    private OnClickAdListener onClickAdListener;

    public CstVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        videoView = new VideoView(context);
        LayoutParams vp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        vp.addRule(CENTER_IN_PARENT);
        addView(videoView, vp);
        mediaController = new MediaController(context);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        // density turns the dp sizes below into pixels; at density 3 the padding 8 becomes 24 px
        // and the 240x160 image ad box becomes 720x480 px.
        float density = getResources().getDisplayMetrics().density;
        adHint = new TextView(context);
        adHint.setTextColor(Color.WHITE);
        adHint.setBackgroundColor(0x80000000);
        adHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        adHint.setPadding((int) (8 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density));
        adHint.setText("广告");
        // Hidden until start loads an ad video.
        adHint.setVisibility(GONE);
        LayoutParams hp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hp.addRule(ALIGN_PARENT_TOP);
        hp.addRule(ALIGN_PARENT_RIGHT);
        hp.topMargin = (int) (16 * density);
        hp.rightMargin = (int) (16 * density);
        addView(adHint, hp);

        adImg = new ImageView(context);
        adImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Hidden until showImgAd finds an ad image during a pause.
        adImg.setVisibility(GONE);
        LayoutParams ip = new LayoutParams((int) (240 * density), (int) (160 * density));
        ip.addRule(CENTER_IN_PARENT);
        addView(adImg, ip);

        // Tapping the ad label reports a video ad click; start shows the label only while the ad
        // clip is loaded.
        adHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickAdListener != null) {
                    onClickAdListener.onClickVideoAd();
                }
            }
        });
        adImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickAdListener != null) {
                    onClickAdListener.onClickImgAd();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The flag is copied before the listener runs. The reported value and the branch
                // below both describe the clip that just ended, even if the listener calls start
                // or setVideo.
                boolean ad = isAdVideo;
                if (onCompletedListener != null) {
                    onCompletedListener.onCompleted(ad);
                }
                if (ad) {
                    // 广告播完接着播正片
                    adPlayed = true;
                    // adPlayed must already be true here, or start would pick the ad video again
                    // and replay it endlessly.
                    start();
                }
            }
        });
    }

    /**
     * Only stores the video and resets the ad and position state. Nothing new plays until start is
     * called, and a clip already loaded in the VideoView carries on.
     */
    public void setVideo(Video video) {
        this.video = video;
        this.adPlayed = false;
        this.position = 0;
    }

    /**
     * 开始播放：没播过的广告视频先播，然后是正片
     */
    public void start() {
        if (video == null) {
            return;
        }
        String url;
        // The ad is chosen only when its URL is non-empty and it has not finished. With an ad URL
        // and adPlayed false, the ad plays first; its completion sets adPlayed, so the second
        // start reaches the main URL.
        if (!adPlayed && !TextUtils.isEmpty(video.getAdVideoUrl())) {
            isAdVideo = true;
            url = video.getAdVideoUrl();
        } else {
            isAdVideo = false;
            url = video.getVideoUrl();
        }
        // An empty URL for the chosen clip leaves the current playback and the views as they are.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The ad label shows only for the ad clip, and any image ad left from a previous pause is
        // hidden.
        adHint.setVisibility(isAdVideo ? VISIBLE : GONE);
        adImg.setVisibility(GONE);
        Uri uri = Uri.parse(url);
        // A string with no scheme, such as a plain file path, goes to setVideoPath; one with a
        // scheme, such as an http address, is passed as a Uri.
        if (uri.getScheme() == null) {
            videoView.setVideoPath(url);
        } else {
            videoView.setVideoURI(uri);
        }
        // A fresh clip starts from its beginning, so any position saved earlier is dropped.
        position = 0;
        videoView.start();
    }

    public void onPause() {
        wasPlaying = wasPlaying || videoView.isPlaying();
        // The position is read before pausing, so onResume can seek back to this point.
        position = videoView.getCurrentPosition();
        videoView.pause();
        showImgAd();
    }

    public void onResume() {
        // Resumes only when playback was running at the pause; a video that was already paused
        // stays paused, with the image ad still up.
        if (wasPlaying) {
            adImg.setVisibility(GONE);
            // Position 0 means nothing was saved or the clip was at its start, so no seek is made.
            if (position > 0) {
                videoView.seekTo(position);
            }
            videoView.start();
            wasPlaying = false;
        }
    }

    public void onHomePress() {
        onPause();
    }

    public void onDestory() {
        videoView.stopPlayback();
    }

    /**
     * Only requests a new layout, so the children are measured again against the new size.
     */
    public void onConfigurationChanged() {
        requestLayout();
    }

    private void showImgAd() {
        // The image loads through LoadImgUtils into adImg; with no image URL the ad stays hidden.
        if (video != null && !TextUtils.isEmpty(video.getAdImg())) {
            LoadImgUtils.loadImage(adImg, video.getAdImg());
            adImg.setVisibility(VISIBLE);
        }
    }

    public void adjustRaise() {
        adjust(AudioManager.ADJUST_RAISE);
    }

    public void adjustLower() {
        adjust(AudioManager.ADJUST_LOWER);
    }

    public void adjustMute() {
        adjust(AudioManager.ADJUST_TOGGLE_MUTE);
    }

    private void adjust(int direction) {
        if (audioManager != null) {
            // All three volume methods step the music stream, and FLAG_SHOW_UI makes the system
            // show its volume panel for each step.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
        }
    }

    public void setOnCompletedListener(OnCompletedListener onCompletedListener) {
        this.onCompletedListener = onCompletedListener;
    }

    public void setOnClickAdListener(OnClickAdListener onClickAdListener) {
        this.onClickAdListener = onClickAdListener;
    }

    public interface OnCompletedListener {
        /**
         * @param isAdVideo 播完的是不是广告视频
         */
        void onCompleted(boolean isAdVideo);
    }

    /**
     * onClickImgAd comes from the image ad shown during a pause, onClickVideoAd from the ad label
     * shown while the ad video plays.
     */
    public interface OnClickAdListener {
        void onClickImgAd();

        void onClickVideoAd();
    }
}
