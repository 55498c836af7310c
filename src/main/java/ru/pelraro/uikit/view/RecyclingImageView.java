/*
 * Clears its drawable when it is detached from the window, unless prepareForRecycling has been
 * called. That flag is never cleared, so a prepared view keeps its image on every later detach.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that lets go of its image when it leaves the window, so detached screens don't
 * hold bitmaps; a view prepared for recycling (a list row, re-attached with its image) keeps it.
 */
public class RecyclingImageView extends AppCompatImageView {

	private boolean recycled;

	public RecyclingImageView(Context context) {
		super(context);
	}

	public RecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void prepareForRecycling() {
		recycled = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (!recycled) {
			// Setting null drops the view's reference to its drawable.
			setImageDrawable(null);
		}
	}
}
