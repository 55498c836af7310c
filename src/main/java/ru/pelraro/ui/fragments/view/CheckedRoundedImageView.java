/*
 * Checkable image view that clips all of its drawing, the parent's included, to the largest circle
 * centred in the view.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import ru.pelraro.uikit.view.CheckableImageView;

/**
 * A checkable image view clipped to a circle, so a selector can show the selected avatar.
 */
public class CheckedRoundedImageView extends CheckableImageView {

    private final Path clipPath = new Path();

    public CheckedRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw from the current size, e.g. 48x40 gives radius 20 at
        // (24, 20); save and restore keep the clip from reaching later drawing.
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
