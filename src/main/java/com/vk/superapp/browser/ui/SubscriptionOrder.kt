package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebSubscriptionInfo

/** The server's answer to a new subscription: the subscription to confirm. */
data class SubscriptionOrder(val subscription: WebSubscriptionInfo)
