/*
 * Turns horizontal drags on a mail row into one offset that moves every child except the last. The
 * last child is drawn beneath the others and told how far the row has moved. The down event
 * records the start point, a move past the slop starts the drag, each move clamps the offset, and
 * release settles it to open, closed or the right action. A per-item State keeps the open flag
 * across rebinding. The listener hears of opening, closing, swipe start and the right action.
 */
package ru.pelraro.ui.fragments.view.quickactions;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.my.mail.R;

import ru.pelraro.ui.fragments.MailList;

/**
 * Row of the mail list that swipes: to the left it uncovers its quick actions and stays open once
 * dragged past half of them; to the right (when enabled) it runs the first right action once
 * dragged past the trigger. The last child is the QuickActionLayout, drawn under the content.
 */
public class QuickActionView extends FrameLayout {

    /**
     * Share of the row width a right swipe must pass; on a 1080 px row the action runs once the
     * offset exceeds 540.
     */
    private static final float TRIGGER_PART = 0.5f;

    public interface QAViewListener {
        void onOpened();

        void onClosed();

        void onRightSwipeAction(String actionId);

        void onRightSwipeStart();

        void onSwiped();
    }

    private final int touchSlop;
    private final int itemWidth;
    private ActionsAdapter leftActions;
    private ActionsAdapter rightActions;
    private State state;
    private String rightSwipeMode;
    private boolean rightSwipeEnabled;
    private QAViewListener listener;
    private ValueAnimator animator;
    private float downX;
    private float downY;
    /**
     * Offset at the down event, so a drag that starts on an open row continues from its open
     * position.
     */
    private int startOffset;
    /**
     * Translation of the content: below zero the left actions show, above zero the right swipe,
     * and zero is closed.
     */
    private int offset;
    private boolean dragging;
    /**
     * Lets onRightSwipeStart fire once per gesture; it is reset on each down event.
     */
    private boolean rightSwipeStarted;

    public QuickActionView(Context context) {
        this(context, null);
    }

