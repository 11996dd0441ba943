/*
 * A text view that counts down whole steps on a Handler. onStartCountDown disables the view and
 * sends the first message. Each message shows the remaining count, schedules the next message
 * after interval milliseconds and decrements the count. When the count reaches zero, the view
 * resets through initState. The listener is told of the start, of each tick and of the stop.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CstCountDownTextView extends AppCompatTextView {
    private final int SEND_CODE = 1;
    private int maxTime = 60;
    private int interval = 1000;
    private int currentTime = 60;
    private String startText = "获取验证码";
    private OnCountDownListener onCountDownListener;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEND_CODE) {
                    // Text is set before the decrement: from 60 the view shows 60 down to 1, and
                    // the 61st message finds 0, resets the view and calls onStop, about 60
                    // intervals after the start.
                    if (currentTime <= 0) {
                        stopCountDown();
                        setText(startText);
                        if (onCountDownListener != null) {
                            onCountDownListener.onStop();
                        }
                    } else {
                        startCountDown();
                        currentTime--;
                    }
                } 
            }
    };

    public CstCountDownTextView(Context context) {
        super(context);
    }

    public CstCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        // Sets both values, so the next countdown starts from the new maximum; a value set with
        // setCurrentTime alone is overwritten by initState at the next stop.
        setCurrentTime(maxTime);
        this.maxTime = maxTime;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int second) {
        // Takes seconds and stores milliseconds, so 2 becomes 2000, and getInterval returns
        // milliseconds.
        this.interval = second*1000;
    }

    public String getStartText() {
        return startText;
    }

    public void setStartText(String startText) {
        this.startText = startText;
    }

    public void onStartCountDown() {
        setEnabled(false);
        // This check keeps a second call during a countdown from starting a parallel chain of
        // ticks, though onStart still fires on every call.
        if (!handler.hasMessages(SEND_CODE)) {
            handler.sendEmptyMessage(SEND_CODE);
        }
        if (onCountDownListener != null) {
            onCountDownListener.onStart();
        }
    }

    public void onStopCountDown() {
        stopCountDown();
    }

    private void stopCountDown() {
        initState();
    }

    private void startCountDown() {
        setText(currentTime + "秒");
        handler.sendEmptyMessageDelayed(SEND_CODE, interval);
        if (onCountDownListener != null) {
            onCountDownListener.onCountDowning(currentTime);
        }
    }

    /**
     * Removes pending ticks and restores currentTime to maxTime, so a stopped countdown restarts
     * from the full count and the view can be tapped again.
     */
    public void initState() {
        handler.removeMessages(SEND_CODE);
        currentTime = maxTime;
        setEnabled(true);
        setText(startText);
    }


    public interface OnCountDownListener {
        void onStart();

        void onStop();

        void onCountDowning(int count);
    }

}
