/*
 * Builds the mini app payment requests for VkApiClient and maps each response object to a result.
 * Every Observable runs its request on the io scheduler and fails with VKApiExecutionException.
 */
package com.vk.superapp.api

import com.vk.superapp.api.dto.app.AutoBuyStatus
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.api.internal.VkApiClient
import io.reactivex.rxjava3.core.Observable

/** The api methods of mini apps: their orders and subscriptions. */
class SuperappAppApi(private val client: VkApiClient) {

    /**
     * A null priceVotes is left out of the form by VkApiClient instead of being sent as "null".
     */
    fun sendAppCreateOrder(appId: Long, item: String, priceVotes: Int?): Observable<WebOrderInfo> =
        client.call("apps.createOrder", mapOf("app_id" to appId, "item" to item, "price_votes" to priceVotes))
            .map(WebOrderInfo::parse)

    /**
     * productId is sent under the "item" key, as the order's item is.
     */
    fun sendAppCreateSubscription(appId: Long, productId: String, priceVotes: Int?): Observable<WebSubscriptionInfo> =
        client.call("apps.createSubscription", mapOf("app_id" to appId, "item" to productId, "price_votes" to priceVotes))
            .map(WebSubscriptionInfo::parse)

    /**
     * auto_buy is the enum name lowercased, so CHECKED sends "checked". The result is true only
     * when success is 1, and a missing field reads as 0, which gives false.
     */
    fun sendAppConfirmOrder(appId: Long, orderId: Int, confirmHash: String, autoBuyStatus: AutoBuyStatus): Observable<Boolean> =
        client.call(
            "apps.confirmOrder",
            mapOf("app_id" to appId, "order_id" to orderId, "confirm_hash" to confirmHash, "auto_buy" to autoBuyStatus.name.lowercase())
        ).map { it.optInt("success") == 1 }
}
