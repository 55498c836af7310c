/*
 * Turns CreateEventData into string query parameters for the new-event page. A linked map keeps
 * the fixed keys in insertion order, with begin and end appended only when present. Dates go
 * through one shared formatter whose pattern ends in a numeric zone offset.
 */
package ru.pelraro.calendar.api.tools

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Locale
import ru.pelraro.calendar.api.CreateEventData
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.analytics.EmptyAnalytics

class CreateEventParamsProviderImpl @JvmOverloads constructor(analytics: Analytics = EmptyAnalytics()) : CreateEventParamsProvider {

    private val analytics = CalendarAnalytics(analytics)

    companion object {
        // The default locale is read once, when the companion is initialised, which is what the
        // lint suppression acknowledges; Z prints offsets such as +0300.
        @SuppressLint("ConstantLocale")
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
    }

    /**
     * The event's fields as the new event page's query parameters; begin and end only when set.
     */
    override fun getParams(data: CreateEventData): Map<String, String> {
        val params = linkedMapOf(
            "title" to data.title,
            "description" to data.description,
            "location" to data.location,
            "attendees" to data.attendees.joinToString(","),
            "full_day" to data.isFullDay.toString()
        )
        // An unset begin or end leaves its key absent rather than empty.
        data.begin?.let { params["begin"] = dateFormat.format(it.time) }
        data.end?.let { params["end"] = dateFormat.format(it.time) }
        return params
    }

}
