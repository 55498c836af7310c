/*
 * Login screen state carrying the listed accounts and the selected account's position.
 */
package com.vk.auth.ui.silent

import com.vk.auth.ui.fastlogin.VkSilentAuthUiInfo

data class VkSilentLoginStateUserInfo(
    val users: List<VkSilentAuthUiInfo> = emptyList(),
    val selectedUserIndex: Int = 0
) : com.vk.auth.ui.silent.VkSilentLoginState()
