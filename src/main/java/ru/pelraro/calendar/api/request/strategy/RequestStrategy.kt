/*
 * Defines how the calendar page is loaded and how an auth error is handled. The companion's
 * factory picks one of two implementations from the config and hands both the same logger,
 * wrapper, view and cookie provider.
 */
package ru.pelraro.calendar.api.request.strategy

import ru.pelraro.calendar.api.config.CalendarConfig
import ru.pelraro.calendar.api.wrapper.CalendarWebViewWrapper
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.web.WebSessionCookieProvider
import ru.pelraro.webcomponent.presenter.AuthorizedWebViewPresenter

/**
 * How the calendar page is loaded with respect to refreshing the web session.
 */
interface RequestStrategy {
    fun loadUrl(url: String)

    fun handleAuthError(url: String?)

    /** Loads again after the session was dropped. */
    fun forceLoadUrl(url: String) {
        // By default a forced load is an ordinary load; an implementation overrides this to do
        // more.
        loadUrl(url)
    }

    companion object {
        /** The offline strategy when the config's offline mode is on, else the online one. */
        fun create(config: CalendarConfig, logger: Logger, webViewWrapper: CalendarWebViewWrapper,
                   view: AuthorizedWebViewPresenter.View, cookieProvider: WebSessionCookieProvider): RequestStrategy =
            if (config.offlineModeConfig?.enabled == true) {
                // Reached only when the offline config exists and its enabled flag is true; a null
                // config or false leads to the online branch.
                OfflineRequestStrategy(logger, webViewWrapper, view, cookieProvider)
            } else {
                OnlineRequestStrategy(logger, webViewWrapper, view, cookieProvider)
            }
    }
}
