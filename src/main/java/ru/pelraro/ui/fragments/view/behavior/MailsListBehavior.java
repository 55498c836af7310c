/*
 * Keeps the bottom of a mail list's first child clear of bottom views by changing that child's
 * bottom padding. The behavior depends on the base class's dependencies plus any
 * MassOperationsToolBar and the view with id coordinator_bottom_app_bar. For the bottom bar, the
 * padding equals the bar's height. For the toolbar, it equals how far the toolbar's top sits above
 * the child's bottom, minus a shadow length. For any other dependency, it only lets the
 * coordinator run.
 */
package ru.pelraro.ui.fragments.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.my.mail.R;

import ru.pelraro.ui.MassOperationsToolBar;

public class MailsListBehavior extends BaseTwoSnackBarsBehavior<ViewGroup> {

	private final int bottomShadowLength; 
	public MailsListBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read once in pixels and reused on every toolbar move.
		bottomShadowLength = context.getResources().getDimensionPixelOffset(R.dimen.massive_toolbar_shadow_length);
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, ViewGroup child, View dependency) {
		if (dependency.getId() == R.id.coordinator_bottom_app_bar) {
			// The child must have at least one child view; padding always goes on the first one.
			View childAt = child.getChildAt(0);
			childAt.setPadding(childAt.getPaddingLeft(), childAt.getPaddingTop(), childAt.getPaddingRight(), dependency.getHeight());
		}
		else if (dependency instanceof MassOperationsToolBar) {
			View childAt = child.getChildAt(0);
			// Example: a first child bottom at 1000, toolbar top at 880 and shadow 8 give a
			// padding of 112; once the toolbar drops below that bottom minus the shadow, the value
			// is clamped to 0.
			childAt.setPadding(childAt.getPaddingLeft(), childAt.getPaddingTop(), childAt.getPaddingRight(), Math.max(0, childAt.getBottom() - (int) dependency.getY() - bottomShadowLength));
		}
		else {
			// The returned offset is discarded; the call is made for the coordinator's side effect
			// of repositioning the mail snack bar.
			snackBarsCoordinator.computeDependencyOffset(dependency);
		}
		return true;
	}

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, ViewGroup child, View dependency) {
		return super.layoutDependsOn(parent, child, dependency) || dependency instanceof MassOperationsToolBar || dependency.getId() == R.id.coordinator_bottom_app_bar;
	}

	@Override
	public void onDependentViewRemoved(CoordinatorLayout parent, ViewGroup child, View dependency) {
		snackBarsCoordinator.computeDependencyOffset(dependency);
	}

}
