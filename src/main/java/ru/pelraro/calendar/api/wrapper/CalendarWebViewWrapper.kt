package ru.pelraro.calendar.api.wrapper

import ru.pelraro.calendar.api.CalendarRouterState
import ru.pelraro.webcomponent.wrapper.WebViewWrapper

/**
 * The calendar page's web view: calls into the page, and listeners for the page's messages (set
 * them after events are enabled).
 */
interface CalendarWebViewWrapper : WebViewWrapper {
    fun setOauthToken(token: String)

    fun setOauthTokenFailed()

    fun notifyAuthSuccess()

    fun sendData(data: Map<String, String>)

    fun setOnAuthFailureListener(action: () -> Unit)

    fun setOnDoneListener(action: () -> Unit)

    fun setOnDateChangedListener(action: (Long) -> Unit)

    fun setOnExitListener(action: (Boolean) -> Unit)

    fun setOnStoreDataListener(action: (String, String) -> Unit)

    fun setOnRefreshAuthListener(action: () -> Unit)

    fun setOnErrorListener(action: (String, String) -> Unit)

    fun setOnAppLoadedListener(action: () -> Unit)

    fun setOnOpenPopupListener(action: (String) -> Unit)

    fun setOnRouteChangedListener(action: (CalendarRouterState) -> Unit)

    fun setOnShowProgressListener(action: () -> Unit)

    fun setOnHideProgressListener(action: () -> Unit)

    fun setOnReadDataListener(action: (String) -> Unit)

    fun setOnClearDataListener(action: () -> Unit)
}
