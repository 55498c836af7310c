/*
 * The new event screen's presenter exposes its view and the calendar web view wrapper. Its view
 * adds route changes and showing the content to the shared error view.
 */
package ru.pelraro.calendar.api.presenter

import ru.pelraro.calendar.api.CalendarRouterState
import ru.pelraro.calendar.api.wrapper.CalendarWebViewWrapper
import ru.pelraro.webcomponent.presenter.AuthorizedWebViewPresenter

interface NewEventPresenter : AuthorizedWebViewPresenter {
    fun getView(): View

    fun getCalendarWebViewWrapper(): CalendarWebViewWrapper

    interface View : CalendarPresenterWithError.View {
        fun onRouteChanged(state: CalendarRouterState)

        fun showContent()
    }
}
