/*
 * MediaManager holds one implementation at a time and replaces it on each palyOrPause.
 */
package cn.com.jalmevan.video;

/**
 * MediaManager's calls back to the view that shows the current video.
 * state: 0 stop, 1 loading, 2 playing, 3 pause, 4 error, 5 completed
 */
public interface IUIChangeLisentner {

    void onStateChange(int state);

    void onVideoSizeChange(int mVideoWidth, int mVideoHeight);

    void onBufferingUpdate(int percent);

    /**
     * progress is a whole percent of the duration; it is 0 while the duration is unknown.
     */
    void onProgressChange(int progress, String currentTime, String totalTime);

    String getTotalTime();
}
