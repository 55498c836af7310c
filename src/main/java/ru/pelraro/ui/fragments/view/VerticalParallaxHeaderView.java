/*
 * Moves every child of the header vertically by half of a scroll distance supplied from outside,
 * so the header scrolls at half speed.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

public class VerticalParallaxHeaderView extends FrameLayout {
	
	public VerticalParallaxHeaderView(Context context) {
		super(context);
	}

	private void translateChildren(int scrollY) {
		// Rounded half of scrollY; for example, a scroll of 101 pixels gives 50.5, which rounds to
		// 51.
		int parallaxTranslation = Math.round(0.5f * scrollY);
		for (int i = 0, count = getChildCount(); i < count; i++) {
			View childAt = getChildAt(i);
			// The translation is set, not added, so repeated calls with the same scrollY leave the
			// children where they are.
			ViewCompat.setTranslationY(childAt, parallaxTranslation);
		}
	}
	public VerticalParallaxHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void scrollParallax(int scrollY) {
		translateChildren(scrollY);
	}
	
	
}
