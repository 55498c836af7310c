/*
 * Lists a banner's AdChoices entries in a platform dialog and hands the listener the tapped
 * entry's position in actionNames. A cancelable dialog may close without any call to the listener.
 */
package ru.pelraro.ads.ui

import android.app.AlertDialog
import android.content.Context
import android.os.SystemClock
import android.view.View

/**
 * The AdChoices menu of a banner: its entries, each handed to the listener by its index.
 */
class AdChoicesDialog(
    private val context: Context,
    private val actionNames: List<String>,
    private val cancelable: Boolean,
    private val listener: (Int) -> Unit
) {
    fun show() {
        AlertDialog.Builder(context)
            .setItems(actionNames.toTypedArray()) { _, which -> listener(which) }
            .setCancelable(cancelable)
            .show()
    }
}

/** A click listener that ignores the taps coming within half a second of the one it took. */
fun View.setSingleClickListener(listener: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // For example, taps at 1000, 1300 and 1600 ms fire at 1000 and 1600; the ignored tap at
        // 1300 does not reset the clock.
        if (now - last >= 500L) {
            last = now
            listener(it)
        }
    }
}
