/*
 * The constructors read the layout's line limit once. setExpanded swaps between that limit and
 * Integer.MAX_VALUE, and setHighlighted adds or drops the extra drawable state.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.my.mail.R;

/**
 * A text view with a highlighted drawable state, so selectors can colour a chosen row. Collapsed,
 * it shows at most the lines its layout gives (android:maxLines); expanded, all of them.
 */
public class HighlightedTextView extends AppCompatTextView {

	private static final int[] HIGHLIGHTED_STATE = {R.attr.hightlighted};

	private boolean highlighted;
	private boolean expanded;
	private int collapsedMaxLines = Integer.MAX_VALUE;

	public HighlightedTextView(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public HighlightedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public HighlightedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	/**
	 * This method is public, so a later call can replace collapsedMaxLines; the new limit is not
	 * applied until the next setExpanded(false).
	 */
	public void readAttributes(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines});
		// With no maxLines in the attributes, or with the null attrs of the one-argument
		// constructor, the default Integer.MAX_VALUE makes collapsed and expanded look the same.
		collapsedMaxLines = array.getInt(0, Integer.MAX_VALUE);
		array.recycle();
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		int maxLines = expanded ? Integer.MAX_VALUE : collapsedMaxLines;
		// The comparison skips setMaxLines, and the layout request that comes with it, when the
		// limit is already in place.
		if (getMaxLines() != maxLines) {
			setMaxLines(maxLines);
		}
	}

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved for the highlighted state that mergeDrawableStates writes
		// into.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (highlighted) {
			mergeDrawableStates(drawableState, HIGHLIGHTED_STATE);
		}
		return drawableState;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		refreshDrawableState();
	}
}
