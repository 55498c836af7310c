/*
 * System font family names for FontTextView.getFont; the values are family names, not font files.
 */
package ru.pelraro.uikit.view;

/**
 * The font families the screens ask FontTextView for.
 */
public final class Fonts {

	public static final String FONT_ROBOTO_MEDIUM = "sans-serif-medium";
	public static final String ROBOTO_REGULAR_TTF = "sans-serif";

	private Fonts() {
	}
}
