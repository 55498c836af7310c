/*
 * Handles session cookies the online way: a session is requested first, and the URL is loaded into
 * the web view only after it succeeds, so the page loads with the renewed cookies. On failure the
 * presenter view reports auth failure. The updatingCookie flag, set for the length of each request
 * and cleared in both callbacks, makes handleAuthError ignore errors that arrive meanwhile.
 */
package ru.pelraro.calendar.api.request.strategy

import ru.pelraro.calendar.api.wrapper.CalendarWebViewWrapper
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.web.WebSessionCookieProvider
import ru.pelraro.util.log.LogBuilder
import ru.pelraro.webcomponent.presenter.AuthorizedWebViewPresenter

class OnlineRequestStrategy : RequestStrategy {
    @Volatile
    private var updatingCookie = false
    private lateinit var logger: Logger
    private lateinit var webViewWrapper: CalendarWebViewWrapper
    private lateinit var presenterView: AuthorizedWebViewPresenter.View
    private lateinit var cookieProvider: WebSessionCookieProvider

    constructor(logger: Logger, webViewWrapper: CalendarWebViewWrapper,
                presenterView: AuthorizedWebViewPresenter.View, cookieProvider: WebSessionCookieProvider) {
        this.logger = logger
        this.webViewWrapper = webViewWrapper
        this.presenterView = presenterView
        this.cookieProvider = cookieProvider
    }

    override fun loadUrl(url: String) {
        logger.log("On load url")
        updatingCookie = true
        requestLoadUrl(url)
    }

    override fun handleAuthError(url: String?) {
        logger.log(LogBuilder("On handle auth error for")
            .addString("url", url).build())
        if (updatingCookie) {
            return
        }
        // A null or empty URL gives nothing to reload after the session arrives, so the error is
        // dropped.
        if (!url.isNullOrEmpty()) {
            requestLoadUrl(url)
        }
    }

    private fun requestLoadUrl(url: String) {
        logger.log("On request load url")
        updatingCookie = true
        cookieProvider.requestSession({
            logger.log("On success get session")
            // Loading waits for the session so the request carries fresh cookies.
            webViewWrapper.loadUrl(url)
            updatingCookie = false
        }, {
            logger.log("On fail get session")
            presenterView.onAuthFailed()
            updatingCookie = false
        })
    }
}
