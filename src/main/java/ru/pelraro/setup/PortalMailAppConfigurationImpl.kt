/*
 * Adapts the app's Configuration and a SearchConfig to the PortalMailAppConfiguration interface
 * through small per-section adapter classes. The constructor builds one adapter per section and
 * keeps it. Calendar getters reach into config.getCalendarConfig() on each call instead of copying
 * values at construction. The offline-mode view is built anew on each request, reading the same
 * Configuration.
 */
package ru.pelraro.setup

import java.util.regex.Pattern

import ru.pelraro.config.Configuration
import ru.pelraro.logic.search.SearchConfig
import ru.pelraro.portal.kit.config.PortalMailAppConfiguration
import ru.pelraro.webcomponent.utils.WebViewLinkProvider

class PortalMailAppConfigurationImpl(
    config: Configuration,
    searchConfiguration: SearchConfig,
    webViewLinkProvider: WebViewLinkProvider
) : PortalMailAppConfiguration {
    /**
     * Each section adapter is created once here; all of them except the search one share the same
     * Configuration instance.
     */
    private val generalConfig = GeneralConfigurationImpl(config)
    private val webViewConfig = WebViewConfigurationImpl(config, webViewLinkProvider)
    private val calendarConfig = CalendarConfigurationImpl(config)
    private val todoConfig = TodoConfigurationImpl(config)
    private val marusiaConfig = MarusiaConfigurationImpl(config)
    private val pulseConfig = PulseConfigurationImpl(config)
    private val cloudConfig = CloudConfigurationImpl(config)
    /**
     * Search settings come from the separate SearchConfig argument, not from config.
     */
    private val searchConfig = SearchConfigImpl(searchConfiguration)

    /**
     * Returns the one CalendarConfigurationImpl built at construction on every call.
     */
    override fun getCalendar(): PortalMailAppConfiguration.CalendarConfiguration = calendarConfig

    /**
     * Re-reads the calendar's offline-mode config from the Configuration on each getter call and
     * keeps no copies of the patterns or ignored paths.
     */
    class MailCalendarOfflineModeConfiguration(private val config: ru.pelraro.config.Configuration) : PortalMailAppConfiguration.CalendarOfflineModeConfiguration {
        override fun getSyncPatterns(): List<Pattern> = config.getCalendarConfig().getOfflineModeConfig().getSyncPatterns()
        override fun getSyncPathsIgnore(): List<String> = config.getCalendarConfig().getOfflineModeConfig().getSyncPathsIgnore()
    }

    /**
     * Declares no members, so it depends entirely on what the interface itself supplies; the same
     * holds for the other body-less adapters below.
     */
    class GeneralConfigurationImpl(private val config: ru.pelraro.config.Configuration) : PortalMailAppConfiguration.GeneralConfiguration
    class WebViewConfigurationImpl(
        private val config: ru.pelraro.config.Configuration,
        private val webViewLinkProvider: WebViewLinkProvider
    ) : PortalMailAppConfiguration.WebViewConfiguration
    class CalendarConfigurationImpl(private val config: ru.pelraro.config.Configuration) : PortalMailAppConfiguration.CalendarConfiguration {
        override fun getPatterns(): List<Pattern> = config.getCalendarConfig().getPatterns()

        /**
         * Returns a fresh wrapper per call; it only holds the Configuration reference.
         */
        override fun getOfflineModeConfiguration(): PortalMailAppConfiguration.CalendarOfflineModeConfiguration {
            return MailCalendarOfflineModeConfiguration(
                config
            )
        }

        override fun getUrl(): String = config.getCalendarConfig().getUrl()

        override fun getHost(): String = config.getCalendarConfig().getHost()

        /**
         * Passes the calendar's urls config through without an adapter, so that object must itself
         * implement PortalMailAppConfiguration.UrlsConfiguration.
         */
        override fun getUrlsConfig(): PortalMailAppConfiguration.UrlsConfiguration = config.getCalendarConfig().getUrlsConfig()
    }
    class TodoConfigurationImpl(private val config: ru.pelraro.config.Configuration) : PortalMailAppConfiguration.TodoConfiguration
    private class NotificationsConfigurationImpl : PortalMailAppConfiguration.NotificationsConfiguration
    class MarusiaConfigurationImpl(private val config: ru.pelraro.config.Configuration) : PortalMailAppConfiguration.MarusiaConfiguration
    class PulseConfigurationImpl(private val config: ru.pelraro.config.Configuration) : PortalMailAppConfiguration.PulseConfiguration
    class CloudConfigurationImpl(private val config: ru.pelraro.config.Configuration) : PortalMailAppConfiguration.CloudConfiguration
    class SearchConfigImpl(private val config: SearchConfig) : PortalMailAppConfiguration.SearchConfiguration
}
