package com.vk.auth.ui.fastlogin

import com.vk.auth.main.SilentAuthInfo

/**
 * A user of the silent login list: the shared session, the refreshed one once reloaded, the colour
 * of the frame and a line shown under the name.
 */
data class VkSilentAuthUiInfo(
    val silentAuthInfo: SilentAuthInfo,
    val modifiedUser: SilentAuthInfo?,
    val borderSelectionColor: Int,
    val modifiedInfo: String?
)
