/*
 * Each call sends one analytics event recording that the game notifications popup was shown.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.superappAnalytics

internal object GameNotificationsPopupTracker : () -> Unit {
    override fun invoke() {
        superappAnalytics.trackGameNotificationsPopup(
            SuperappAnalyticsBridge.ActionGamesNotificationsPopup.SHOWED
        )
    }
}
