/*
 * Builds a VideoView in code as the whole content of a full-screen landscape window, then passes
 * it the bean from the intent.
 */
package cn.com.jalmevan.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Shows the video that VideoView hands over in the extra "videoBean" on the whole screen and goes
 * on with the playback the shared MediaManager already has for it.
 */
public class FullScreenVideoActivity extends Activity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sensor landscape allows either landscape direction as the device turns.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        videoView = new VideoView(this);
        setContentView(videoView);
        // A missing extra gives null, which is passed on unchanged.
        IVideoBean videoBean = (IVideoBean) getIntent().getSerializableExtra("videoBean");
        videoView.setVideo(videoBean);
        videoView.fullScrren();
    }
}
