/*
 * Adapts the auth manager's callback to the calendar web view. A received token is forwarded to
 * the page, a failure is reported to it, and nothing is stored in between.
 */
package ru.pelraro.calendar.api.presenter

import ru.pelraro.calendar.api.wrapper.CalendarWebViewWrapper
import ru.pelraro.portal.app.adapter.web.presenter.BaseAuthorizedWebViewPresenter

/**
 * Passes the requested token to the page, or tells it the request failed.
 */
class CalendarAuthCallback(private val webViewWrapper: CalendarWebViewWrapper) :
    BaseAuthorizedWebViewPresenter.AuthManager.Callback {

    override fun onAuthDataReceived(token: String) {
        webViewWrapper.setOauthToken(token)
    }

    override fun onAuthDataFailed() {
        webViewWrapper.setOauthTokenFailed()
    }
}

/**
 * A second name for the same class; code written against either name uses the identical type.
 */
typealias NewEventPresenterImplAuthCallback = CalendarAuthCallback
