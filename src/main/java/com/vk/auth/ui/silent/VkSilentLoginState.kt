/*
 * Stateless screen states as singletons; the class is sealed, so a when over it needs no else
 * branch.
 */
package com.vk.auth.ui.silent

/** What the silent login screen shows. */
sealed class VkSilentLoginState

object VkSilentLoginStateLoading : VkSilentLoginState()

object VkSilentLoginStateSuccess : VkSilentLoginState()

object VkSilentLoginStateError : VkSilentLoginState()
