/*
 * Reads a subscription out of the response JSON of apps.createSubscription.
 */
package com.vk.superapp.api.dto.app

import org.json.JSONObject

/** A subscription created on the server, confirmed later with its hash. */
data class WebSubscriptionInfo(val subscriptionId: Int, val confirmHash: String?) {
    companion object {
        /**
         * getInt throws JSONException when subscription_id is absent, and that error then passes
         * down the Observable; a missing or empty confirm_hash becomes null.
         */
        fun parse(json: JSONObject) = WebSubscriptionInfo(
            subscriptionId = json.getInt("subscription_id"),
            confirmHash = json.optString("confirm_hash").takeIf { it.isNotEmpty() }
        )
    }
}
