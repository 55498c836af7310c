/*
 * Creates an app subscription on the server for a fixed product and the given price, and wraps
 * each response in SubscriptionOrder.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Observable

internal class SubscriptionPinger(
    private val application: WebApiApplication,
    private val productId: String
) : (Int?) -> Observable<SubscriptionOrder> {
    /**
     * The application and product ID are fixed at construction. Only the price varies per call,
     * and it may be null.
     */
    override fun invoke(price: Int?): Observable<SubscriptionOrder> {
        return superappApi.app.sendAppCreateSubscription(
            appId = application.id,
            productId = productId,
            priceVotes = price
        ).map(::SubscriptionOrder)
    }
}
