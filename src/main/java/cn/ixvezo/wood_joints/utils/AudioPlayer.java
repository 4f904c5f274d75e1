package cn.ixvezo.wood_joints.utils;

import android.content.Context;
import android.media.MediaPlayer;

import cn.ixvezo.wood_joints.R;

/**
 * Loops the bundled background sound by restarting it from the completion listener. play() does
 * nothing while the sound is playing. Otherwise it frees any old player and creates a new one.
 * release() drops the player, which also ends the loop.
 */
public class AudioPlayer {

    private MediaPlayer mPlayer;

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void play(Context c) {
        if (mPlayer == null || !mPlayer.isPlaying()) {
            release();
            mPlayer = MediaPlayer.create(c, R.raw.bg_sound);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mPlayer.start();
                }
            });
            mPlayer.start();
        }
    }
}
