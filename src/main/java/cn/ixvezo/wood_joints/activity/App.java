/*
 * Application entry point. On process start it installs the logger adapter, reapplies a stored
 * language, loads the main font, and then starts or releases background music according to the
 * audio setting. It owns the one AudioPlayer for the process, and controllerAudioPlayer is public
 * so it can be called again after the audio preference changes.
 */
package cn.ixvezo.wood_joints.activity;

import android.app.Application;

import cn.ixvezo.wood_joints.utils.AudioPlayer;
import cn.ixvezo.wood_joints.utils.LanguageUtil;
import cn.ixvezo.wood_joints.utils.SharedPreferencesUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.ralriza.languagelibrary.fontometrics.Fontometrics;

public class App extends Application {

    /**
     * Created with the Application, so play and release always act on the same instance.
     */
    private AudioPlayer mAudioPlayer = new AudioPlayer();

    @Override
    public void onCreate() {
        super.onCreate();
        // Logger 2.x prints nothing until an adapter is added.
        Logger.addLogAdapter(new AndroidLogAdapter());
        // A language picked earlier applies again before any screen inflates; with none stored
        // the system's language stays.
        String language = LanguageUtil.getSPLanguage(this);
        if (!language.isEmpty()) {
            LanguageUtil.switchLanguage(this, language);
        }
        // AppTextViews take this font from their first inflation on.
        Fontometrics.updateMainTTF(this);
        // Applies the stored audio setting once at startup.
        controllerAudioPlayer();
    }

    /**
     * Plays the looped background music while the audio setting is on, and releases it when off.
     */
    public void controllerAudioPlayer() {
        if (SharedPreferencesUtils.isAudio(this)) {
            mAudioPlayer.play(this);
        } else {
            mAudioPlayer.release();
        }
    }
}
