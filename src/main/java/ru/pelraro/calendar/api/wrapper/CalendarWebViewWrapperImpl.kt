/*
 * Bridges native code and the calendar page in both directions. Outbound calls run javascript:
 * URLs against window.ExternalRouter in the attached web view and are skipped when no web view is
 * attached. Inbound callbacks arrive through a CalendarJsBridge registered under the name
 * "CalendarJsBridge". That bridge exists only between enableWebViewEvents and
 * disableWebViewEvents, so handlers must be set after enabling. Re-enabling builds a fresh bridge,
 * so they must also be set again then. Instances come from create, which sets the logger before
 * attaching the web view.
 */
package ru.pelraro.calendar.api.wrapper

import android.annotation.SuppressLint
import android.webkit.WebView
import org.json.JSONObject
import ru.pelraro.calendar.api.CalendarJsBridge
import ru.pelraro.calendar.api.CalendarRouterState
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.web.config.WebViewEventsConfig
import ru.pelraro.portal.app.adapter.web.wrapper.BaseWebViewWrapperImpl

/**
 * The base receives only nulls; everything the class needs is supplied afterwards by create.
 */
class CalendarWebViewWrapperImpl protected constructor(
) : BaseWebViewWrapperImpl(null, null, null, null), CalendarWebViewWrapper {

    /**
     * lateinit: any method called before create assigns it throws
     * UninitializedPropertyAccessException, since every method logs first.
     */
    private lateinit var logger: Logger
    private var jsBridge: CalendarJsBridge? = null

    override fun setOauthToken(token: String) {
        logger.log("On set oauth token with webView = ${getWebView()}")
        // The token is passed as an escaped JS string literal
        getWebView()?.loadUrl("javascript:window.ExternalRouter.SetOauthToken(${JSONObject.quote(token)})")
    }

    override fun setOauthTokenFailed() {
        logger.log("On set oauth token failed with webView = ${getWebView()}")
        getWebView()?.loadUrl("javascript:window.ExternalRouter.SetOauthTokenFailed()")
    }

    override fun notifyAuthSuccess() {
        logger.log("On get auth success with webView = ${getWebView()}")
        getWebView()?.loadUrl("javascript:window.ExternalRouter.GetAuthSuccess()")
    }

    override fun sendData(data: Map<String, String>) {
        // The map becomes a JSON object of string values whose text is pasted in as the call's
        // argument. For example, {"k" to "v"} runs ReadDataResult({"k":"v"}).
        val jsonObject = JSONObject(data)
        val dataStr = jsonObject.toString()
        logger.log("Launch ReadDataResult($dataStr) with webView = ${getWebView()}")
        getWebView()?.loadUrl("javascript:window.ExternalRouter.ReadDataResult($dataStr)")
    }

    @SuppressLint("JavascriptInterface")
    override fun enableWebViewEvents(config: WebViewEventsConfig) {
        super.enableWebViewEvents(config)
        logger.log("On enable web view events")
        // Guarded so repeated enabling does not register a second bridge. If no web view is
        // attached, the bridge is still created but never added.
        if (jsBridge == null) {
            jsBridge = CalendarJsBridge(logger)
            logger.log("On add calendar javascript interface")
            getWebView()?.addJavascriptInterface(jsBridge!!, "CalendarJsBridge")
        }
    }

    override fun disableWebViewEvents(config: WebViewEventsConfig) {
        super.disableWebViewEvents(config)
        logger.log("On disable web view events")
        // Clearing the reference lets the next enable create and register a new bridge, which
        // drops handlers set earlier.
        if (jsBridge != null) {
            getWebView()?.removeJavascriptInterface("CalendarJsBridge")
            logger.log("On remove calendar javascript interface")
            jsBridge = null
        }
    }

    /**
     * Each setter forwards to the current bridge and is silently dropped while the bridge is null.
     */
    override fun setOnWebAuthFailedAction(action: () -> Unit) {
        jsBridge?.setOnWebAuthFailedAction(action)
    }

    override fun setOnCreateEventAction(action: () -> Unit) {
        jsBridge?.setOnCreateEventAction(action)
    }

    override fun setOnOpenLinkAction(action: (String, String) -> Unit) {
        jsBridge?.setOnOpenLinkAction(action)
    }

    override fun setOnDateSelectedAction(action: (Long) -> Unit) {
        jsBridge?.setOnDateSelectedAction(action)
    }

    override fun setOnForceExitAction(action: () -> Unit) {
        jsBridge?.setOnForceExitAction(action)
    }

    override fun setOnWriteDataAction(action: (String, String) -> Unit) {
        jsBridge?.setOnWriteDataAction(action)
    }

    override fun setOnBackNavigationChangedAction(action: (Boolean) -> Unit) {
        jsBridge?.setOnBackNavigationChangedAction(action)
    }

    override fun setOnRefreshOauthTokenAction(action: () -> Unit) {
        jsBridge?.setOnRefreshOauthTokenAction(action)
    }

    override fun setOnWebErrorAction(action: () -> Unit) {
        jsBridge?.setOnWebErrorAction(action)
    }

    override fun setOnAppLoadedAction(action: () -> Unit) {
        jsBridge?.setOnAppLoadedAction(action)
    }

    override fun setOnOpenUrlAction(action: (String) -> Unit) {
        jsBridge?.setOnOpenUrlAction(action)
    }

    override fun setOnRouterStateChangedAction(action: (CalendarRouterState) -> Unit) {
        jsBridge?.setOnRouterStateChangedAction(action)
    }

    override fun setOnGetAuthAction(action: () -> Unit) {
        jsBridge?.setOnGetAuthAction(action)
    }

    override fun setOnReadDataAction(action: (String) -> Unit) {
        jsBridge?.setOnReadDataAction(action)
    }

    override fun setOnErrorListener(action: (String, String) -> Unit) {
        jsBridge?.setOnErrorListener(action)
    }

    override fun setOnShowProgressListener(action: () -> Unit) {
        // The progress listeners map onto the bridge's spinner listeners.
        jsBridge?.setOnShowSpinnerListener(action)
    }

    override fun setOnHideProgressListener(action: () -> Unit) {
        jsBridge?.setOnHideSpinnerListener(action)
    }

    override fun setOnClearDataListener(action: () -> Unit) {
        jsBridge?.setOnClearDataListener(action)
    }

    companion object {
        /**
         * apply assigns the logger before attachWebView, so the logger is set before the web view
         * is attached.
         */
        fun create(webView: WebView, logger: Logger): CalendarWebViewWrapperImpl =
            CalendarWebViewWrapperImpl().apply {
                this.logger = logger
                attachWebView(webView)
            }
    }
}
