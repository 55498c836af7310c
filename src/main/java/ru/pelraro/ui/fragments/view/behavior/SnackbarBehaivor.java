/*
 * Moves a snack bar so it sits above a MassOperationsToolBar and follows the toolbar's vertical
 * translation. Other dependencies are accepted but leave the snack bar unchanged.
 */
package ru.pelraro.ui.fragments.view.behavior;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.my.mail.R;

import ru.pelraro.ui.MassOperationsToolBar;

public class SnackbarBehaivor extends CoordinatorLayout.Behavior<View> {
	
	private final int shadowLength;

	public SnackbarBehaivor(Context context) {
		// Shadow length is read once, in pixels, and keeps the snack bar clear of the toolbar's
		// shadow.
		this.shadowLength = context.getResources().getDimensionPixelOffset(R.dimen.massive_toolbar_shadow_length);
	}

	@Override
	public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View snackbar, @NonNull View dependency) {
		if (dependency instanceof MassOperationsToolBar) {
			float newSnackTranslation;
			if (dependency.getHeight() - snackbar.getHeight() > 0) {
				// When the toolbar is taller, the snack bar is lifted by its own height plus the
				// shadow; toolbar translation 0, snack height 60 and shadow 8 give -68. The min
				// keeps it from ever moving below 0.
				newSnackTranslation = Math.min(0, dependency.getTranslationY() - snackbar.getHeight() - shadowLength);
			}
			else {
				// Otherwise the height difference is added back and the shadow is added rather
				// than subtracted; snack 80, toolbar 60 and translation 0 give 0 - 80 + 20 + 8 =
				// -52.
				float heightDiff = snackbar.getHeight() - dependency.getHeight();
				newSnackTranslation = Math.min(0, dependency.getTranslationY() - snackbar.getHeight() + heightDiff + shadowLength);
			}
			snackbar.setTranslationY(newSnackTranslation);
		}
		return true;
	}

	@Override
	public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
		return super.layoutDependsOn(parent, child, dependency) || dependency instanceof MassOperationsToolBar;
	}
	
}
