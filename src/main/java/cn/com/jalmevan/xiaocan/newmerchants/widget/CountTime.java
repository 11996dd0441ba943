/*
 * Counts down whole seconds on a Handler, one tick each second, and reports minutes and seconds to
 * a CallBack until the count reaches zero, then calls finish. startCount begins the ticks and
 * stopCount cancels any pending one.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget;

import android.os.Handler;
import android.os.Looper;

public class CountTime {
    private Handler mHandler;
    private CallBack callBack;
    private int time;


    public CountTime(long millisInFuture, CallBack callBack) {
        this(millisInFuture, new Handler(Looper.getMainLooper()), callBack);
    }

    public CountTime(long millisInFuture, Handler handler, CallBack callBack) {
        // The cast comes before the division, so the long is narrowed to int first. For example,
        // 90500 ms gives 90 seconds.
        this.time = (int) millisInFuture / 1000;
        this.mHandler = handler;
        this.callBack = callBack;
    }


    public void startCount() {
        mHandler.postDelayed(mRunnable, 1000);
    }

    public void stopCount() {
        mHandler.removeCallbacks(mRunnable);
    }


    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            time = time - 1;
            convert();
            // The first tick comes one second after startCount. A count that starts at 0 ends
            // after that tick with finish(-1).
            if (time > 0)
                mHandler.postDelayed(this, 1000);
        }
    };

    private void convert() {
        // Hours are dropped. For example, 3725 s gives m = 125 / 60 = 2 and s = 5.
        int m = time % (60 * 60) / 60;
        int s = time % 60;
        if (callBack != null) {
            if (time > 0) {
                callBack.onTime(new StringTime(m, s));
            } else {
                stopCount();
                callBack.finish(time);
            }
        }
    }

    public interface CallBack {
         void onTime(StringTime time);

         void finish(int time);
    }


    public static class StringTime {
        private int m;
        private int s;

        public int getM() {
            return m;
        }

        public void setM(int m) {
            this.m = m;
        }

        public int getS() {
            return s;
        }

        public void setS(int s) {
            this.s = s;
        }

        public StringTime(int m, int s) {
            this.m = m;
            this.s = s;
        }
    }
}
