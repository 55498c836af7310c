/*
 * Creates an app order on the server for a fixed item and the given price, and wraps each response
 * in PingWebOrder.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import io.reactivex.rxjava3.core.Observable

internal class NewOrderPinger(
    private val application: WebApiApplication,
    private val orderInfo: JsShowOrderBoxDelegate.OrderInfo,
) : (Int?) -> Observable<PingWebOrder> {
    /**
     * The application and item are fixed at construction, and only the price changes per call. A
     * null price is forwarded as priceVotes as is.
     */
    override fun invoke(price: Int?): Observable<PingWebOrder> {
        return superappApi.app.sendAppCreateOrder(
            appId = application.id,
            item = orderInfo.item,
            priceVotes = price
        ).map(::PingWebOrder)
    }
}
