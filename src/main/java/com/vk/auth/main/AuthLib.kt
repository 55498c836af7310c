/*
 * Keeps one process-wide set of sign-in callbacks, which VkSilentAuthHandler notifies of every
 * successful result through forEachCallback.
 */
package com.vk.auth.main

import java.util.concurrent.CopyOnWriteArraySet

/** Keeps the callbacks told of every sign-in. */
object AuthLib {

    /**
     * Copy-on-write, so forEachCallback walks a snapshot and a callback may remove itself inside
     * onAuth; adding the same callback twice keeps one entry.
     */
    private val callbacks = CopyOnWriteArraySet<VkClientAuthCallback>()

    fun addAuthCallback(callback: VkClientAuthCallback) {
        callbacks.add(callback)
    }

    fun removeAuthCallback(callback: VkClientAuthCallback) {
        callbacks.remove(callback)
    }

    fun forEachCallback(action: (VkClientAuthCallback) -> Unit) {
        callbacks.forEach(action)
    }
}
