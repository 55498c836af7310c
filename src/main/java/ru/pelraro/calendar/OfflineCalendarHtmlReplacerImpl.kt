/*
 * On the on-premise package only, serves a calendar HTML asset whose quoted placeholder
 * '%%%constants.js%%%' is replaced with constants read from DynamicHostProviderSharedPreferences.
 * On any other package, getPageResponse returns null and logs that no change is needed.
 */
package ru.pelraro.calendar

import android.content.Context
import android.webkit.WebResourceResponse
import ru.pelraro.calendar.api.tools.OfflineCalendarHtmlReplacer
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.utils.DynamicHostProviderSharedPreferences
import ru.pelraro.utils.ReplacingInputStream

class OfflineCalendarHtmlReplacerImpl(
    private val context: Context,
    logger: Logger
) : OfflineCalendarHtmlReplacer {

    private val allowedPackages = listOf("ru.pelraro.onpremise")
    private val logger = logger.createLogger("OfflineCalendarHtmlReplacer")

    private val hostProvider = DynamicHostProviderSharedPreferences(context)

    override fun getPageResponse(fileName: String): WebResourceResponse? {
        return if (isOnPremise()) {
            replaceConstants(fileName)
        } else {
            logger.debug("index.html no need change")
            null
        }
    }

    /**
     * The asset stream is wrapped rather than read, so the replacement happens as the response is
     * consumed. The match includes the single quotes, so newArg replaces them too. Opening throws
     * if fileName is not an asset.
     */
    private fun replaceConstants(fileName: String): WebResourceResponse {
        val newArg = hostProvider.calendarConstants
        val inputStream = context.assets.open(fileName)
        val filteredData = ReplacingInputStream(inputStream, "'%%%constants.js%%%'", newArg)
        logger.debug("index.html content was changed oldArg='%%%constants.js%%%' newArg=$newArg")
        return WebResourceResponse("text/html", "utf-8", filteredData)
    }

    private fun isOnPremise(): Boolean = allowedPackages.contains(context.packageName)
}
