/*
 * Plays short prompt sounds for scan success, new order and refund from one shared SoundPool, held
 * by a single enum instance.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.media.AudioAttributes;
import android.media.SoundPool;

import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.XiaoCanAPP;

/**
 * Enum singleton; the sound pool is built and the sounds are loaded when INSTANCE is first touched.
 */
public enum  PlayVoiceManager {
    INSTANCE;
    private SoundPool mScanVoicePool;
    private int scanSuccessSoundId;
    private int newOrderSoundId;
    private int refundOrderSoundId;
    /**
     * Has no body; calling it only forces INSTANCE, and so the constructor, to run before a sound
     * is first needed.
     */
    public void init(){}

    private PlayVoiceManager(){
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        mScanVoicePool = new SoundPool.Builder()
                .setMaxStreams(100)
                .setAudioAttributes(attributes)
                .build();
        scanSuccessSoundId = mScanVoicePool.
                load(XiaoCanAPP.getInstance(),R.raw.voice_scan_success,1);
        // The push prompts share the pool, loaded here as well.
        newOrderSoundId = mScanVoicePool.load(XiaoCanAPP.getInstance(), R.raw.voice_new_order, 1);
        refundOrderSoundId = mScanVoicePool.load(XiaoCanAPP.getInstance(), R.raw.voice_refund_order, 1);
    }

    public void playScanSuccessVoice(){
        // autoPause pauses every stream this pool is playing, so a new prompt cuts off any earlier
        // one instead of overlapping it.
        mScanVoicePool.autoPause();
        // The arguments are left and right volume 1, priority 0, loop 0 for a single play, and
        // rate 1 for normal speed.
        mScanVoicePool.play(scanSuccessSoundId,1,1,0,0,1);
    }

    public void playNewOrderHintVoice(){
        mScanVoicePool.autoPause();
        mScanVoicePool.play(newOrderSoundId,1,1,0,0,1);
    }

    public void playRefundOrderVoice(){
        mScanVoicePool.autoPause();
        mScanVoicePool.play(refundOrderSoundId,1,1,0,0,1);
    }
}
