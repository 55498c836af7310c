/*
 * Gives clients one place to register sign-in callbacks, which it forwards to AuthLib, and to
 * count the apps offering silent sessions.
 */
package com.vk.auth.main

/** The sign-in entry of the app: its callbacks and the sessions it can sign in with silently. */
object VkClientAuthLib {

    /**
     * Replaceable; updateProvidersAmount reads through whichever provider is set when it runs.
     */
    var vkSilentAuthInfoProvider = VkSilentAuthInfoProvider(DeviceSilentAuthSessions::query)

    /** How many apps offered a session at the last update. */
    var providersAmount = 0
        private set

    /**
     * Reads the source afresh, which also refreshes the provider's cache, and counts distinct
     * packages: two sessions from one app and one from another give 2.
     */
    fun updateProvidersAmount() {
        providersAmount = vkSilentAuthInfoProvider.getSilentAuthInfos()
            .map { it.applicationProviderPackage }.distinct().size
    }

    fun addAuthCallback(callback: VkClientAuthCallback) = AuthLib.addAuthCallback(callback)

    fun removeAuthCallback(callback: VkClientAuthCallback) = AuthLib.removeAuthCallback(callback)
}
