/*
 * Visibility shortcuts: setting isVisible to false gives GONE, which frees the layout space, while
 * setInvisible keeps it.
 */
package com.vk.core.extensions

import android.view.View

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

fun View.setInvisible() {
    visibility = View.INVISIBLE
}
