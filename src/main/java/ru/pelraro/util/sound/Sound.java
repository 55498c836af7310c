/*
 * Wraps one AudioManager sound-effect constant, which SoundService passes straight to
 * playSoundEffect.
 */
package ru.pelraro.util.sound;

/**
 * A short interface sound: one of the system's sound effects (AudioManager.FX_*).
 */
public class Sound {

    private final int effectType;

    public Sound(int effectType) {
        this.effectType = effectType;
    }

    public int getEffectType() {
        return effectType;
    }
}
