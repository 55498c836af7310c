/*
 * An extension that turns a theme attribute into a color int, following references to the final
 * value because resolveRefs is true.
 */
package ru.pelraro.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * The color the theme sets for the attribute (a color or a color resource); 0 where the theme
 * sets none.
 */
@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) {
        return 0
    }
    // A resourceId of 0 means the theme gave an inline color, so data already holds the ARGB
    // value.
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}
