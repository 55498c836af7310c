/*
 * Static helper, never instantiated, that applies a color tint to a drawable.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints icons of list rows and plates.
 */
public final class Colorizer {

    private Colorizer() {
    }

    /**
     * The tint is applied in place, so every view sharing this drawable changes unless it was
     * mutated first.
     */
    public static void applyTint(Drawable drawable, @ColorInt int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
