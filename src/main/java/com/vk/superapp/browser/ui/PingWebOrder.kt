package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebOrderInfo

/** The server's answer to a new order: the order to confirm. */
data class PingWebOrder(val order: WebOrderInfo)
