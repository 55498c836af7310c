/*
 * Wraps a session source and keeps its latest result available through cachedUsers.
 */
package com.vk.auth.main

/** Reads the shared sessions from source and keeps the last reading until the cache is cleared. */
class VkSilentAuthInfoProvider(private val source: () -> List<SilentAuthInfo>) {

    @Volatile
    var cachedUsers: List<SilentAuthInfo>? = null
        private set

    /**
     * Always calls source and never returns the cache; the new list replaces cachedUsers.
     */
    fun getSilentAuthInfos(): List<SilentAuthInfo> = source().also { cachedUsers = it }

    fun clearCache() {
        cachedUsers = null
    }
}
