/*
 * A lazily created, process-wide player of sound effects. getInstance uses double-checked locking
 * on a volatile field and builds from the application context, so the first caller's context
 * decides the AudioManager and later contexts are ignored. play does nothing when no AudioManager
 * was obtained.
 */
package ru.pelraro.util.sound;

import android.content.Context;
import android.media.AudioManager;

/**
 * Plays interface sounds through the system's sound effects, so they follow the user's "touch
 * sounds" setting and volume.
 */
public class SoundService {

    private static volatile SoundService instance;

    private final AudioManager audioManager;

    private SoundService(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static SoundService getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundService.class) {
                if (instance == null) {
                    instance = new SoundService(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void play(Sound sound) {
        if (audioManager != null) {
            audioManager.playSoundEffect(sound.getEffectType());
        }
    }
}
