/*
 * Binds one mini app's id to its sharing events and passes them to whatever superappAnalytics
 * holds at the time of the call.
 */
package com.vk.superapp.browser.internal.bridges

import com.vk.superapp.bridges.superappAnalytics
import com.vk.superapp.navigation.data.AppShareType

/** The analytics of the methods one mini app calls. */
class BridgeAnalytics(private val appId: Long) {

    fun trackSharingEvent(eventName: String, type: AppShareType) {
        superappAnalytics.trackSharing(appId, eventName, type)
    }
}
