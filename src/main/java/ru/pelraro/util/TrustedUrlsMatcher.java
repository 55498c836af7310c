/*
 * Reads the name-to-regex map from the current configuration on each call and returns the key of
 * the first entry, in the map's iteration order, whose pattern matches the url.
 */
package ru.pelraro.util;

import android.content.Context;

import java.util.Map;
import java.util.regex.Pattern;

import ru.pelraro.config.ConfigurationRepository;

/**
 * Tells whether a url may be loaded with the account's credentials: it must match one of the
 * configuration's trusted url patterns.
 */
public class TrustedUrlsMatcher {

    private final Context context;

    public TrustedUrlsMatcher(Context context) {
        this.context = context;
    }

    /**
     * The name of the first trusted pattern the whole url matches, or null.
     */
    public String match(String url) {
        if (url == null) {
            return null;
        }
        Map<String, String> patterns = ConfigurationRepository.from(context).getConfiguration().getTrustedUrls();
        for (Map.Entry<String, String> entry : patterns.entrySet()) {
            // Pattern.matches compiles the regex on every call and needs the whole url to match,
            // so a pattern that covers only the host fails.
            if (Pattern.matches(entry.getValue(), url)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
