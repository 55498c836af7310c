/*
 * Builds the event name from JsApiMethodType.fullName plus a suffix, so a failed SHOW_ORDER_BOX is
 * reported as VKWebAppShowOrderBoxFailed. The event JSON is spliced into a script that runs on the
 * page's UI thread, and subclasses may override sendEvent.
 */
package com.vk.superapp.browser.internal.bridges

import android.webkit.WebView
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

/**
 * Answers the methods a mini app calls: each answer goes to the page as a "VKWebAppEvent" with the
 * method's name and Result or Failed.
 */
open class BaseWebBridge {

    /** The page of the mini app, once it is shown. */
    var view: WebView? = null

    fun sendSuccessEvent(method: JsApiMethodType, data: JSONObject) {
        sendEvent(method.fullName + "Result", data)
    }

    fun sendFailureEvent(method: JsApiMethodType, error: VkAppsErrors.Client = VkAppsErrors.Client.UNKNOWN_ERROR) {
        // Without an explicit error, the page receives UNKNOWN_ERROR.
        sendEvent(method.fullName + "Failed", error.toJson())
    }

    protected open fun sendEvent(type: String, data: JSONObject) {
        val event = JSONObject().put("type", type).put("data", data)
        // With no page attached, the event is built and dropped. The page is captured here, so
        // reassigning view later does not redirect an event already queued.
        val page = view ?: return
        // post defers to the WebView's own thread, where evaluateJavascript has to run.
        page.post {
            // The JSON text is inlined as a JavaScript object literal, and the null callback
            // ignores the script's result.
            page.evaluateJavascript("window.dispatchEvent(new CustomEvent('VKWebAppEvent', {detail: $event}));", null)
        }
    }

    companion object {
        /**
         * The payload {"result": true}, for methods with nothing else to report.
         */
        fun createSuccessData(): JSONObject = JSONObject().put("result", true)
    }
}
