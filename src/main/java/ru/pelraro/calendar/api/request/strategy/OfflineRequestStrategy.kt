/*
 * Manages session cookies while the calendar page loads offline-first: the URL is loaded into the
 * web view at once, and a session is requested from the cookie provider at the same time. On
 * success the page is told auth succeeded; on failure the presenter view reports auth failure. The
 * updatingCookie flag is set before each session request and cleared in both callbacks, so auth
 * errors that arrive while a request is pending are ignored instead of starting another request.
 */
package ru.pelraro.calendar.api.request.strategy

import ru.pelraro.calendar.api.wrapper.CalendarWebViewWrapper
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.web.WebSessionCookieProvider
import ru.pelraro.util.log.LogBuilder
import ru.pelraro.webcomponent.presenter.AuthorizedWebViewPresenter

class OfflineRequestStrategy : RequestStrategy {
    /**
     * Volatile so a write from one thread is seen by the next read on another; true from the start
     * of a session request until either callback runs.
     */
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
        // Set before loading so that an auth error raised by this load is ignored while the
        // session is fetched.
        updatingCookie = true
        webViewWrapper.loadUrl(url)
        requestLoadUrl()
    }

    override fun handleAuthError(url: String?) {
        logger.log(LogBuilder("On handle auth error for")
            .addString("url", url).build() + " ;  Update cookie in progress  = $updatingCookie")
        if (updatingCookie) {
            return
        }
        // Unlike the online strategy, the URL is not needed here; only the session is renewed and
        // the page is notified.
        updatingCookie = true
        requestLoadUrl()
    }

    private fun requestLoadUrl() {
        logger.log("On request load url")
        updatingCookie = true
        // First lambda runs on success, second on failure; both clear the flag so later auth
        // errors are handled again.
        cookieProvider.requestSession({
            logger.log("On success get session and get auth success")
            webViewWrapper.notifyAuthSuccess()
            updatingCookie = false
        }, {
            logger.log("On fail get session")
            updatingCookie = false
            presenterView.onAuthFailed()
        })
    }
}
