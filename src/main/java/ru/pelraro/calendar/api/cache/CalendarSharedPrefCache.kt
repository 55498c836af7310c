/*
 * Keeps calendar page data as strings in a private SharedPreferences file named calendar_cache.
 * Only create sets prefs, so it must be used before any other call, and load returns an empty
 * string for an absent key.
 */
package ru.pelraro.calendar.api.cache

import android.content.Context
import android.content.SharedPreferences

class CalendarSharedPrefCache : CalendarCache {

    private lateinit var prefs: SharedPreferences

    companion object {
        fun create(context: Context): CalendarSharedPrefCache = CalendarSharedPrefCache().apply {
            prefs = context.getSharedPreferences("calendar_cache", Context.MODE_PRIVATE)
        }
    }

    override fun save(key: String, data: String) {
        prefs.edit().putString(key, data).apply()
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

    override fun load(key: String): String {
        return prefs.getString(key, "") ?: ""
    }
}
