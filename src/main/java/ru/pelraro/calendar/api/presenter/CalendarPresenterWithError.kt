/*
 * Adds error display to the authorized web view: show titled error, or hide it.
 */
package ru.pelraro.calendar.api.presenter

import ru.pelraro.webcomponent.presenter.AuthorizedWebViewPresenter

interface CalendarPresenterWithError{
    interface View : AuthorizedWebViewPresenter.View {
        fun showError(title: String, description: String)

        fun hideError()
    }
}
