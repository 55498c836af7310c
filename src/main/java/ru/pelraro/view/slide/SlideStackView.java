/*
 * Every child is measured and laid out at the view's full size, so the children overlap and the
 * last one drawn is on top. Only that top child ever moves, and only through its translationX.
 * onInterceptTouchEvent and onTouchEvent share downX, lastX and dragging: the first takes the
 * gesture once it passes the touch slop, and the second slides the child and settles it on
 * release.
 */
package ru.pelraro.view.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.my.mail.R;

/**
 * Children stacked on each other, the last on top. A horizontal drag slides the top child aside
 * (unless the child itself can scroll that way); released past half its width it leaves the
 * stack, otherwise it returns. The area a slid child uncovers is shaded.
 */
public class SlideStackView extends ViewGroup {

    private final Paint slideAreaPaint = new Paint();
    private final Rect drawRect = new Rect();
    /**
     * One Rect is reused by getChildBounds, so each call overwrites what the previous call
     * returned.
     */
    private final Rect childBounds = new Rect();
    private final int touchSlop;
    /**
     * Where the gesture went down; the slop is measured from here, over the whole move.
     */
    private float downX;
    /**
     * The x of the previous event, so each move adds only its own step to the slide.
     */
    private float lastX;
    private boolean dragging;

    public SlideStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        slideAreaPaint.setColor(ContextCompat.getColor(context, R.color.slide_stack_area));
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // All children sit in the same place, so a slide shows only through translationX and
            // never through layout.
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    /** The child's bounds as drawn now, its slide included. */
    protected Rect getChildBounds(View child) {
        // The translation is cut to whole pixels: left 0, right 400 and translationX 120.7 give
        // bounds from 120 to 520.
        int offset = (int) child.getTranslationX();
        childBounds.set(child.getLeft() + offset, child.getTop(), child.getRight() + offset, child.getBottom());
        return childBounds;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int position = 0; position < getChildCount(); position++) {
            // Reset before each call, since an override of drawSlideArea may change the rect it is
            // given.
            drawRect.set(0, 0, getWidth(), getHeight());
            drawSlideArea(canvas, position, drawRect);
        }
        // The children draw after the shading and cover it, leaving it visible only where the top
        // child has slid away.
        super.dispatchDraw(canvas);
    }

    /** Shades the area of the stack at this position; drawRect is where it may be drawn. */
    protected void drawSlideArea(Canvas canvas, int position, Rect drawRect) {
        canvas.drawRect(drawRect, slideAreaPaint);
    }

    /** Whether the child scrolls by itself for a drag of dx, so the stack leaves the drag to it. */
    protected boolean canScroll(View child, boolean checkV, int dx) {
        // A drag to the right (positive dx) pulls at content to the left, hence the negative
        // direction. With checkV false, nothing counts as scrollable.
        return checkV && child.canScrollHorizontally(-dx);
    }

    private View getTopChild() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View top = getTopChild();
        if (top == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 16, a move 20 px right of the down point is intercepted
                // unless the child can still scroll that way.
                int dx = (int) (ev.getX() - downX);
                if (Math.abs(dx) > touchSlop && !canScroll(top, true, dx)) {
                    dragging = true;
                    // Restarts lastX here so that the child starts moving from this point instead
                    // of jumping by the slop.
                    lastX = ev.getX();
                }
                break;
            default:
                break;
        }
        // Once this returns true, the child gets a cancel and the rest of the gesture goes to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View top = getTopChild();
        if (top == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0, so the child never moves left of its resting place: a translation
                // of 30 and a step of -40 give 0.
                top.setTranslationX(Math.max(0, top.getTranslationX() + event.getX() - lastX));
                lastX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle(top);
                return true;
            default:
                // Other actions, the down included, are claimed too, so a down that no child took
                // keeps the gesture in this view.
                return true;
        }
    }

    private void settle(final View top) {
        // Past half the width the child leaves the stack: at a width of 400, a translation of 201
        // leaves and 200 comes back.
        if (top.getTranslationX() > top.getWidth() / 2f) {
            top.animate().translationX(top.getWidth()).withEndAction(() -> {
                removeView(top);
                // Reset after removal so the view has no offset if it is added again.
                top.setTranslationX(0);
            }).start();
        } else {
            top.animate().translationX(0).start();
        }
    }
}
