/*
 * Gathers the calendar's URL rules and its optional HTML replacer, so the web view client can take
 * both from one object. UrlConfig answers by delegation: its own critical patterns come from the
 * constructor, while the offline critical patterns and intercept URLs come from the offline
 * config. Both classes store what they are given and copy nothing.
 */
package ru.pelraro.calendar.api.tools;

import java.util.List;
import java.util.regex.Pattern;

import ru.pelraro.calendar.api.config.CalendarOfflineModeConfig;

/**
 * What the calendar's web view client needs: which URLs count as the page, and the offline page.
 */
public class CalendarTools {
    private final UrlConfig urlConfig;
    /**
     * May be null; CalendarWebViewClient then serves the offline asset unchanged.
     */
    private final OfflineCalendarHtmlReplacer htmlReplacer;

    public CalendarTools(UrlConfig urlConfig, OfflineCalendarHtmlReplacer htmlReplacer) {
        this.urlConfig = urlConfig;
        this.htmlReplacer = htmlReplacer;
    }

    public UrlConfig getUrlConfig() {
        return urlConfig;
    }

    public OfflineCalendarHtmlReplacer getHtmlReplacer() {
        return htmlReplacer;
    }

    /**
     * A failed load of a URL matching a critical pattern shows the error page; in offline mode the
     * offline config's patterns count instead, and its URLs are served from the offline page.
     */
    public static class UrlConfig {
        private final List<Pattern> criticalUrlRegexps;
        private final CalendarOfflineModeConfig offlineModeConfig;

        public UrlConfig(List<Pattern> criticalUrlRegexps, CalendarOfflineModeConfig offlineModeConfig) {
            this.criticalUrlRegexps = criticalUrlRegexps;
            this.offlineModeConfig = offlineModeConfig;
        }

        public List<Pattern> getCriticalUrlRegexps() {
            return criticalUrlRegexps;
        }

        public List<Pattern> getOfflineCriticalUrlRegexps() {
            // Needs a non-null offline config; with none, this method and getInterceptRequestUrls
            // throw NullPointerException.
            return offlineModeConfig.getCriticalUrlRegexps();
        }

        public List<String> getInterceptRequestUrls() {
            return offlineModeConfig.getInterceptRequestUrls();
        }
    }
}
