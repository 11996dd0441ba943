/*
 * Inflates a bar with a play/pause button, a seek bar and current/total time labels, and forwards
 * user input to one MediaControlImpl callback set by the host. Seek-bar drag start, user-driven
 * moves and drag end are reported as the start, doing and stop types, and only the doing type
 * carries the 0..100 position. The host pushes state back through setPlayState, the time setters,
 * setProgressBar and playFinish.
 */
package cn.com.jalmevan.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.jalsatra.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CstBannerVideoController extends FrameLayout implements IPlayType, SeekBar.OnSeekBarChangeListener, View.OnClickListener{
    private ImageView ivPlay;
    private ImageView ivPause;
    private TextView tvCurrentTime;
    private TextView tvTotalTime;
    private SeekBar seekBar;
    private ImageView centerPlay;
    private RelativeLayout controllerLayout;
    public CstBannerVideoController(Context context) {
        super(context);
        init(context);
    }

    public CstBannerVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CstBannerVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Run by every constructor. The layout must contain these ids, and the view with the pause id
     * is kept as ivPlay and is the only click target wired here.
     */
    private void init(Context context){
        inflate(context, R.layout.cst_banner_video_controller,this);

        seekBar =  findViewById(R.id.media_controller_progress);
        controllerLayout =  findViewById(R.id.click_layout);
        tvCurrentTime = findViewById(R.id.current_time);
        tvTotalTime =  findViewById(R.id.total_time);
        ivPlay = findViewById(R.id.pause);

        seekBar.setOnSeekBarChangeListener(this);
        ivPlay.setOnClickListener(this);
    }

    /**
     * Callback the host player implements; progress is 0..100 for the doing type and 0 otherwise.
     */
    public interface MediaControlImpl {
        void onPlayTurn();                      //播放按钮点击
        void onProgressTurn(int type, int progress);  //进度调整
    }

    private MediaControlImpl mediaControl;
    public void setmMediaControl(MediaControlImpl mediaControl){
        this.mediaControl = mediaControl;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user-driven moves are forwarded, so setProgressBar's own updates do not seek the
        // player back.
        if (fromUser) {
            if(mediaControl != null){
                mediaControl.onProgressTurn(PROGRESS_STATUS_TYPE_DOING, progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Start and stop send progress 0; the host uses them only to hold and restart the
        // auto-hide countdown.
        if(mediaControl != null){
            mediaControl.onProgressTurn(PROGRESS_STATUS_TYPE_START, 0);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(mediaControl != null){
            mediaControl.onProgressTurn(PROGRESS_STATUS_TYPE_STOP, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the pause id is handled; mediaControl must be set before the first tap.
        int id = v.getId();
        if (id == R.id.pause) {
            //播放按钮点击
            mediaControl.onPlayTurn();

        }
    }

    //设置播放状态
    public void setPlayState(int state) {
        // Shows the play drawable while paused and the pause drawable otherwise, so the icon shows
        // what a tap will do.
        ivPlay.setImageResource(state == PLAY_STATE_PAUSE ? R.drawable.video_play : R.drawable.video_pause);
    }

    //设置总时长
    public void setTvTotalTime(long totalSecond) {
        // The slash prefix lets the total read after the current time, e.g. "02:05" then "/04:10".
        tvTotalTime.setText("/" + getPlayTime(totalSecond));
    }
    //播放过程实时设置当前播放时间（毫秒）
    public void setTvCurrentTime(long currentTime) {
        tvCurrentTime.setText(getPlayTime(currentTime));
    }
    private String getPlayTime(long time) {
        // Zero or negative times show "00:00" without formatting.
        return (time > 0) ? formatPlayTime(time) : "00:00";
    }
    /**
     * The value goes into Date as milliseconds and is printed as minutes and seconds, e.g. 125000
     * gives "02:05".
     */
    private String formatPlayTime(long time) {
        String formatStr;
        if (time < 1 * 60 * 60) {
            formatStr = "mm:ss";
        } else if (time == 60 * 60) {
            formatStr = "mm:ss";
        } else {
            formatStr = "mm:ss";
        }
        SimpleDateFormat fmt = new SimpleDateFormat(formatStr);

        return fmt.format(new Date(time));
    }

    public void setProgressBar(int progress, int loadProgress) {
        // Both values are clamped to 0..100, e.g. 130 becomes 100 and -5 becomes 0; the primary
        // track shows played progress and the secondary shows buffered progress.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        if (loadProgress < 0) {
            loadProgress = 0;
        } else if (loadProgress > 100) {
            loadProgress = 100;
        }
        seekBar.setProgress(progress);
        seekBar.setSecondaryProgress(loadProgress);
    }

    /**
     * Resets the bar and current label to zero, shows the given total and switches the button to
     * the play icon.
     */
    public void playFinish(int allTime) {
        seekBar.setProgress(0);
        setTvCurrentTime(0);
        setTvTotalTime(allTime);

        setPlayState(PLAY_STATE_PAUSE);
    }

}
