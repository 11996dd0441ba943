/*
 * Shared integer codes for seek-drag phases and play/pause state, used by the controller and
 * player.
 */
package cn.com.jalmevan.widget.video;

public interface IPlayType {

    int PROGRESS_STATUS_TYPE_START = 3;
    int PROGRESS_STATUS_TYPE_DOING = 4;
    int PROGRESS_STATUS_TYPE_STOP = 5;
    int PLAY_STATE_PLAY = 1;
    int PLAY_STATE_PAUSE = 2;
}
