/*
 * The ring starts at the avatar's border and ends at the view's edge, which is why the view is
 * twice the avatar's size.
 */
package ru.pelraro.ui.fragments.tutorial.pulsarView;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A ring around the avatar that widens to twice the avatar's size while it fades out.
 */
public class PulsarFull extends AnimationType {

    private static final long DURATION = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Param param;

    PulsarFull(int color, Param param) {
        this.param = param;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(param.border);
    }

    @Override
    public int getSize() {
        return param.size * 2;
    }

    @Override
    public long getDuration() {
        // One repeat lasts 1200 ms plus the delay, for example 1500 ms for a 300 ms delay, and
        // progress spans all of it.
        return DURATION + param.delay;
    }

    @Override
    public void draw(Canvas canvas, float centerX, float centerY, float progress) {
        // With size 48 and border 4, the radius grows from 24 to 48. The stroke, centred on its
        // path, is drawn 2 px inward, so its outer edge lies on that radius and stays inside the
        // 96 px view. Alpha falls from 255 to 0.
        float radius = param.size / 2f * (1 + progress);
        paint.setAlpha((int) (255 * (1 - progress)));
        canvas.drawCircle(centerX, centerY, radius - param.border / 2f, paint);
    }

    /** The avatar's size, the ring's width and the pause between pulses. */
    public static class Param {
        final int size;
        final int border;
        final long delay;

        public Param(int size, int border, long delay) {
            this.size = size;
            this.border = border;
            this.delay = delay;
        }
    }
}
