package com.vk.auth.main

import com.vk.auth.ui.VkOAuthServiceInfo

/**
 * A session another app of the device is signed in with and shares for silent login: the silent
 * token, valid until expireTime (ms), and the user it signs in.
 */
data class SilentAuthInfo(
    val userId: Long,
    val uuid: String,
    val token: String,
    val expireTime: Long,
    val firstName: String,
    val lastName: String,
    val photo: String?,
    val applicationProviderPackage: String,
    val oauthServiceInfo: VkOAuthServiceInfo? = null
) {
    /** The same user through the same app, whatever the token. */
    val distinctId: String get() = "$userId@$applicationProviderPackage"
}
