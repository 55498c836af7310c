/*
 * Sets the browser view's flag to show the console button, then shows the button.
 */
package com.vk.superapp.browser.ui

import android.view.View

internal class ShowConsoleOnLoadingTimeout(
    private val browserView: VkBrowserView
): (View) -> Unit {
    override fun invoke(view: View) {
        browserView.needShowConsoleButton = true
        browserView.showConsoleButton()
    }
}
