/*
 * Contract for showing and hiding the toolbar, plus the rule list that decides when scrolling may
 * hide it. ShowRule's defaults chain: a rule that overrides only isToolbarHidden also drives
 * isApplicable, and a rule that overrides neither never allows hiding.
 */
package ru.pelraro.uikit.animation;

import android.content.Context;

/**
 * Shows and hides the toolbar as the content under it scrolls; screens add rules that say when
 * the toolbar may go away.
 */
public interface ToolBarAnimator {

    void show(boolean animate, boolean force);

    void hide(boolean animate);

    interface ShowRule {

        /** Whether the toolbar should be hidden at the content's current position. */
        default boolean isToolbarHidden() {
            return false;
        }

        /** Whether scrolling may hide the toolbar now. */
        default boolean isApplicable() {
            return isToolbarHidden();
        }
    }

    interface InnerScrollListenerDelegate {

        void addShowRule(ShowRule rule);

        void removeShowRule(ShowRule rule);

        /** Makes the rule the only one in force. */
        void setShowRule(ShowRule rule);

        void onInnerScrolled(int dy);
    }

    /** Turns absolute scroll positions of a content view into scroll steps for the delegate. */
    class InnerScrollListener {
        private final InnerScrollListenerDelegate delegate;
        /**
         * Starts at 0, so the first call reports the whole position as one step. For example, a
         * first y of 300 sends 300, and a next y of 280 sends -20.
         */
        private int lastY;

        public InnerScrollListener(Context context, InnerScrollListenerDelegate delegate) {
            this.delegate = delegate;
        }

        public void onScrolled(int y) {
            delegate.onInnerScrolled(y - lastY);
            lastY = y;
        }
    }
}
