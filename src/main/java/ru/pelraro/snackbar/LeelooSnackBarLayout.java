/*
 * Has no behaviour of its own; it passes the code and XML inflation constructors up, so its type
 * alone marks a snack bar layout of this design.
 */
package ru.pelraro.snackbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The mail snack bar layout of the Leeloo design; it floats with a bottom margin, which the views
 * moved by the snack bars leave out of their offset.
 */
public class LeelooSnackBarLayout extends BaseMailSnackBarLayout {

	public LeelooSnackBarLayout(Context context) {
		super(context);
	}

	public LeelooSnackBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
