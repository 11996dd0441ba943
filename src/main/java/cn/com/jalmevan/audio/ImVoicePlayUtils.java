/*
 * Plays the bundled send_message sound through a lazily created shared instance. Each play call
 * builds a new MediaPlayer, keeps it in the field and releases it from that player's own
 * completion listener.
 */
package cn.com.jalmevan.audio;

import android.content.Context;
import android.media.MediaPlayer;

import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalsatra.R;

/**
 * Mp3
 */

public class ImVoicePlayUtils {

    private MediaPlayer mediaPlayer;

    private static ImVoicePlayUtils instance;

    private ImVoicePlayUtils() {

    }

    public static ImVoicePlayUtils getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (ImVoicePlayUtils.class) {
                if (instance == null) {
                    instance = new ImVoicePlayUtils();
                }
            }
        }
        return instance;
    }


    public void play(Context mContext) {
        try {
            // A create failure, including a null player, lands in the catch and is only logged, so
            // no sound plays.
            mediaPlayer = MediaPlayer.create(mContext, R.raw.send_message);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != null) {
                        mp.release();
                    }
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("mp3", e);

        }
    }

    private String getSendVoice() {
        return "file:///android_asset/send_message.mp3";
    }

}
