/*
 * Wraps a failed api call in an exception whose message joins the method name, the code and the
 * server's text, keeping any underlying cause.
 */
package com.vk.api.sdk.exceptions

/**
 * An api call that failed: code is the server's error code, or CONNECTION_LOST when the server
 * could not be reached or answered nothing readable.
 */
class VKApiExecutionException(
    val code: Int,
    val apiMethod: String,
    val errorMsg: String?,
    cause: Throwable? = null
) : Exception("$apiMethod failed with $code: $errorMsg", cause) {

    companion object {
        /**
         * VkApiClient uses this code for IO and JSON failures and for a reply with no response
         * object.
         */
        const val CONNECTION_LOST = -1
        const val AUTH_FAILED = 5
    }
}
