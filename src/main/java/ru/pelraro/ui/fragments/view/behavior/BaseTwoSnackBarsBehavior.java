/*
 * CoordinatorLayout asks layoutDependsOn about every sibling. This behavior answers yes for both
 * kinds of snack bar and, as a side effect, hands each one to a shared TwoSnackBarsCoordinator.
 * Subclasses then read that coordinator through the protected field. A snack bar is registered
 * only once CoordinatorLayout has asked about it.
 */
package ru.pelraro.ui.fragments.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import ru.pelraro.snackbar.BaseMailSnackBarLayout;

/**
 * A behavior that follows both the system snack bar and the mail snack bar; each one it depends
 * on is handed to its coordinator, which works out the offset the two leave.
 */
public class BaseTwoSnackBarsBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

	protected final TwoSnackBarsCoordinator snackBarsCoordinator = new TwoSnackBarsCoordinator();

	public BaseTwoSnackBarsBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
		// The system snack bar is tested before the mail one, so each dependency lands in exactly
		// one setter. Any other view returns false and stays out of the coordinator.
		if (dependency instanceof Snackbar.SnackbarLayout) {
			snackBarsCoordinator.setSystemSnackBarLayout((Snackbar.SnackbarLayout) dependency);
			return true;
		}
		if (dependency instanceof BaseMailSnackBarLayout) {
			snackBarsCoordinator.setMailSnackBarLayout((BaseMailSnackBarLayout) dependency);
			return true;
		}
		return false;
	}
}
