/*
 * Describes the service a shared session came from and reads it off a SilentAuthInfo.
 */
package com.vk.auth.ui

import com.vk.auth.main.SilentAuthInfo

/** A sign-in service a shared session comes from, with the colour its users are framed in. */
data class VkOAuthServiceInfo(val packageName: String, val silentBorderColor: Int) {
    companion object {
        /**
         * Returns info.oauthServiceInfo unchanged, which is null when the session carries none.
         */
        fun fromAuthInfo(info: SilentAuthInfo): VkOAuthServiceInfo? = info.oauthServiceInfo
    }
}
