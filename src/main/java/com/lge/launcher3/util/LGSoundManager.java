/*
 * Plays the launcher's sounds through one process-wide AudioManager. Each SoundType maps to a
 * system sound effect, which AudioManager plays only while the user's touch sounds are on.
 */
package com.lge.launcher3.util;

import android.content.Context;
import android.media.AudioManager;

/** The launcher's UI sounds, played as the system's sound effects when touch sounds are on. */
public class LGSoundManager {

    public enum SoundType {
        /** An item left the home screen. */
        SOUND_INDEX_REMOVE(AudioManager.FX_KEYPRESS_DELETE),
        /** An app is on its way to be uninstalled or disabled. */
        SOUND_INDEX_UNINSTALL(AudioManager.FX_KEYPRESS_RETURN);

        /**
         * One of AudioManager's FX_ effect constants, passed unchanged to playSoundEffect.
         */
        final int mEffect;

        SoundType(int effect) {
            mEffect = effect;
        }
    }

    private static LGSoundManager sInstance;
    private final AudioManager mAudioManager;

    public static synchronized LGSoundManager getInstance(Context context) {
        if (sInstance == null) {
            // The application context keeps the singleton from holding an activity.
            sInstance = new LGSoundManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private LGSoundManager(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void play(SoundType type) {
        mAudioManager.playSoundEffect(type.mEffect);
    }
}
