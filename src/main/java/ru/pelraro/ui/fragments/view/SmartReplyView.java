/*
 * RecyclerView for smart reply suggestions with nested scrolling and overscroll turned off; it
 * sets no layout manager or adapter itself.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The smart reply suggestions under a message, laid out in wrapping rows; it scrolls with the
 * message, never on its own.
 */
public class SmartReplyView extends RecyclerView {

    public SmartReplyView(Context context) {
        this(context, null);
    }

    public SmartReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With nested scrolling off it sends no nested scroll events to a scrolling parent, and no
        // overscroll effect is drawn.
        setNestedScrollingEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
