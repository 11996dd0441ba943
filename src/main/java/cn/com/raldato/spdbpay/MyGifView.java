/*
 * Plays a looping animated image decoded once from R.drawable.loading. Each onDraw picks the frame
 * from the elapsed uptime, draws it relative to XiaoPuPayActivity's screen size, and invalidates
 * to request the next frame.
 */
package cn.com.raldato.spdbpay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class MyGifView extends View {
    private long startTime;
    private Movie movie;

    public MyGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        movie = Movie.decodeStream(getResources().openRawResource(R.drawable.loading));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long curTime = SystemClock.uptimeMillis();

        // Zero marks that nothing has been drawn yet, so the first frame sets the time origin.
        if (startTime == 0) {
            startTime = curTime;
        }

        if (movie != null) {
            int duration = movie.duration();
            // Example: duration 1000 ms after 2500 ms elapsed gives frame time 500, which makes
            // the animation loop.
            int relTime = (int) ((curTime - startTime) % duration);

            movie.setTime(relTime);
            movie.draw(canvas, XiaoPuPayActivity.screenWidth/2-70, XiaoPuPayActivity.screenHeight/2-70);
            invalidate();
        }
    }
}
