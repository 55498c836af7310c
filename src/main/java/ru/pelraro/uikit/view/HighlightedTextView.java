package ru.pelraro.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.my.mail.R;

/**
 * A text view with a highlighted drawable state, so selectors can colour a chosen row.
 */
public class HighlightedTextView extends AppCompatTextView {

	private static final int[] HIGHLIGHTED_STATE = {R.attr.hightlighted};

	private boolean highlighted;

	public HighlightedTextView(Context context) {
		super(context);
	}

	public HighlightedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HighlightedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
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
