/*
 * Wraps the activity's audio service, settings resolver and window to read and set the
 * music-stream volume and the screen brightness. Each getter returns a fixed fallback when its
 * service is missing, and each setter then does nothing, so the class also works with a null
 * activity.
 */
package cn.com.jalmevan.widget.video;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * @desc: 调节工具类
 */
public class AdjustUtils {
    private AudioManager mAudioManager;
    private Window mWindow;
    private ContentResolver mContentResolver;
    /**
     * A null activity leaves all three fields null, and every method checks for that before use.
     */
    public AdjustUtils(Activity activity){
        if(activity != null){
            mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            mContentResolver = activity.getContentResolver();
            mWindow = activity.getWindow();
        }
    }
    public void adjustVolum(int volum){
        if (mAudioManager == null) {
            return ;
        }
        // Clamps the request into 0..max. For example, with a maximum of 15, a request of 20 sets
        // 15 and -3 sets 0. Flag 0 asks for no volume UI.
        if (volum > getMaxVolume()) {
            volum = getMaxVolume();
        }else if (volum < 0) {
            volum = 0;
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volum, 0);
    }

    public void adjustRaise(){
        if (mAudioManager == null) {
            return ;
        }
        // Moves the music stream one platform step up, and FLAG_PLAY_SOUND plays the feedback
        // sound.
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
    }

    public void adjustLower(){
        if (mAudioManager == null) {
            return ;
        }
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
    }

    public int getMaxVolume(){
        if (mAudioManager == null) {
            return 10;
        }
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getCurrerntVolume(){
        if (mAudioManager == null) {
            return 5;
        }
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxBright(){
        return 255;
    }

    /**
     * Returns 127 both when there is no resolver and when the setting is not found.
     */
    public int getCurrentBright(){
        if(mContentResolver == null){
            return 127;
        }

        int bright = 127;
        try {
            bright = Settings.System.getInt(mContentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return bright;
    }

    /**
     * Values below 20 are raised to 20. The value is written to the system setting and also
     * applied to this window as a fraction of 255, so 51 becomes 0.2.
     */
    public void adjustBright(int bright){
        if(mContentResolver == null || mWindow == null){
            return;
        }
        if (bright < 20) {
            bright = 20;
        }
        Settings.System.putInt(mContentResolver, Settings.System.SCREEN_BRIGHTNESS, bright);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.screenBrightness = bright / 255.0F;
        mWindow.setAttributes(params);

    }

}
