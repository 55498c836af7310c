/*
 * A factory for the mail list's sounds; each call builds a new Sound around the key-click effect.
 */
package ru.pelraro.util.sound;

import android.media.AudioManager;

/**
 * The sounds of the mail list.
 */
public final class Sounds {

    private Sounds() {
    }

    /** A mail selected or unselected in the list. */
    public static Sound selectionSound() {
        return new Sound(AudioManager.FX_KEY_CLICK);
    }
}
