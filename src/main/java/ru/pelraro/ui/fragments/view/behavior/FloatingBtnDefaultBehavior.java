/*
 * Shifts the child view up by the offset that the shared snack bar coordinator computes for a
 * dependency. It applies the offset as the child's translation, both when a dependency changes and
 * when one is removed.
 */
package ru.pelraro.ui.fragments.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.pelraro.snackbar.LeelooSnackBarLayout;

public class FloatingBtnDefaultBehavior extends BaseTwoSnackBarsBehavior<View> {

	public FloatingBtnDefaultBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
		float computeDependencyOffset = snackBarsCoordinator.computeDependencyOffset(dependency);
		if (dependency instanceof LeelooSnackBarLayout) {
			// For a LeelooSnackBarLayout the bottom margin is subtracted, making the offset more
			// negative so the child also clears that margin; a 16-pixel margin on an offset of
			// -120 gives -136.
			computeDependencyOffset -= ((ViewGroup.MarginLayoutParams) dependency.getLayoutParams()).bottomMargin;
		}
		child.setTranslationY(computeDependencyOffset);
		// Returning true tells CoordinatorLayout the child's position changed.
		return true;
	}

	@Override
	public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
		// On removal the coordinator's result is applied without the margin correction.
		child.setTranslationY(snackBarsCoordinator.computeDependencyOffset(dependency));

	}

}
