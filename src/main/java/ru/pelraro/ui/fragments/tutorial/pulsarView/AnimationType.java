/*
 * Subclasses give the view's side in pixels, the length of one repeat in milliseconds, and a
 * drawing for each progress value; PulsarBorderType builds the ring subclass from a colour.
 */
package ru.pelraro.ui.fragments.tutorial.pulsarView;

import android.content.Context;
import android.graphics.Canvas;

/**
 * How a pulsar view draws one moment (progress 0..1) of its pulse around its centre.
 */
public abstract class AnimationType {

    public abstract int getSize();

    public abstract long getDuration();

    public abstract void draw(Canvas canvas, float centerX, float centerY, float progress);

    /** A ring of the given colour that grows out of the avatar's border and fades. */
    public static class PulsarBorderType {
        private final int color;

        public PulsarBorderType(int color) {
            this.color = color;
        }

        /**
         * Each call makes a new PulsarFull with the stored colour.
         */
        public AnimationType build(PulsarFull.Param param, Context context) {
            return new PulsarFull(color, param);
        }
    }
}
