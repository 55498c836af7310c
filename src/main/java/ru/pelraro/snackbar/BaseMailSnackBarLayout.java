/*
 * Adds nothing to LinearLayout but a common type; it provides the two constructors, for code and
 * for inflation from XML, which subclasses pass through.
 */
package ru.pelraro.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The layout of the app's own snack bars, shown at the bottom of a CoordinatorLayout above the
 * system snack bar.
 */
public abstract class BaseMailSnackBarLayout extends LinearLayout {

	public BaseMailSnackBarLayout(Context context) {
		super(context);
	}

	public BaseMailSnackBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
