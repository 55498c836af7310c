/*
 * A plain Toolbar subclass that adds only the two constructors; the one taking an AttributeSet is
 * the one used when inflating from XML.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's screen toolbar, whose title the screens set.
 */
public class CustomToolbar extends Toolbar {

    public CustomToolbar(Context context) {
        super(context);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
