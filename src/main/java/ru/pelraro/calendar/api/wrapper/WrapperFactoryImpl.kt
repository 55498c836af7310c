/*
 * Creates calendar web view wrappers for a given WebView, passing each the factory's logger. The
 * logger and analytics default to their Empty implementations when omitted.
 */
package ru.pelraro.calendar.api.wrapper

import android.webkit.WebView
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.analytics.EmptyAnalytics
import ru.pelraro.portal.app.adapter.logger.EmptyLogger
import ru.pelraro.portal.app.adapter.logger.Logger

class WrapperFactoryImpl(private val logger: Logger = EmptyLogger(),
                         private val analytics: Analytics = EmptyAnalytics()) : WrapperFactory {

    override fun createCalendarWrapper(webView: WebView): CalendarWebViewWrapper =
        CalendarWebViewWrapperImpl.create(webView, logger)
}
