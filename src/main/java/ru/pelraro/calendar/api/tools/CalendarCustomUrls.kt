/*
 * Supplies three lists: URL patterns, plain URLs and the patterns for event creation.
 */
package ru.pelraro.calendar.api.tools

import java.util.regex.Pattern

interface CalendarCustomUrls {
    fun getPatterns(): List<Pattern>

    fun getUrls(): List<String>

    fun getCreatePatterns(): List<Pattern>
}
