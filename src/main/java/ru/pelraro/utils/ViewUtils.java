/*
 * Converts dp to pixels and reads or writes a view's margins.
 */
package ru.pelraro.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

	private ViewUtils() {
	}

	public static int dpToPx(int dp, Context context) {
		// Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which rounds to 5.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}

	/** The view's margins as a rect (left, top, right, bottom); empty when it has none. */
	public static Rect getMargins(View view) {
		Rect rect = new Rect();
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			rect.set(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
		}
		return rect;
	}

	public static void setMargins(View view, Rect margins) {
		// A view whose layout params hold no margins is left unchanged, just as getMargins gives
		// an empty rect for it.
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			lp.setMargins(margins.left, margins.top, margins.right, margins.bottom);
			// Setting the params again requests a new layout; changing their fields alone would
			// not.
			view.setLayoutParams(lp);
		}
	}
}
