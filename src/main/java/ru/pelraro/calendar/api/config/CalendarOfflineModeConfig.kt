/*
 * Offline-mode settings: a switch, URLs to intercept and critical URL patterns, defaulting to off
 * and empty.
 */
package ru.pelraro.calendar.api.config

import java.util.regex.Pattern

data class CalendarOfflineModeConfig(
    val enabled: Boolean = false,
    val interceptRequestUrls: List<String> = emptyList(),
    val criticalUrlRegexps: List<Pattern> = emptyList(),
)
