/*
 * Lists the client error codes that mini apps receive in the payload of a Failed event.
 */
package com.vk.superapp.core.errors

import org.json.JSONObject

/** The errors a mini app is told of when a method it called fails. */
object VkAppsErrors {

    enum class Client(val code: Int, val reason: String) {
        UNKNOWN_ERROR(1, "Unknown error"),
        CONNECTION_LOST(3, "Connection lost"),
        USER_DENIED(4, "User denied");

        /**
         * CONNECTION_LOST gives
         * {"error_type":"client_error","error_data":{"error_code":3,"error_reason":"Connection
         * lost"}}.
         */
        fun toJson(): JSONObject = JSONObject()
            .put("error_type", "client_error")
            .put("error_data", JSONObject().put("error_code", code).put("error_reason", reason))
    }
}
