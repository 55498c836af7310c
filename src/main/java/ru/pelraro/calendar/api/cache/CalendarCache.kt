/*
 * load returns a non-null String, so an implementation needs some value even for an unknown key.
 */
package ru.pelraro.calendar.api.cache

/**
 * Data that the calendar page stores in the app by key.
 */
interface CalendarCache {
    fun save(key: String, data: String)

    fun clear()

    fun load(key: String): String
}
