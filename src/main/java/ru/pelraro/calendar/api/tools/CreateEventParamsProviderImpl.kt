package ru.pelraro.calendar.api.tools

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Locale
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.analytics.EmptyAnalytics

/**
 * Without an analytics instance, events go to EmptyAnalytics and are dropped.
 */
class CreateEventParamsProviderImpl @JvmOverloads constructor(analytics: Analytics = EmptyAnalytics()) : CreateEventParamsProvider {

    private val analytics = CalendarAnalytics(analytics)

    companion object {
        // The locale is read once at class load, so a later locale change does not affect this
        // formatter.
        @SuppressLint("ConstantLocale")
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
    }

}
