/*
 * Drives the toolbar's translationY from scroll steps. onInnerScrolled checks the rule list and
 * the step size, then calls show or hide, both of which go through moveTo. Rules keep their
 * insertion order without duplicates, and the toolbar may hide while at least one rule is
 * applicable.
 */
package ru.pelraro.uikit.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the toolbar view up out of sight when the content scrolls down past the touch slop while
 * some rule allows it, and brings it back on a scroll up or when no rule applies.
 */
public class ToolBarAnimatorImpl implements ToolBarAnimator, ToolBarAnimator.InnerScrollListenerDelegate {

    /**
     * Milliseconds for each animated move.
     */
    private static final long DURATION = 200;

    private final View toolbar;
    private final int touchSlop;
    private final List<ShowRule> rules = new ArrayList<>();

    public ToolBarAnimatorImpl(View toolbar) {
        this.toolbar = toolbar;
        this.touchSlop = ViewConfiguration.get(toolbar.getContext()).getScaledTouchSlop();
    }

    @Override
    public void show(boolean animate, boolean force) {
        // An unforced show skips the move when the toolbar already sits at 0; a forced one always
        // restarts it.
        if (force || toolbar.getTranslationY() != 0) {
            moveTo(0, animate);
        }
    }

    @Override
    public void hide(boolean animate) {
        // Uses the current height, so a toolbar that has not been laid out yet (height 0) does not
        // move.
        moveTo(-toolbar.getHeight(), animate);
    }

    private void moveTo(float translation, boolean animate) {
        // Cancelling first keeps a running animation from finishing later and overriding a new
        // target.
        toolbar.animate().cancel();
        if (animate) {
            toolbar.animate().translationY(translation).setDuration(DURATION).start();
        } else {
            toolbar.setTranslationY(translation);
        }
    }

    @Override
    public void addShowRule(ShowRule rule) {
        // Duplicates are found by equals, so a rule added twice needs only one remove.
        if (!rules.contains(rule)) {
            rules.add(rule);
        }
    }

    @Override
    public void removeShowRule(ShowRule rule) {
        rules.remove(rule);
    }

    @Override
    public void setShowRule(ShowRule rule) {
        // Drops every other rule, including ones other screens added.
        rules.clear();
        rules.add(rule);
    }

    private boolean mayHide() {
        // An empty list returns false, so with no rules every scroll step shows the toolbar.
        for (ShowRule rule : rules) {
            if (rule.isApplicable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onInnerScrolled(int dy) {
        // With a touch slop of 8 and an applicable rule: dy -10 shows, dy 12 hides, and dy 5
        // leaves the toolbar where it is. With no applicable rule, any step shows it.
        if (!mayHide() || dy < -touchSlop) {
            show(true, false);
        } else if (dy > touchSlop) {
            hide(true);
        }
    }

    /** Hands a list's vertical scroll steps to the delegate. */
    public static class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
        private final InnerScrollListenerDelegate delegate;

        public RecyclerViewOnScrollListener(Context context, InnerScrollListenerDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            delegate.onInnerScrolled(dy);
        }
    }
}
