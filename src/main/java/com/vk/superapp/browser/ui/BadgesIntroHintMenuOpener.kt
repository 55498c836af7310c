/*
 * Opens the browser view's menu popup each time this callback runs.
 */
package com.vk.superapp.browser.ui

internal class BadgesIntroHintMenuOpener(
    private val browserView: VkBrowserView
): () -> Unit {
    override fun invoke() {
        browserView.showMenuPopup()
    }
}
