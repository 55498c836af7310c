/*
 * Implemented by listeners registered through AuthLib; VkSilentAuthHandler calls onAuth on the
 * main thread.
 */
package com.vk.auth.main

import com.vk.auth.api.models.AuthResult

/** Told how a sign-in ended. */
interface VkClientAuthCallback {
    fun onAuth(authResult: AuthResult)
    fun onCancel()
}
