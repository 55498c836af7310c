/*
 * A single no-argument method, so it carries no data about the created event.
 */
package ru.pelraro.calendar.api.tools

/**
 * The host app's side of the calendar: told when the new event screen has created its event.
 */
interface CalendarFeature {
    fun onNewEventDone()
}
