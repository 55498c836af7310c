/*
 * Supplies the calendar URLs and regex patterns. Each value comes from the calendar configuration
 * unless the app's package is in the on-premise list and the configured value is null or empty. In
 * that case each getter falls back to values built from getHost. getHost prefers the configured
 * host; on-premise with an empty one, it reads a calendar host from
 * DynamicHostProviderSharedPreferences. When that host is also empty, the built lists are empty
 * rather than null.
 */
package ru.pelraro.calendar

import android.content.Context
import ru.pelraro.calendar.api.tools.CalendarCustomUrls
import ru.pelraro.portal.kit.config.PortalMailAppConfiguration
import ru.pelraro.utils.DynamicHostProviderSharedPreferences
import java.util.regex.Pattern

class CalendarCustomUrlsImpl(
    private val context: Context,
    private val calendarConfig: PortalMailAppConfiguration.CalendarConfiguration
) : CalendarCustomUrls {

    private val onPremisePackages = listOf("ru.pelraro.onpremise")

    private val hostProvider = DynamicHostProviderSharedPreferences(context)

    override fun getPatterns(): List<Pattern> {
        val patterns = calendarConfig.patterns
        val onPremise = isOnPremise()
        return if (onPremise && patterns.isNullOrEmpty()) {
            buildPatterns()
        } else {
            patterns
        }
    }

    override fun getUrls(): List<String> {
        val urls = calendarConfig.urlsConfig.urls
        val onPremise = isOnPremise()
        return if (onPremise && urls.isNullOrEmpty()) {
            buildUrls()
        } else {
            urls
        }
    }

    /**
     * The fallback is the same list that getPatterns builds, not one limited to create URLs.
     */
    override fun getCreatePatterns(): List<Pattern> {
        val createPatterns = calendarConfig.urlsConfig.patterns
        val onPremise = isOnPremise()
        return if (onPremise && createPatterns.isNullOrEmpty()) {
            buildPatterns()
        } else {
            createPatterns
        }
    }

    fun getHost(): String {
        val host = calendarConfig.host
        val onPremise = isOnPremise()
        return if (onPremise && host.isEmpty()) {
            hostProvider.calendarHost
        } else {
            host
        }
    }

    /**
     * For a host value H this yields "H?" and "Hcreate?". The host is appended to directly, so H
     * must already end with any separator it needs.
     */
    private fun buildUrls(): List<String> {
        val host = getHost()
        return if (host.isNotEmpty()) {
            return listOf(
                "$host?",
                "${host}create?"
            )
        } else emptyList()
    }

    /**
     * The first two patterns match the buildUrls prefixes anywhere in a string. The third matches
     * any string containing "account." followed by the host, which is inserted into the regex as
     * written.
     */
    private fun buildPatterns(): List<Pattern> {
        val host = getHost()
        return if (host.isNotEmpty()) {
            return listOf(
                Pattern.compile(".*$host\\?.*"),
                Pattern.compile(".*${host}create\\?.*"),
                Pattern.compile(".*account\\.$host.*"))
        } else emptyList()
    }

    private fun isOnPremise(): Boolean = onPremisePackages.contains(context.packageName)
}
