/*
 * The calendar presenter contract and the view it drives: progress, route and popup opening,
 * showing the web view and the page's date, plus inherited error and authorized web view calls.
 */
package ru.pelraro.calendar.api.presenter

import ru.pelraro.calendar.api.CalendarRouterState
import ru.pelraro.webcomponent.presenter.AuthorizedWebViewPresenter

interface CalendarPresenter : CalendarPresenterWithError, AuthorizedWebViewPresenter {
    interface View : CalendarPresenterWithError.View, AuthorizedWebViewPresenter.View {

        fun showProgress()

        fun hideProgress()

        fun openRoute(state: CalendarRouterState)

        fun openPopup(url: String)

        fun showWebView()

        fun setDate(date: Long)
    }
}
