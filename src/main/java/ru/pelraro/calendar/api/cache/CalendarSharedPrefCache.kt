package ru.pelraro.calendar.api.cache

import android.content.SharedPreferences

class CalendarSharedPrefCache : CalendarCache {

    private lateinit var prefs: SharedPreferences

    companion object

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
