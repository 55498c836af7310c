/*
 * Mutable fields of an event to create, defaulting to empty values, with begin and end null until
 * set.
 */
package ru.pelraro.calendar.api

import java.util.GregorianCalendar

data class CreateEventData (
    var title :String = "",
    var attendees:Set<String> = emptySet(),
    var description:String = "",
    var location:String = "",
    var begin: GregorianCalendar? = null,
    var end: GregorianCalendar? = null,
    var isFullDay: Boolean = false
)
