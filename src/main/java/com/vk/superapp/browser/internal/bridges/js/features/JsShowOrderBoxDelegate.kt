package com.vk.superapp.browser.internal.bridges.js.features

/** The order box a mini app asks to show. */
class JsShowOrderBoxDelegate {

    /** The item the mini app sells in the order. */
    data class OrderInfo(val item: String)
}
