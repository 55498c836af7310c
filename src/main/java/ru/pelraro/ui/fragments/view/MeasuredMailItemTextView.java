/*
 * Fixes the view's height per height spec. The first measure with a new spec runs in the
 * configured expanded mode and records the height. Every measure then asks for exactly that
 * height, whatever the current expanded state.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import ru.pelraro.mailapp.R;

/**
 * Subclass of {@link MeasuredHighlightedTextView} allowing to fix height of the TextView.
 */
public class MeasuredMailItemTextView extends MeasuredHighlightedTextView {
    /**
     * The value -1 matches no spec built from the three measure modes. So after construction or
     * clearMeasureCache, the next measure always takes the fixing pass.
     */
    private int lastHeightSpec = -1;
    private boolean expandable;

    private int cachedMeasuredHeight;

    public MeasuredMailItemTextView(final Context context) {
        this(context, null);
    }

    public MeasuredMailItemTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasuredMailItemTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void readAttributes(final Context context, final AttributeSet attrs) {
        super.readAttributes(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MeasuredMailItemTextView);
        if (array != null) {
            // Defaults to true when the attribute is absent.
            expandable = array.getBoolean(0, true);
            array.recycle();
        }
    }

    @Override
    protected void clearMeasureCache() {
        super.clearMeasureCache();
        cachedMeasuredHeight = 0;
        lastHeightSpec = -1;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (lastHeightSpec != heightMeasureSpec) {
            // measure once in the configured mode to fix the height for this spec
            final boolean wasExpanded = isExpanded();
            // Example: with expandable false and the view currently expanded, the collapsed pass
            // gives, say, 48 px. Expanded is then restored, and the final measure is forced to
            // exactly 48.
            setExpanded(expandable);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            lastHeightSpec = heightMeasureSpec;
            cachedMeasuredHeight = getMeasuredHeight();

            setExpanded(wasExpanded);
        }

        // super.onMeasure goes through the parent's size cache. Once that cache is filled, both
        // calls replay the cached size and the specs passed here no longer change the result.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(cachedMeasuredHeight, View.MeasureSpec.EXACTLY));
    }

}
