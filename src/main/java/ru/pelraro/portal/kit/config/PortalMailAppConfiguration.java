/*
 * Declares the configuration sections the portal kit reads. Only the calendar section has a getter
 * and members here; the other section interfaces declare none.
 */
package ru.pelraro.portal.kit.config;

import java.util.List;
import java.util.regex.Pattern;

/**
 * What the portal kit reads from the mail app's configuration, one section per area.
 */
public interface PortalMailAppConfiguration {

    CalendarConfiguration getCalendar();

    interface GeneralConfiguration {
    }

    interface WebViewConfiguration {
    }

    /**
     * The calendar's patterns, URL, host, offline sync rules and own pages. The patterns are
     * already compiled, so callers match with them directly.
     */
    interface CalendarConfiguration {

        List<Pattern> getPatterns();

        CalendarOfflineModeConfiguration getOfflineModeConfiguration();

        String getUrl();

        String getHost();

        UrlsConfiguration getUrlsConfig();
    }

    /** The calendar's own pages: their URLs and the patterns that recognise them. */
    interface UrlsConfiguration {

        List<String> getUrls();

        List<Pattern> getPatterns();
    }

    interface CalendarOfflineModeConfiguration {

        List<Pattern> getSyncPatterns();

        List<String> getSyncPathsIgnore();
    }

    interface TodoConfiguration {
    }

    interface NotificationsConfiguration {
    }

    interface MarusiaConfiguration {
    }

    interface PulseConfiguration {
    }

    interface CloudConfiguration {
    }

    interface SearchConfiguration {
    }
}
