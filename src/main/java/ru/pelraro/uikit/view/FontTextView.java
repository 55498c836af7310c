/*
 * Caches one Typeface per family name in a static map that all views share, so getFont creates
 * each family once per process; setFont only applies a typeface it is given.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A text view whose font is set by family name; the typefaces are made once and shared.
 */
public class FontTextView extends AppCompatTextView {

	private static final Map<String, Typeface> FONTS = new ConcurrentHashMap<>();

	public FontTextView(Context context) {
		super(context);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static Typeface getFont(String family) {
		// ConcurrentHashMap accepts no null key, so a null family throws NullPointerException
		// here.
		Typeface font = FONTS.get(family);
		if (font == null) {
			font = Typeface.create(family, Typeface.NORMAL);
			FONTS.put(family, font);
		}
		return font;
	}

	public void setFont(Typeface font) {
		setTypeface(font);
	}
}
