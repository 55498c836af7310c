/*
 * Caches the measured size together with the view's width and height. Later measures replay the
 * cache instead of measuring again, until a change of single-line mode or a subclass clears it.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;

import ru.pelraro.uikit.view.HighlightedTextView;

/**
 * Subclass of {@link HighlightedTextView} adding measure information caching ability.
 */
public class MeasuredHighlightedTextView extends HighlightedTextView {
    private int cachedWidth = 0;
    private int cachedHeight = 0;
    private int measuredWidth = 0;
    private int measuredHeight = 0;
    private boolean singleLine = false;

    public MeasuredHighlightedTextView(final Context context) {
        super(context);
    }

    public MeasuredHighlightedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasuredHighlightedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean hasCachedMeasure() {
        // All four values must be positive. getWidth and getHeight are 0 before the first layout,
        // so a measure taken before layout leaves the cache unusable and the next measure runs in
        // full.
        return measuredHeight > 0 && measuredWidth > 0
                && cachedHeight > 0 && cachedWidth > 0;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (hasCachedMeasure()) {
            // While the cache is valid the incoming specs are ignored, so a new width from the
            // parent has no effect until clearMeasureCache runs.
            setMeasuredDimension(measuredWidth, measuredHeight);
            setWidth(cachedWidth);
            setHeight(cachedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            cachedWidth = getWidth();
            cachedHeight = getHeight();
            measuredWidth = getMeasuredWidth();
            measuredHeight = getMeasuredHeight();
        }
    }

    protected void clearMeasureCache() {
        cachedHeight = 0;
        cachedWidth = 0;
        measuredHeight = 0;
        measuredWidth = 0;
    }

    @Override
    public void setSingleLine(final boolean newSingleLine) {
        // Only a real change clears the cache and reaches the superclass. Passing the current
        // value, including false at the start, does nothing.
        if (newSingleLine != singleLine) {
            singleLine = newSingleLine;
            clearMeasureCache();
            super.setSingleLine(newSingleLine);
        }
    }
}
