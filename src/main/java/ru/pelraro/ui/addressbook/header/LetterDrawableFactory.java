/*
 * Makes the drawable that shows one section letter.
 */
package ru.pelraro.ui.addressbook.header;

import android.graphics.drawable.Drawable;

public interface LetterDrawableFactory {

	Drawable createDrawable(String letter);
}
