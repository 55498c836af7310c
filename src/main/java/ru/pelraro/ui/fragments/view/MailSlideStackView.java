/*
 * Changes a slide stack in two ways. The slide area for position 0 is painted only to the right of
 * the last child. A child counts as scrollable only when checkV is set and the child can scroll
 * against the sign of dx.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import ru.pelraro.view.slide.SlideStackView;

public class MailSlideStackView extends SlideStackView {

    public MailSlideStackView(final Context context) {
        this(context, null);
    }

    public MailSlideStackView(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.style.Theme_Black);
    }

    public MailSlideStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawSlideArea(Canvas canvas, int position, Rect drawRect) {
        if (position == 0) {
            // the first position is only drawn to the right of the topmost child
            View child = getChildAt(getChildCount() - 1);
            // drawRect is changed in place. For a rect spanning 0..1080 and a last child whose
            // bounds end at 700, only 700..1080 is drawn. If the child reaches 1080, the rect is
            // empty and nothing is drawn.
            drawRect.left = getChildBounds(child).right;
            if (!drawRect.isEmpty()) {
                super.drawSlideArea(canvas, position, drawRect);
            }
        } else {
            super.drawSlideArea(canvas, position, drawRect);
        }

    }

    @Override
    protected boolean canScroll(View child, boolean checkV, int dx) {
        if (!checkV) {
            // With checkV false, no child is treated as scrollable, whatever dx is.
            return false;
        }
        // The sign of dx is flipped, so dx = 30 asks whether the child can scroll toward its left.
        return child.canScrollHorizontally(-dx);
    }
}
