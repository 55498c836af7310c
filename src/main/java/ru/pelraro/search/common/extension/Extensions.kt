/*
 * Kotlin extensions for resolving a color and for showing or hiding the soft keyboard from a
 * fragment.
 */
package ru.pelraro.search.common.extension

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Shows the keyboard for the view that has the focus.
 */
fun Fragment.showSoftKeyboard() {
    // Without a fragment view, or a focused view inside it, there is nothing to show the keyboard
    // for, so it returns.
    val focused = view?.findFocus() ?: return
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
}

fun Fragment.hideSoftKeyboard() {
    // The token is null when the view is not attached to a window, and then nothing is hidden.
    val token = view?.windowToken ?: return
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(token, 0)
}
