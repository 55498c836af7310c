/*
 * Gives the Facebook ad feature's entry point, a factory for its ad views.
 */
package ru.pelraro.facebook.ads

/**
 * The Facebook ads feature, plugged in (Features) by a build that holds the audience network.
 */
interface FacebookAdsConnector {

    fun createViewFactory(): FacebookViewFactory
}
