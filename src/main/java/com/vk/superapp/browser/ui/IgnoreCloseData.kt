/*
 * A close-data handler that drops its argument and does nothing.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData

internal object IgnoreCloseData : (VkUiCloseData) -> Unit {
    override fun invoke(data: VkUiCloseData) = Unit
}
