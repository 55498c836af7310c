/*
 * Tints or untints the overflow icon of a screen's toolbar; with no screen, toolbar or overflow
 * icon, nothing happens.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog.toolbar

import android.graphics.PorterDuff
import androidx.appcompat.widget.Toolbar

/**
 * Marks the toolbar's overflow button, where a promoted feature waits.
 */
object PromoteMenuHelper {

    interface ToolbarActivity {
        fun getToolbar(): Toolbar?
    }

    @JvmStatic
    fun highlightOverflow(activity: ToolbarActivity?, highlighted: Boolean, color: Int) {
        val icon = activity?.getToolbar()?.overflowIcon ?: return
        if (highlighted) {
            // mutate() keeps the tint off other drawables that share this icon's state, and
            // SRC_ATOP colours only the icon's opaque pixels.
            icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        } else {
            icon.clearColorFilter()
        }
    }
}
