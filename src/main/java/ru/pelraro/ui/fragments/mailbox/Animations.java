/*
 * Static check against the system's global animator duration scale.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the device plays animations (the system's animator duration scale is not off).
 */
public final class Animations {

    private Animations() {
    }

    public static boolean isAnimationEnabled(Context context) {
        // A null context counts as disabled, and a missing setting counts as 1. Any nonzero scale,
        // for example 0.5, counts as enabled.
        return context != null && Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
    }
}
