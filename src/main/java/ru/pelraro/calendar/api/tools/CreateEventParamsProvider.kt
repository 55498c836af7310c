/*
 * One method maps the event's data to pairs of strings; the returned map is non-null.
 */
package ru.pelraro.calendar.api.tools

import ru.pelraro.calendar.api.CreateEventData

/**
 * Turns an event to create into the query parameters of the new event page.
 */
interface CreateEventParamsProvider {
    fun getParams(data: CreateEventData): Map<String, String>
}
