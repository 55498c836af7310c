/*
 * Lets the host rewrite the offline page. CalendarWebViewClient calls it with the asset path and
 * falls back to the raw asset when it returns null.
 */
package ru.pelraro.calendar.api.tools

import android.webkit.WebResourceResponse

interface OfflineCalendarHtmlReplacer {
    /** The offline page's asset with its placeholders replaced, or null to serve it unchanged. */
    fun getPageResponse(fileName: String): WebResourceResponse?
}
