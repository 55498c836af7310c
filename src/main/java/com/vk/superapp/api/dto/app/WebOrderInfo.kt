/*
 * Reads an order out of the response JSON of apps.createOrder.
 */
package com.vk.superapp.api.dto.app

import org.json.JSONObject

/** An order created on the server, confirmed later with its hash. */
data class WebOrderInfo(val orderId: Int, val confirmHash: String?) {
    companion object {
        /**
         * getInt throws JSONException when order_id is absent; a missing or empty confirm_hash
         * becomes null.
         */
        fun parse(json: JSONObject) = WebOrderInfo(
            orderId = json.getInt("order_id"),
            confirmHash = json.optString("confirm_hash").takeIf { it.isNotEmpty() }
        )
    }
}
