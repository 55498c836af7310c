/*
 * Extends the web view wrapper with calls from the app into the calendar page and with setters
 * that register one callback for each kind of page message. Each listener-style setter with a body
 * forwards to one of the action setters, so setting either name is the same call. The last four
 * listener setters have no action twin and must be implemented directly.
 */
package ru.pelraro.calendar.api.wrapper

import ru.pelraro.calendar.api.CalendarRouterState
import ru.pelraro.webcomponent.wrapper.WebViewWrapper

/**
 * The calendar page's web view: calls into the page, and listeners for the page's messages (set
 * them after events are enabled).
 */
interface CalendarWebViewWrapper : WebViewWrapper {
    /**
     * CalendarAuthCallback calls this with a received token and setOauthTokenFailed when the
     * request fails.
     */
    fun setOauthToken(token: String)

    fun setOauthTokenFailed()

    fun notifyAuthSuccess()

    fun sendData(data: Map<String, String>)

    fun setOnWebAuthFailedAction(action: () -> Unit)

    fun setOnCreateEventAction(action: () -> Unit)

    fun setOnOpenLinkAction(action: (String, String) -> Unit)

    fun setOnDateSelectedAction(action: (Long) -> Unit)

    /** The page closes the screen it is shown in (its "close popup"). */
    fun setOnForceExitAction(action: () -> Unit)

    /**
     * Receives two strings, the same shape as CalendarCache.save's key and data.
     */
    fun setOnWriteDataAction(action: (String, String) -> Unit)

    fun setOnBackNavigationChangedAction(action: (Boolean) -> Unit)

    fun setOnRefreshOauthTokenAction(action: () -> Unit)

    /** Told of each error the page reports, without its texts. */
    fun setOnWebErrorAction(action: () -> Unit)

    fun setOnAppLoadedAction(action: () -> Unit)

    fun setOnOpenUrlAction(action: (String) -> Unit)

    fun setOnRouterStateChangedAction(action: (CalendarRouterState) -> Unit)

    fun setOnGetAuthAction(action: () -> Unit)

    /**
     * Receives one string, the same shape as CalendarCache.load's key.
     */
    fun setOnReadDataAction(action: (String) -> Unit)

    // The same messages under the names the presenters use

    fun setOnAuthFailureListener(action: () -> Unit) = setOnWebAuthFailedAction(action)

    /**
     * "Done" forwards to the create-event action, so this listener fires on the page's
     * create-event message.
     */
    fun setOnDoneListener(action: () -> Unit) = setOnCreateEventAction(action)

    fun setOnClosePopupListener(action: () -> Unit) = setOnForceExitAction(action)

    fun setOnDateChangedListener(action: (Long) -> Unit) = setOnDateSelectedAction(action)

    /**
     * "Exit" forwards to the back-navigation action, so this listener receives that action's
     * Boolean.
     */
    fun setOnExitListener(action: (Boolean) -> Unit) = setOnBackNavigationChangedAction(action)

    fun setOnStoreDataListener(action: (String, String) -> Unit) = setOnWriteDataAction(action)

    fun setOnRefreshAuthListener(action: () -> Unit) = setOnRefreshOauthTokenAction(action)

    fun setOnAppLoadedListener(action: () -> Unit) = setOnAppLoadedAction(action)

    fun setOnOpenPopupListener(action: (String) -> Unit) = setOnOpenUrlAction(action)

    fun setOnRouteChangedListener(action: (CalendarRouterState) -> Unit) = setOnRouterStateChangedAction(action)

    fun setOnReadDataListener(action: (String) -> Unit) = setOnReadDataAction(action)

    /**
     * Unlike the web error action, which gets no arguments, this listener receives two strings.
     */
    fun setOnErrorListener(action: (String, String) -> Unit)

    fun setOnShowProgressListener(action: () -> Unit)

    fun setOnHideProgressListener(action: () -> Unit)

    fun setOnClearDataListener(action: () -> Unit)
}
