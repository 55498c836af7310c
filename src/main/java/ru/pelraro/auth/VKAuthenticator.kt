/*
 * Keeps a process-wide record of the latest VK sign-in. The companion object is itself the
 * callback registered with AuthLib. It turns each successful result into a token and user id pair
 * that any thread can read.
 */
package ru.pelraro.auth

import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkClientAuthCallback

/**
 * The account of the last completed VK sign-in, heard from the sign-in callbacks.
 */
class VKAuthenticator {

    class VKAccount(val accessToken: String, val userId: Long)

    companion object : VkClientAuthCallback {

        /**
         * Volatile so that a reader on another thread sees the account the callback last wrote; it
         * is null until a sign-in succeeds.
         */
        @Volatile
        private var account: VKAccount? = null

        /** Joins the sign-in callbacks; the app's start calls it, before any sign-in can end. */
        @JvmStatic
        fun register() = AuthLib.addAuthCallback(this)

        fun getAccount(): VKAccount? = account

        override fun onAuth(authResult: AuthResult) {
            // Each success replaces the previous account.
            account = VKAccount(authResult.accessToken, authResult.uid)
        }

        /**
         * A cancelled sign-in leaves the stored account as it was.
         */
        override fun onCancel() {
        }
    }
}
