/*
 * Bundles the values a calendar screen is set up with into one immutable object. The constructor
 * stores them as given and the getters hand them back, with no checks or defaults, so a null
 * passed in comes back as null. RequestStrategy.create reads the offline mode config from here to
 * choose between the offline and online strategies.
 */
package ru.pelraro.calendar.api.config;

import ru.pelraro.calendar.api.presenter.Theme;
import ru.pelraro.webcomponent.client.AuthorizedWebViewClient;

/**
 * The calendar screen's settings: the page URL, the source the page is told, the theme and the
 * offline mode (null: online only).
 */
public class CalendarConfig {
    private final String url;
    private final String source;
    private final Theme theme;
    private final CalendarOfflineModeConfig offlineModeConfig;
    /**
     * Kept alongside the screen settings so that whoever builds the web view client finds it in
     * the same object.
     */
    private final AuthorizedWebViewClient.AuthCallback authCallback;

    public CalendarConfig(String url, String source, Theme theme, CalendarOfflineModeConfig offlineModeConfig,
                          AuthorizedWebViewClient.AuthCallback authCallback) {
        this.url = url;
        this.source = source;
        this.theme = theme;
        this.offlineModeConfig = offlineModeConfig;
        this.authCallback = authCallback;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    public Theme getTheme() {
        return theme;
    }

    public CalendarOfflineModeConfig getOfflineModeConfig() {
        return offlineModeConfig;
    }

    public AuthorizedWebViewClient.AuthCallback getAuthCallback() {
        return authCallback;
    }
}
