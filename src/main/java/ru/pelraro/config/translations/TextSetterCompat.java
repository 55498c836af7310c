/*
 * Holds one static helper that resolves a string resource when it is called and puts the result on
 * a TextView.
 */
package ru.pelraro.config.translations;

import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * Sets a view's text from a string resource through the view's own context, so the strings the
 * activity's resources provide (translated ones included) are used.
 */
public final class TextSetterCompat {

	private TextSetterCompat() {
	}

	public static void setText(TextView view, @StringRes int resId) {
		// The string is resolved at call time, so a text already set does not follow a later
		// change of the context's resources.
		view.setText(view.getContext().getString(resId));
	}
}
