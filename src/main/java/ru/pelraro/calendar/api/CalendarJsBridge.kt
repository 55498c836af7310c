/*
 * Receives method calls from the calendar page's JavaScript, writes a log line for each, and
 * forwards the arguments to callbacks kept in private function-typed fields. Each
 * JavaScript-facing method posts its callback to a Handler on the main Looper, so the callback
 * runs on the main thread after the calling method has returned, in the order the calls were
 * posted. Callbacks are installed through two sets of setters, the listener setters and the
 * wrapper's action setters, which write the same fields, so the last setter called for a field
 * wins. SendLog is the one entry point that posts nothing and only logs a filtered copy of its
 * text.
 */
package ru.pelraro.calendar.api

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.util.log.Formats
import ru.pelraro.util.log.LogBuilder
import ru.pelraro.util.log.LogFilter

/**
 * Мост между js календаря и нативным кодом: вызовы из js передаются слушателям на главном потоке.
 */
class CalendarJsBridge(
    parentLogger: Logger,
) {
    /**
     * Child logger named after the class; every entry point writes through it on the calling
     * thread before anything is posted.
     */
    private val logger: Logger = parentLogger.createLogger("CalendarJsBridge")
    /**
     * Bound to the main Looper whichever thread creates the bridge; JavaScript interface methods
     * are called on a WebView thread, so posting through this handler moves every callback onto
     * the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Фильтр полей description и title в логах
     */
    private val logFilter = LogFilter(
        arrayOf(
            Formats.newJsonFormat("description"),
            Formats.newJsonFormat("title"),
            Formats.newStringEncodedJsonFormat("description"),
            Formats.newStringEncodedJsonFormat("title")
        )
    )

    /**
     * Each default only writes a warning, so a JavaScript call that arrives before a callback is
     * set is logged and dropped instead of failing; the posted lambdas read these fields when they
     * run, so a callback set after the call but before the main thread runs the post still
     * receives it.
     */
    private var onDateChangedListener: (time: Long) -> Unit = { logger.warn("On date changed listener is empty") }
    private var onRouteChangedListener: (state: CalendarRouterState) -> Unit = {
        logger.warn(
            "On route changed listener is empty"
        )
    }
    private var onBackPressedListener: (isExit: Boolean) -> Unit = {
        logger.warn(
            "On back pressed listener is empty"
        )
    }
    private var onErrorListener: (title: String, description: String) -> Unit = { _, _ -> logger.warn("On error listener is empty") }

    private var onAppLoadedListener: () -> Unit = { logger.warn("On app loaded listener is empty") }
    private var onAuthErrorListener: () -> Unit = { logger.warn("On auth error listener is empty") }
    private var onOpenPopupListener: (url: String) -> Unit = { logger.warn("On open popup listener is empty") }
    private var onClosePopupListener: () -> Unit = { logger.warn("On close popup listener is empty") }
    private var onShowSpinnerListener: () -> Unit = { logger.warn("On show spinner listener is empty") }
    private var onHideSpinnerListener: () -> Unit = { logger.warn("On hide spinner listener is empty") }
    private var onStoreDataListener: (key: String, data: String) -> Unit = { _, _ -> logger.warn("On store data listener is empty") }
    private var onReadDataListener: (key: String) -> Unit = { logger.warn("On read data listener is empty") }
    private var onClearDataListener: () -> Unit = { logger.warn("On clear data listener is empty") }
    private var onRefreshOauthTokenListener: () -> Unit = { logger.warn("On refresh oauth token listener is empty") }
    private var onCreateEventListener: () -> Unit = { logger.warn("On create event listener is empty") }
    /**
     * Unlike the other defaults this one writes no warning; when nothing is set, an error call
     * still reaches the error listener, whose default does warn.
     */
    private var onWebErrorListener: () -> Unit = { }
    private var onOpenLinkListener: (url: String, title: String) -> Unit = { _, _ -> logger.warn("On open link listener is empty") }
    private var onGetAuthListener: () -> Unit = { logger.warn("On get auth listener is empty") }

    @JavascriptInterface
    @Keep
    fun ShowSpinner() {
        logger.info("ShowSpinner.")
        // The log line is written here before the post, so it always comes ahead of anything the
        // callback itself logs.
        handler.post { onShowSpinnerListener() }
    }

    @JavascriptInterface
    @Keep
    fun HideSpinner() {
        logger.info("HideSpinner.")
        handler.post { onHideSpinnerListener() }
    }

    @JavascriptInterface
    @Keep
    fun StoreDataV2(key: String, data: String) {
        logger.info(LogBuilder("StoreDataV2.").addString("key", key).addString("data", data).build())
        handler.post { onStoreDataListener(key, data) }
    }

    @JavascriptInterface
    @Keep
    fun ReadDataV2(key: String) {
        logger.info(LogBuilder("ReadDataV2.").addString("key", key).build())
        // Nothing is returned to JavaScript; any answer to the read is up to the listener.
        handler.post { onReadDataListener(key) }
    }

    @JavascriptInterface
    @Keep
    fun ClearData() {
        logger.info("ClearData.")
        handler.post { onClearDataListener() }
    }

    @JavascriptInterface
    @Keep
    fun onAppLoaded() {
        logger.info("onAppLoaded.")
        handler.post { onAppLoadedListener() }
    }

    @JavascriptInterface
    @Keep
    fun onDateChanged(date: Long) {
        // date is taken as milliseconds since the epoch, as Date(Long) expects; date_str renders
        // it as day/month/year in the default time zone through the shared formatter, and only the
        // raw Long reaches the listener.
        logger.info(LogBuilder("onDateChanged.").addLong("date", date).addString("date_str", dateFormat.format(Date(date))).build())
        handler.post { onDateChangedListener(date) }
    }

    @JavascriptInterface
    @Keep
    fun onErrorOccurred(title: String, description: String) {
        // Only the event name is logged; title and description go to the listener alone.
        logger.info(LogBuilder("onErrorOccurred.").build())
        // One posted block runs both callbacks, web error first, so the action set through
        // setOnWebErrorAction always sees an error just before the error listener does, in the
        // same main-thread turn.
        handler.post {
            onWebErrorListener()
            onErrorListener(title, description)
        }
    }

    @JavascriptInterface
    @Keep
    fun OpenLink(url: String, title: String) {
        logger.info(LogBuilder("OpenLink.").addString("url", url).build())
        handler.post { onOpenLinkListener(url, title) }
    }

    @JavascriptInterface
    @Keep
    fun GetAuth() {
        logger.info("GetAuth.")
        handler.post { onGetAuthListener() }
    }

    @JavascriptInterface
    @Keep
    fun OpenPopup(url: String) {
        logger.info(LogBuilder("OpenPopup.").addString("url", url).toString())
        handler.post { onOpenPopupListener(url) }
    }

    @JavascriptInterface
    @Keep
    fun ClosePopup() {
        logger.info("ClosePopup.")
        handler.post { onClosePopupListener() }
    }

    @JavascriptInterface
    @Keep
    fun SendLog(log: String) {
        // Runs on the calling thread with no post and no listener; logFilter is applied only here,
        // before the text reaches the log.
        logger.info(LogBuilder("SendLog.").addString("log", logFilter.filter(log)).build())
    }

    @JavascriptInterface
    @Keep
    fun HandleAuthError() {
        logger.info("HandleAuthError.")
        handler.post { onAuthErrorListener() }
    }

    @JavascriptInterface
    @Keep
    fun RefreshOauthToken() {
        logger.info("RefreshOauthToken.")
        handler.post { onRefreshOauthTokenListener() }
    }

    @JavascriptInterface
    @Keep
    fun onEventCreated() {
        logger.info("onEventCreated.")
        handler.post { onCreateEventListener() }
    }

    @JavascriptInterface
    @Keep
    fun onBackPressed(isExit: Boolean) {
        logger.info(LogBuilder("onBackPressed.").addBool("isExit", isExit).build())
        handler.post { onBackPressedListener(isExit) }
    }

    @JavascriptInterface
    @Keep
    fun onRouteChange(state: String, title: String?, needCalendarToolbar: Boolean, needBottomBar: Boolean) {
        logger.info(LogBuilder("onRouteChange.")
            .addString("state", state)
            .addBool("needCalendarToolbar", needCalendarToolbar)
            .addBool("needBottomBar", needBottomBar)
            .build())
        // A state that findByJsName does not recognise becomes Other, carrying
        // needCalendarToolbar and the title, with an empty string when the title is null.
        val routerState = CalendarRouterState.findByJsName(state)
            ?: CalendarRouterState.Other(needCalendarToolbar) { title ?: "" }
        // The state is resolved on the calling thread before the post, so the listener receives an
        // already built value.
        handler.post { onRouteChangedListener(routerState) }
    }
    @JavascriptInterface
    @Keep
    fun onRouteChange(state: String, title: String?, needCalendarToolbar: Boolean, needBottomBar: Boolean, showBackButton: Boolean) {
        logger.info(LogBuilder("onRouteChange.")
            .addString("state", state)
            .addBool("needCalendarToolbar", needCalendarToolbar)
            .addBool("needBottomBar", needBottomBar)
            .addBool("showBackButton", showBackButton)
            .build()
        )
        // Same mapping as the four-argument overload; needBottomBar and showBackButton reach only
        // the log. For example, a state unknown to findByJsName with a null title and
        // needCalendarToolbar false gives Other(false) with an empty-string title in either
        // overload.
        val routerState = CalendarRouterState.findByJsName(state)
            ?: CalendarRouterState.Other(needCalendarToolbar) { title ?: "" }
        handler.post { onRouteChangedListener(routerState) }
    }

    /**
     * Each listener setter replaces the stored callback outright; there is one callback per event,
     * and a later call discards the earlier one.
     */
    fun setOnShowSpinnerListener(listener: () -> Unit) {
        this.onShowSpinnerListener = listener
    }

    fun setOnHideSpinnerListener(listener: () -> Unit) {
        this.onHideSpinnerListener = listener
    }

    fun setOnStoreDataListener(listener: (key: String, data: String) -> Unit) {
        this.onStoreDataListener = listener
    }

    fun setOnReadDataListener(listener: (key: String) -> Unit) {
        this.onReadDataListener = listener
    }

    fun setOnClearDataListener(listener: () -> Unit) {
        this.onClearDataListener = listener
    }

    fun setOnDateChangedListener(listener: (time: Long) -> Unit) {
        this.onDateChangedListener = listener
    }

    fun setOnRouteChangedListener(listener: (state: CalendarRouterState) -> Unit) {
        this.onRouteChangedListener = listener
    }

    fun setOnAppLoadedListener(listener: () -> Unit) {
        this.onAppLoadedListener = listener
    }

    fun setOnErrorListener(listener: (title: String, description: String) -> Unit) {
        this.onErrorListener = listener
    }

    fun setOnOpenPopupListener(listener: (url: String) -> Unit) {
        this.onOpenPopupListener = listener
    }

    fun setOnClosePopupListener(listener: () -> Unit) {
        this.onClosePopupListener = listener
    }

    fun setOnAuthErrorListener(listener: () -> Unit) {
        this.onAuthErrorListener = listener
    }

    fun setOnRefreshOauthTokenListener(listener: () -> Unit) {
        this.onRefreshOauthTokenListener = listener
    }

    fun setOnBackPressedListener(listener: (isExit: Boolean) -> Unit) {
        this.onBackPressedListener = listener
    }

    /*
     * The wrapper's actions: the listeners above under the wrapper's names, and the messages that
     * only the wrapper's actions take.
     */
    fun setOnWebAuthFailedAction(action: () -> Unit) = setOnAuthErrorListener(action)

    fun setOnCreateEventAction(action: () -> Unit) {
        this.onCreateEventListener = action
    }

    fun setOnOpenLinkAction(action: (url: String, title: String) -> Unit) {
        this.onOpenLinkListener = action
    }

    /**
     * Writes the same field as setOnDateChangedListener; if the listener setter is called first
     * and this action second, only the action remains and receives every onDateChanged value.
     */
    fun setOnDateSelectedAction(action: (time: Long) -> Unit) = setOnDateChangedListener(action)

    /**
     * Shares the close-popup field, so a ClosePopup call from JavaScript triggers this action.
     */
    fun setOnForceExitAction(action: () -> Unit) = setOnClosePopupListener(action)

    fun setOnWriteDataAction(action: (key: String, data: String) -> Unit) = setOnStoreDataListener(action)

    fun setOnBackNavigationChangedAction(action: (isExit: Boolean) -> Unit) = setOnBackPressedListener(action)

    fun setOnRefreshOauthTokenAction(action: () -> Unit) = setOnRefreshOauthTokenListener(action)

    fun setOnWebErrorAction(action: () -> Unit) {
        this.onWebErrorListener = action
    }

    fun setOnAppLoadedAction(action: () -> Unit) = setOnAppLoadedListener(action)

    /**
     * Shares the open-popup field, so OpenPopup delivers its url here.
     */
    fun setOnOpenUrlAction(action: (url: String) -> Unit) = setOnOpenPopupListener(action)

    /**
     * Both onRouteChange overloads deliver their resolved state to this action.
     */
    fun setOnRouterStateChangedAction(action: (state: CalendarRouterState) -> Unit) = setOnRouteChangedListener(action)

    fun setOnGetAuthAction(action: () -> Unit) {
        this.onGetAuthListener = action
    }

    fun setOnReadDataAction(action: (key: String) -> Unit) = setOnReadDataListener(action)

    companion object {
        // Shared by every bridge instance; the pattern gives day/month/year with an English
        // locale, and it only builds log text in onDateChanged.
        private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    }
}
