/*
 * Turns an existing WebView into the calendar wrapper that the presenters talk to.
 */
package ru.pelraro.calendar.api.wrapper

import android.webkit.WebView

interface WrapperFactory {
    fun createCalendarWrapper(webView: WebView): CalendarWebViewWrapper
}
