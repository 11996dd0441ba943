/*
 * Checks the audio helpers on a Robolectric device whose external storage is mounted and has room.
 * A received voice is saved under Constant.AUDIO_PATH and read back byte for byte. No path is
 * given when the card is missing or full. The send sound plays and is then released. setUp sets
 * the storage state, the free-space stats and AUDIO_PATH before every test, so each test starts
 * from a mounted card with space whatever an earlier test changed.
 */
package cn.com.jalmevan.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;

import cn.com.jalmevan.env.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioUtilsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both the mounted state and the space stats are set here, because
        // noCardOrNoRoomGivesNoPath shows that either one alone is enough to make getAudioPath
        // return null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 200 MB free on the card
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 51200, 51200);
        // AUDIO_PATH is a static field and keeps a trailing separator. savesAVoiceAndReadsItBack
        // compares it with the saved file's parent plus a separator, so dropping the separator
        // here would fail that check.
        Constant.AUDIO_PATH = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "audio").getPath() + File.separator;
    }

    /** 收到的语音存成 AUDIO_PATH 下的 userId_时间.spx，再原样读回 */
    @Test
    public void savesAVoiceAndReadsItBack() throws Exception {
        // The bytes follow i * 7 cast to a byte, so they wrap around: index 37 gives 259, which is
        // stored as 3. A truncated or shifted copy would not match this pattern.
        byte[] voice = new byte[3000];
        for (int i = 0; i < voice.length; i++) {
            voice[i] = (byte) (i * 7);
        }
        String path = AudioUtils.saveAudioResourceToFile(voice, "42");

        File file = new File(path);
        assertEquals(Constant.AUDIO_PATH, file.getParent() + File.separator);
        assertTrue(file.getName(), file.getName().matches("42_\\d+\\.spx"));
        assertArrayEquals(voice, AudioUtils.readFileToByte(path));
        assertArrayEquals(voice, AudioUtils.getFileContent(path));
        // A missing file gives null from both readers, not an exception and not an empty array.
        assertNull(AudioUtils.readFileToByte(path + ".missing"));
        assertNull(AudioUtils.getFileContent(path + ".missing"));
    }

    /** 无 SD 卡或空间不足时不给路径，也不存 */
    @Test
    public void noCardOrNoRoomGivesNoPath() {
        // One available block is far below the 200 MB of setUp, so the space check alone makes
        // getAudioPath return null while the card is still mounted.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 1, 1);
        assertNull(AudioUtils.getAudioPath("42"));

        // Space is restored before unmounting, so only the unmounted state can cause the nulls
        // that follow.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 51200, 51200);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(AudioUtils.getAudioPath("42"));
        // When no path is available, saving gives null instead of a path and throws nothing.
        assertNull(AudioUtils.saveAudioResourceToFile(new byte[]{1, 2, 3}, "42"));
    }

    /** 发消息的提示音：从 raw/send_message 开始播放，播完释放 */
    @Test
    public void playsTheSendSoundAndReleasesIt() throws Exception {
        // Every data source is reported as 200 ms long with no preparation delay, so playback ends
        // within the 300 ms idled below.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));

        ImVoicePlayUtils.getInstance().play(app);

        // The singleton's private mediaPlayer field is read by reflection to reach the player and
        // its shadow state.
        Field field = ImVoicePlayUtils.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(ImVoicePlayUtils.getInstance());
        ShadowMediaPlayer shadow = shadowOf(player);
        assertTrue(player.isPlaying());

        // Advancing the main looper 300 ms passes the 200 ms end, so completion runs and the
        // player reaches END, the state after release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
        assertFalse(shadow.isReallyPlaying());
    }
}
