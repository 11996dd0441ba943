/*
 * Robolectric tests that drive VideoActivity from its Intent extras and read the state that the
 * shadow of its VideoView records. Each test builds the activity with "key-url" and, optionally,
 * "key-boolean". It finds the VideoView by walking the decor view tree, then moves the lifecycle,
 * sends a connectivity broadcast or advances the main looper clock, and checks the recorded path,
 * the play state, a shown dialog or whether the activity is finishing. setUp runs before each
 * test, so every activity is built after ScreenTestStart.init has had the application.
 */
package cn.com.jalmevan.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import cn.com.jalmevan.wallet.ScreenTestStart;
import cn.com.jalmevan.widget.video.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoActivityTest {

    /**
     * The application of the running test, fetched again in each setUp so no test reuses
     * another's.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before any activity is built in the test.
        ScreenTestStart.init(app);
    }

    /**
     * Depth-first search that returns the first VideoView in child order. For example, if a layout
     * holds a VideoView at child index 1, the whole subtree at index 0 is searched and yields null
     * before index 1 returns the view.
     */
    private static VideoView findVideo(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = findVideo(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a plain view, or a group with no VideoView below it; callers would then hand
        // null to shadowOf.
        return null;
    }

    /** A local movie file for key-url. */
    private File movie() throws Exception {
        // The same name each call, so repeated calls overwrite one file rather than pile up.
        File movie = new File(app.getFilesDir(), "shop.mp4");
        try (FileOutputStream out = new FileOutputStream(movie)) {
            // The bytes are never played: the shadow only records the path and the play state, so
            // the file just has to exist.
            out.write(new byte[64]);
        }
        return movie;
    }

    /** key-url names a local file: it plays at once, and with key-boolean the screen closes when it ends */
    @Test
    public void playsTheGivenLocalFileAndClosesWhenItEnds() throws Exception {
        File movie = movie();
        Intent intent = new Intent(app, VideoActivity.class)
                .putExtra("key-url", movie.getPath())
                .putExtra("key-boolean", true);
        // setup() takes the activity through create, start and resume, so playback must already be
        // started when it returns.
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity activity = controller.get();

        VideoView video = findVideo(activity.getWindow().getDecorView());
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(movie.getPath(), shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // Pausing and resuming the activity must pause and restart the video along with it.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        assertFalse(activity.isFinishing());
        // Calls the completion listener the activity set on the VideoView, as the end of the movie
        // would.
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
        // STOP is checked only after the full teardown, since finishing alone doesn't move the
        // activity through stop and destroy.
        controller.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, shadow.getCurrentVideoState());
    }

    /** wifi lost with mobile data on: the video pauses and the screen asks whether to go on watching */
    @Test
    public void mobileDataAsksBeforeWatchingOn() throws Exception {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                new Intent(app, VideoActivity.class).putExtra("key-url", movie().getPath())).setup().get();
        ShadowVideoView shadow = shadowOf(findVideo(activity.getWindow().getDecorView()));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi reported down and mobile reported up is the combination under test; both must be
        // set before the broadcast is sent.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver runs on the main looper, so without this idle the dialog and the pause
        // would not have happened yet.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != null && asked.isShowing());
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
    }

    /** without key-url nothing plays and the screen closes two seconds later */
    @Test
    public void noAddressClosesTheScreen() {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                new Intent(app, VideoActivity.class)).setup().get();
        VideoView video = findVideo(activity.getWindow().getDecorView());
        // A null path means the activity never set a video source.
        assertEquals(null, shadowOf(video).getVideoPath());
        assertFalse(activity.isFinishing());
        // Advances the looper's virtual clock by exactly the 2000 ms delay, which runs the delayed
        // finish; before this the activity is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(activity.isFinishing());
    }
}
