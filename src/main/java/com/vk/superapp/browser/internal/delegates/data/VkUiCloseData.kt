package com.vk.superapp.browser.internal.delegates.data

/** What a mini app hands back when it closes itself: a status and its payload, if any. */
data class VkUiCloseData(val status: String?, val payload: String?)