    public QuickActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        itemWidth = getResources().getDimensionPixelSize(R.dimen.quick_action_item_width);
        setChildrenDrawingOrderEnabled(true);
    }

    public int getActionLayoutRes() {
        return R.layout.quick_action_item;
    }

    public void setLeftActions(ActionsAdapter adapter) {
        leftActions = adapter;
        getActionLayout().setLeftAdapter(adapter);
    }

    public void setRightActions(ActionsAdapter adapter) {
        rightActions = adapter;
        getActionLayout().setRightAdapter(adapter);
    }

    /**
     * On rebinding, this drops the animation and offset left over from the row's previous item,
     * then reopens without animation if the item was left open. The reopening is posted to run
     * after the current pass, because setOffset only updates the action layout once it is
     * measured.
     */
    public void setState(State state) {
        this.state = state;
        cancelAnimation();
        setOffset(0);
        if (state.isOpened()) {
            post(() -> setOffset(-getOpenWidth()));
        }
    }

    public void setRightSwipeMode(String mode) {
        rightSwipeMode = mode;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public void setListener(QAViewListener listener) {
        this.listener = listener;
    }

    /**
     * Assumes the action layout is the last child; every other child is treated as content.
     */
    private QuickActionLayout getActionLayout() {
        return (QuickActionLayout) getChildAt(getChildCount() - 1);
    }

    /**
     * A left swipe never goes past this: with 3 left actions of 72 px the row opens at -216.
     * Without a left adapter it is 0 and the row cannot move left.
     */
    private int getOpenWidth() {
        return leftActions == null ? 0 : itemWidth * leftActions.getCount();
    }

    /**
     * With 3 children the drawing order is 2, 0, 1.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // the action layout (last child) is drawn first, under the content
        return drawingPosition == 0 ? childCount - 1 : drawingPosition - 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measured to exactly the row's size, so it fills all the area the content uncovers.
        getActionLayout().measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The open width passed is at least one item even with no left actions. The trigger
        // distance is the same half width that settle uses.
        getActionLayout().setWidths(itemWidth, Math.max(getOpenWidth(), itemWidth), (right - left) * TRIGGER_PART);
        getActionLayout().layout(0, 0, right - left, bottom - top);
    }

    private void setOffset(int newOffset) {
        // The product is a long so that two large offsets of opposite sign cannot overflow int and
        // hide the change of side.
        if ((long) offset * newOffset < 0) {
            // the swipe changed side: the other side's actions are bound from a closed row
            setOffset(0);
        }
        offset = newOffset;
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setTranslationX(newOffset);
        }
        QuickActionLayout actionLayout = getActionLayout();
        // The flag passed on is true when the left side, or neither side, is showing.
        if (actionLayout.isMeasured() && leftActions != null && rightActions != null) {
            actionLayout.setSwipeDistance(newOffset, newOffset <= 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returns false on a down event, so the children still receive taps.
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                rightSwipeStarted = false;
                // A touch during a settle animation stops it, and the drag picks up from wherever
                // the row is.
                cancelAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // With an 8 px slop, a move of 20 px right and 5 px down starts the drag. A move
                // of 20 px right and 30 px down is left to the list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && isQaEnabled()) {
                    dragging = true;
                    // Stops the list from taking the rest of the gesture for vertical scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event keeps later moves coming here when no child took it.
                // Those moves skip the intercept, so the slop test is repeated below.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = event.getX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY) && isQaEnabled()) {
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        return true;
                    }
                }
                // A drag starting at -216 that moves 100 px right gives -116.
                int target = startOffset + (int) (event.getX() - downX);
                boolean canSwipeRight = rightSwipeEnabled && rightActions != null && rightActions.getCount() > 0;
                // The offset is clamped between fully open on the left and, only when a right
                // action exists, the full row width.
                target = Math.max(-getOpenWidth(), Math.min(canSwipeRight ? getWidth() : 0, target));
                if (target > 0 && !rightSwipeStarted) {
                    rightSwipeStarted = true;
                    if (listener != null) {
                        listener.onRightSwipeStart();
                    }
                }
                setOffset(target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Both up and cancel settle, so an interrupted drag never leaves the offset where
                // the finger left it.
                settle();
                return true;
            default:
                return true;
        }
    }

    private boolean isQaEnabled() {
        // Outside a MailList, quick actions are always enabled.
        return !(getParent() instanceof MailList) || ((MailList) getParent()).isQaEnabled();
    }

    private void settle() {
        // This branch does not move the content back; resetSwipe or close does that later.
        if (offset > getWidth() * TRIGGER_PART) {
            if (listener != null) {
                listener.onRightSwipeAction(rightSwipeMode);
            }
            getActionLayout().activateAction();
            getActionLayout().revealActions();
        } else if (offset < -getOpenWidth() / 2 && getOpenWidth() > 0) {
            animateTo(-getOpenWidth());
            // The callbacks fire only on a real change from closed to open.
            if (state != null && !state.isOpened()) {
                state.setOpened(true);
                if (listener != null) {
                    listener.onOpened();
                    listener.onSwiped();
                }
            }
        } else {
            close();
        }
    }

    /** Slides the content back over the actions. */
    public void close() {
        animateTo(0);
        // The row animates back even when it is already closed, but the callbacks fire only if it
        // was open.
        if (state != null && state.isOpened()) {
            state.setOpened(false);
            if (listener != null) {
                listener.onClosed();
            }
        }
    }

    /** Slides the content back after a right swipe whose action keeps the row. */
    public void resetSwipe() {
        // Unlike close, this leaves the state and the listener alone.
        animateTo(0);
    }

    private void animateTo(int target) {
        // The old animator is cancelled first, so two animators never write the offset at once.
        cancelAnimation();
        animator = ValueAnimator.ofInt(offset, target);
        // Each frame goes through setOffset, so the action layout follows the animation just as it
        // follows a drag.
        animator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
