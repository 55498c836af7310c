package com.vk.superapp.api

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.internal.VkApiClient
import io.reactivex.rxjava3.core.Observable

/** The sign-in api methods. */
class SuperappAuthApi(private val client: VkApiClient) {

    /** Trades the silent token another app signed in with for an access token of this app. */
    fun exchangeSilentAuthToken(silentToken: String, uuid: String, userId: Long, source: String?): Observable<AuthResult> =
        client.call(
            "auth.exchangeSilentAuthToken",
            mapOf("token" to silentToken, "uuid" to uuid, "user_id" to userId, "source" to source)
        ).map { AuthResult(accessToken = it.getString("access_token"), uid = it.getLong("user_id")) }
}
