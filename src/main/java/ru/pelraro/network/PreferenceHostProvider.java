/*
 * Builds a server's base URL from two preference values, falling back to string resources when
 * none is stored. It also composes a user agent from the system web view's default, the package
 * name and the version name. Each call reads preferences again, so changing the stored scheme or
 * host affects the next builder returned.
 */
package ru.pelraro.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebSettings;

/**
 * A server address kept in the default preferences under "<key>_scheme" and "<key>_host", with
 * string resources as the defaults when nothing is stored.
 */
public class PreferenceHostProvider {

    private final Context context;
    private final String preferenceKey;
    private final int defaultSchemeRes;
    private final int defaultHostRes;

    public PreferenceHostProvider(Context context, String preferenceKey, int defaultSchemeRes, int defaultHostRes) {
        this.context = context;
        this.preferenceKey = preferenceKey;
        this.defaultSchemeRes = defaultSchemeRes;
        this.defaultHostRes = defaultHostRes;
    }

    /**
     * The resources that hold the default scheme and host.
     */
    public Resources getResourceProvider() {
        return context.getResources();
    }

    public String getHostPreferenceKey() {
        // For the key new_mail_api this gives new_mail_api_host; the scheme key is built the same
        // way with _scheme.
        return preferenceKey + "_host";
    }

    public String getSchemePreferenceKey() {
        return preferenceKey + "_scheme";
    }

    public Uri.Builder getUrlBuilder() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored host is set as an already-encoded authority, so it may include a port such as
        // host:8080 and is not escaped.
        return new Uri.Builder()
                .scheme(prefs.getString(getSchemePreferenceKey(), context.getString(defaultSchemeRes)))
                .encodedAuthority(prefs.getString(getHostPreferenceKey(), context.getString(defaultHostRes)));
    }

    /** The system web view's user agent with the app's package and version appended. */
    public String getUserAgent() {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package info is not found the version is empty, so the agent ends in the
            // package name and a slash.
            version = "";
        }
        return WebSettings.getDefaultUserAgent(context) + " " + context.getPackageName() + "/" + version;
    }
}
