/*
 * Tells a sectioned list decoration how rows map to sections, which letter drawable heads each
 * section, and how many header and footer rows surround the sectioned rows.
 */
package ru.pelraro.ui.addressbook.header;

import android.graphics.drawable.Drawable;

/**
 * A list adapter whose rows fall into sections, each drawn with its own header drawable (the
 * letter of the section), besides the header and footer rows it has.
 */
public interface AddressBookHeaderDecoratorAdapter<T> {

	int getSectionForPosition(int position);

	int getHeaderCount();

	int getFooterCount();

	Drawable getSectionDrawable(int position);
}
