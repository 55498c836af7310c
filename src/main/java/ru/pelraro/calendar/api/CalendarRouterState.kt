/*
 * Lists the calendar screens the router can be in, each with its name on the JavaScript side,
 * whether the calendar toolbar is shown, and a title built from a Context. The four Calendar
 * objects always show the toolbar. Other chooses it per instance and always reports the name
 * "custom".
 */
package ru.pelraro.calendar.api

import android.content.Context
import ru.pelraro.util.log.LogBuilder

sealed class CalendarRouterState(
    val jsName : String,
    private val withCalendarToolbar: Boolean,
    private val title: (Context)-> String
) {

    abstract class Calendar(name: String, title: (Context)-> String): CalendarRouterState(name, true, title)

    object Day: Calendar("day", { it.getString(R.string.day) })

    object Agenda: Calendar("agenda",{ it.getString(R.string.agenda) } )

    object JustCalendar: Calendar("calendar", { it.getString(R.string.calendar) })

    object NewEvent: Calendar("newEvent", { it.getString(R.string.new_event) })

    class Other(
        withCalendarToolbar: Boolean,
        title: (Context)-> String)
        : CalendarRouterState("custom", withCalendarToolbar, title)

    companion object {
        // Only the four fixed objects are searched, so "custom" or any unknown name returns null.
        fun findByJsName(jsName: String): CalendarRouterState? {
            return listOf(Day, Agenda, JustCalendar, NewEvent).firstOrNull { it.jsName == jsName }
        }
    }

    override fun toString(): String = LogBuilder()
        .addObject("CalendarRouterState")
        .addString("jsName", jsName)
        .addBool("withCalendarToolbar", withCalendarToolbar)
        .addString("title", title.toString())
        .endObject()
        .build()

}
