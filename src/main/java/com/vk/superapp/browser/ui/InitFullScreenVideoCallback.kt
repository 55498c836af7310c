/*
 * Tracks full-screen video state on the browser view and sets the host activity's screen
 * orientation as video opens and closes.
 */
package com.vk.superapp.browser.ui

import android.content.pm.ActivityInfo
import android.widget.FrameLayout
import com.vk.core.extensions.isVisible

internal class InitFullScreenVideoCallback(
    private val layout: FrameLayout,
    private val browserView: VkBrowserView,
) : VkBrowserView.OnFullScreenVideoCallback {
    override fun onVideoOpened() {
        // An opening is ignored while the layout is not visible. Hiding always resets the flag and
        // forces portrait.
        if (layout.isVisible) {
            browserView.isVideoFullScreen = true
            // If there is no activity, the safe call skips the orientation change, but the flag is
            // still set.
            browserView.activity()?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onVideoHidden() {
        browserView.isVideoFullScreen = false
        browserView.activity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
