/*
 * Keeps one MediaPlayer, rebuilt for each new url, plus a state code; every transition goes
 * through changeState to reach the single listener. palyOrPause chooses load, pause or start from
 * the url and the state. load prepares asynchronously, and onPrepared starts playback. While
 * playing, progressRunnable reports the position every PROGRESS_PERIOD ms on the main looper and
 * reschedules itself; pause, completion, error and release remove it. The surface and the play tag
 * are kept apart from the player, so a new player picks up the current surface and views can ask
 * whether they own playback.
 */
package cn.com.jalmevan.video;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import cn.com.jalmevan.utils.LogUtils;

import java.util.Locale;

/**
 * The one MediaPlayer that every VideoView shares. The view whose play tag is current gets the
 * state, size, buffering and progress changes.
 * state: 0 stop, 1 loading, 2 playing, 3 pause, 4 error, 5 completed
 */
public class MediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener {

    public static final int STATE_STOP = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_COMPLETED = 5;

    /**
     * The delay in milliseconds between two progress callbacks while playing.
     */
    private static final int PROGRESS_PERIOD = 500;

    private static MediaManager instance;

    private MediaPlayer mediaPlayer;
    private int state = STATE_STOP;
    private String url;
    /**
     * The tag of the view that owns playback. Views compare their own tag through isCurrentPlay,
     * and relase clears it.
     */
    private String palyTag;
    /**
     * Kept apart from the player so that load can attach it to each new MediaPlayer.
     */
    private Surface display;
    /**
     * Only one listener is kept. palyOrPause replaces it, so the latest caller gets every later
     * callback.
     */
    private IUIChangeLisentner iUIChangeLisentner;
    /**
     * Bound to the main looper, so progressRunnable and its onProgressChange calls run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private MediaManager() {
    }

    public static MediaManager getInstance() {
        if (instance == null) {
            synchronized (MediaManager.class) {
                if (instance == null) {
                    instance = new MediaManager();
                }
            }
        }
        return instance;
    }

    public boolean isCurrentPlay(String tag) {
        // A null or empty tag never matches, even while palyTag is null.
        return !TextUtils.isEmpty(tag) && tag.equals(palyTag);
    }

    public boolean isSameUrl(String url) {
        return !TextUtils.isEmpty(url) && url.equals(this.url);
    }

    /**
     * The state of the given video: that of the player when it plays this url for this tag, else
     * stopped.
     */
    public int getState(String url, String tag) {
        // Both must match, so when one url is shown under two tags, the one that is not playing
        // reports stopped.
        if (isSameUrl(url) && isCurrentPlay(tag)) {
            return state;
        }
        return STATE_STOP;
    }

    public int getState() {
        return state;
    }

    public void setPalyTag(String palyTag) {
        this.palyTag = palyTag;
    }

    public String getPalyTag() {
        return palyTag;
    }

    public void setIUIChangeLisentner(IUIChangeLisentner iUIChangeLisentner) {
        this.iUIChangeLisentner = iUIChangeLisentner;
    }

    public void setDisplay(Surface surface) {
        display = surface;
        if (mediaPlayer != null) {
            try {
                // A surface set before load is only stored here and attached in load; an
                // IllegalStateException from the player is logged, not thrown.
                mediaPlayer.setSurface(surface);
            } catch (IllegalStateException e) {
                LogUtils.e("MediaManager", String.valueOf(e));
            }
        }
    }

    /**
     * A new url (or a stopped, failed one) is loaded and starts once prepared; the url that plays
     * is paused, a paused or completed one goes on.
     */
    public void palyOrPause(String url, IUIChangeLisentner lisentner) {
        iUIChangeLisentner = lisentner;
        // Loading is chosen for a new url, when there is no player yet, or when the state is
        // stopped or failed. A repeat call while STATE_LOADING matches none of the branches and
        // does nothing.
        if (!isSameUrl(url) || mediaPlayer == null || state == STATE_STOP || state == STATE_ERROR) {
            load(url);
        } else if (state == STATE_PLAYING) {
            pause();
        } else if (state == STATE_PAUSE || state == STATE_COMPLETED) {
            start();
        }
    }

    private void load(String url) {
        // The old player and its progress loop go first, so at most one MediaPlayer exists.
        releasePlayer();
        // The url is recorded before setDataSource, so a failing url still counts as current. Its
        // next palyOrPause loads again, because the state is STATE_ERROR.
        this.url = url;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(url);
            if (display != null) {
                mediaPlayer.setSurface(display);
            }
            // STATE_LOADING is reported before prepareAsync, so the listener sees it before
            // onPrepared can report STATE_PLAYING.
            changeState(STATE_LOADING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("MediaManager", String.valueOf(e));
            changeState(STATE_ERROR);
        }
    }

    public void start() {
        // STATE_PLAYING is allowed, so calling start while playing just restarts the progress
        // loop.
        if (mediaPlayer != null && (state == STATE_PAUSE || state == STATE_COMPLETED || state == STATE_PLAYING)) {
            mediaPlayer.start();
            changeState(STATE_PLAYING);
            // Removing the runnable before posting it keeps exactly one progress loop running.
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressRunnable);
            changeState(STATE_PAUSE);
        }
    }

    /**
     * progress is a percentage of the whole length
     */
    public void setProgress(int progress) {
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSE || state == STATE_COMPLETED)) {
            // A duration of 200000 ms with progress 25 seeks to 50000 ms. Calls while loading,
            // stopped or failed are ignored.
            mediaPlayer.seekTo(mediaPlayer.getDuration() * progress / 100);
        }
    }

    public void relase() {
        releasePlayer();
        // With the url and tag cleared, no view matches isCurrentPlay or getState. The listener is
        // kept and receives STATE_STOP.
        url = null;
        palyTag = null;
        changeState(STATE_STOP);
    }

    private void releasePlayer() {
        // The callbacks are removed before release, so the runnable never reads a released player.
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void changeState(int state) {
        // The field is set before the listener is told, so a listener that reads getState sees the
        // new value.
        this.state = state;
        if (iUIChangeLisentner != null) {
            iUIChangeLisentner.onStateChange(state);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A prepared video always starts at once; there is no prepared-but-paused state.
        mp.start();
        changeState(STATE_PLAYING);
        handler.post(progressRunnable);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressRunnable);
        changeState(STATE_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.e("MediaManager", "onError what=" + what + " extra=" + extra);
        handler.removeCallbacks(progressRunnable);
        changeState(STATE_ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (iUIChangeLisentner != null) {
            iUIChangeLisentner.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (iUIChangeLisentner != null) {
            iUIChangeLisentner.onVideoSizeChange(width, height);
        }
    }

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop also ends by itself once the state leaves STATE_PLAYING or the player is
            // released.
            if (mediaPlayer == null || state != STATE_PLAYING) {
                return;
            }
            int duration = mediaPlayer.getDuration();
            int position = mediaPlayer.getCurrentPosition();
            // Long arithmetic keeps position * 100 from overflowing on long videos. Position 30000
            // of duration 120000 gives 25, and a duration of 0 or less gives 0.
            int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
            if (iUIChangeLisentner != null) {
                iUIChangeLisentner.onProgressChange(progress, formatTime(position), formatTime(duration));
            }
            handler.postDelayed(this, PROGRESS_PERIOD);
        }
    };

    /**
     * 65000 ms gives "01:05"
     */
    private static String formatTime(int millis) {
        // Negative input, such as an unknown duration, becomes "00:00". Minutes are not capped at
        // 59, so 3725000 ms gives "62:05".
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
