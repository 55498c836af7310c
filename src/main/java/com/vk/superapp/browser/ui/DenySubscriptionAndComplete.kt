/*
 * Reports to the web app that the user denied the subscription box.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class DenySubscriptionAndComplete(
    private val browserView: VkBrowserView,
    private val subject: BehaviorSubject<Unit>
) : () -> Unit {
    override fun invoke() {
        browserView.browser.sendFailureEvent(
            JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
            VkAppsErrors.Client.USER_DENIED
        )
        // Completion follows the failure event, and a completed BehaviorSubject ignores any later
        // values, so its subscribers see the flow end here.
        subject.onComplete()
    }
}
