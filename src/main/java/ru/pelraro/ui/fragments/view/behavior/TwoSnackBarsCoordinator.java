/*
 * Computes the vertical translation a view needs to stay above whichever bottom snack bars are
 * showing. As a side effect, it repositions the mail snack bar relative to the system snack bar.
 * Callers register both layouts through the setters. Each computeDependencyOffset call starts from
 * the view's translation minus its height, clamped to at most 0, then adjusts the result by which
 * layouts have a parent.
 */
package ru.pelraro.ui.fragments.view.behavior;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import ru.pelraro.snackbar.BaseMailSnackBarLayout;

/**
 * Computes offsets for bottom snack bar layouts based on heights of snack bars. Mail snack bar is always shown over system snack bar
 *
 */
public class TwoSnackBarsCoordinator {
	
	private BaseMailSnackBarLayout mailSnackBarLayout;
	private Snackbar.SnackbarLayout systemSnackBarLayout;

	public float computeDependencyOffset(View view) {
		// A view 60 pixels high at translation 0 gives -60; the same view pushed down by 60 gives
		// 0.
		float computedTranslation = Math.min(0, view.getTranslationY()
				- view.getHeight());
		if (view instanceof Snackbar.SnackbarLayout && isMailSnackBarAttached()) {
			// When the system snack bar has left its parent, the mail bar is reset to translation
			// 0 and minus its height is returned.
			if (view.getParent() == null) {
				mailSnackBarLayout.setTranslationY(0);
				return -mailSnackBarLayout.getHeight();
				
			}
			else {
				// The mail bar gets the negated, non-negative offset, and the result becomes the
				// more negative of the two offsets.
				mailSnackBarLayout.setTranslationY(-computedTranslation);
				computedTranslation = Math.min(computedTranslation,
						mailSnackBarLayout.getTranslationY()
								- mailSnackBarLayout.getHeight());
			}
		} else if (!isSystemSnackBarAttached() && view.getParent() == null) {
			// With no system snack bar attached and this view detached, the offset falls back to
			// 0.
			computedTranslation = 0;
		}
		if (isSystemSnackBarAttached()
				&& mailSnackBarLayout != null
				&& (systemSnackBarLayout.getHeight() == mailSnackBarLayout
						.getHeight() || Math.abs(computedTranslation) < systemSnackBarLayout
						.getHeight())) {
			// Snaps to the system bar's full height when both bars are equally tall or the offset
			// is smaller; a 60-pixel system bar and an offset of -40 give -60.
			computedTranslation = -systemSnackBarLayout.getHeight(); 
		}
		// Fires when the system bar sits at its full offset, or rests at translation 0 while
		// attached.
		if (view instanceof Snackbar.SnackbarLayout && mailSnackBarLayout != null && (Math.abs(computedTranslation) == view.getHeight() || (view.getTranslationY() ==  0 && view.getParent() != null))) {
			//resets to initial state
			mailSnackBarLayout.setTranslationY(mailSnackBarLayout.getHeight());
		}
		return computedTranslation;
	}

	private boolean isMailSnackBarAttached() {
		return mailSnackBarLayout != null && mailSnackBarLayout.getParent() != null;
	}

	private boolean isSystemSnackBarAttached() {		
		return systemSnackBarLayout != null && systemSnackBarLayout.getParent() != null;
	}
	
	public void setMailSnackBarLayout(BaseMailSnackBarLayout mailSnackBarLayout) {
		this.mailSnackBarLayout = mailSnackBarLayout;
	}
	
	public void setSystemSnackBarLayout(Snackbar.SnackbarLayout systemSnackBarLayout) {
		this.systemSnackBarLayout = systemSnackBarLayout;
	}

}
