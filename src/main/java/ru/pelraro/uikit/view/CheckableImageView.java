/*
 * Adds a checked flag to an image view and carries it in the drawable state as state_checked, so a
 * selector drawable can swap images. setChecked and toggle change the flag and refresh that state,
 * while setAvailable only switches whether the view takes clicks.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button with a checked state, which its drawable selector shows.
 */
public class CheckableImageView extends AppCompatImageView implements Checkable {

	private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

	private boolean checked;

	public CheckableImageView(Context context) {
		super(context);
	}

	public CheckableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is asked for so that mergeDrawableStates has room for state_checked. The
		// flag is still false while the super constructors run, so the first state carries no
		// check.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (checked) {
			mergeDrawableStates(drawableState, CHECKED_STATE);
		}
		return drawableState;
	}

	@Override
	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	/** An unavailable button (an action the folder does not allow) takes no clicks. */
	public void setAvailable(boolean available) {
		setClickable(available);
	}
}
