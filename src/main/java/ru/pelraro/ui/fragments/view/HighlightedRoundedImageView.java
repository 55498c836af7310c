/*
 * A checkable rounded image that adds a highlighted drawable state; setHighlighted stores the flag
 * and refreshes the drawable state so state-list drawables can react to it.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;

import com.my.mail.R;

public class HighlightedRoundedImageView extends CheckedRoundedImageView {

    private boolean highlighted;
    private final static int[] highlightedState = {R.attr.hightlighted};

    public HighlightedRoundedImageView(Context context) {
        this(context, null);
    }

    public HighlightedRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightedRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for the single
        // highlighted attribute.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (highlighted) {
            mergeDrawableStates(drawableState, highlightedState);
        }
        return drawableState;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        refreshDrawableState();
    }
}
