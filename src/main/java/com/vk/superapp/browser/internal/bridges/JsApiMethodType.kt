/*
 * Lists the bridge methods, whose names on the page derive from the constant names.
 */
package com.vk.superapp.browser.internal.bridges

/** The methods a mini app calls in the browser; fullName is the method's name in the page. */
enum class JsApiMethodType {
    SHARE,
    RECOMMEND_APP,
    SHOW_ORDER_BOX,
    SHOW_SUBSCRIPTION_BOX;

    /**
     * Each underscore part is lowercased and then capitalised, so RECOMMEND_APP gives
     * VKWebAppRecommendApp.
     */
    val fullName: String = "VKWebApp" + name.split('_').joinToString("") { it.lowercase().replaceFirstChar(Char::uppercaseChar) }
}
