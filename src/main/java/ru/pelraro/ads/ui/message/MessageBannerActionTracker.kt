/*
 * GoogleMessageBannerBinder calls these on a click, the first show and a load failure.
 */
package ru.pelraro.ads.ui.message

/**
 * Reports what happens to the banner under a read mail.
 */
interface MessageBannerActionTracker {
    fun onOpen()

    fun onShow()

    fun onError()
}
