/*
 * Defines the superapp analytics hook and a default that only writes to the log. The hook in use
 * sits in the top-level superappAnalytics variable, which BridgeAnalytics reads.
 */
package com.vk.superapp.bridges

import com.vk.superapp.navigation.data.AppShareType
import ru.pelraro.util.log.Log

/** The analytics events of the superapp screens; the host app may put its own tracker in. */
interface SuperappAnalyticsBridge {

    enum class ActionGamesNotificationsPopup { SHOWED }

    fun trackGameNotificationsPopup(action: ActionGamesNotificationsPopup)

    fun trackSharing(appId: Long, eventName: String, type: AppShareType)
}

/** Writes each event to the log. */
class LogSuperappAnalytics : SuperappAnalyticsBridge {
    /**
     * Tagged with the interface class, so these lines share one log tag.
     */
    private val log = Log.getLog(SuperappAnalyticsBridge::class.java)

    override fun trackGameNotificationsPopup(action: SuperappAnalyticsBridge.ActionGamesNotificationsPopup) {
        log.i("game notifications popup: $action")
    }

    override fun trackSharing(appId: Long, eventName: String, type: AppShareType) {
        log.i("app $appId: $eventName to $type")
    }
}

/**
 * Process-wide and reassignable. Callers read it on each event, so a host tracker set later
 * receives every event from then on.
 */
var superappAnalytics: SuperappAnalyticsBridge = LogSuperappAnalytics()
