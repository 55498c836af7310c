/*
 * The view is square, sized by its animation type, and redraws around its centre each time the
 * animator moves progress.
 */
package ru.pelraro.ui.fragments.tutorial.pulsarView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws its animation type's pulse, repeated while pulsing; when not pulsing it shows the pulse's
 * start.
 */
public class PulsarCircleView extends View {

    private AnimationType animationType;
    private ValueAnimator animator;
    private float progress;

    public PulsarCircleView(Context context) {
        super(context);
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
        requestLayout();
    }

    public void setPulsing(boolean pulsing) {
        // Any running animator is stopped first, so repeated calls never leave two animators
        // driving progress.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Reset before any new animator starts, so every pulse begins at 0.
        progress = 0;
        // With no animation type there is nothing to time, so the view stays still.
        if (pulsing && animationType != null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(animationType.getDuration());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; with no type, the view measures 0 by 0.
        int size = animationType == null ? 0 : animationType.getSize();
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is stopped here, or it would keep invalidating a
        // view that is no longer attached.
        setPulsing(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animationType != null) {
            animationType.draw(canvas, getWidth() / 2f, getHeight() / 2f, progress);
        }
    }
}
