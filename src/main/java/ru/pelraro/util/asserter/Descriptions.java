/*
 * Makes Description values: fixed text, an object's string form, several descriptions joined by
 * line breaks, and the app version plus device details read from a context. Each is a lambda, so
 * the text of combined and context-based descriptions is built again on every getText call rather
 * than once.
 */
package ru.pelraro.util.asserter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Makes the descriptions that go with assertion reports.
 */
public final class Descriptions {

    private Descriptions() {
    }

    public static Description text(final String text) {
        return () -> text;
    }

    public static Description line(String text) {
        return text(text);
    }

    public static Description of(Object value) {
        // String.valueOf turns a null value into the text "null" instead of failing.
        return text(String.valueOf(value));
    }

    /**
     * Same as {@link #text}.
     */
    public static Description b(String text) {
        return text(text);
    }

    /**
     * The descriptions one per line.
     */
    public static Description combine(final Description... descriptions) {
        return () -> {
            StringBuilder text = new StringBuilder();
            for (Description description : descriptions) {
                // The newline is added only once some text exists: ("", "b") gives "b", while
                // ("a", "", "b") gives "a", an empty line, then "b".
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(description.getText());
            }
            return text.toString();
        };
    }

    /**
     * Same as {@link #combine}.
     */
    public static Description a(Description... descriptions) {
        return combine(descriptions);
    }

    /**
     * The application's version and the device's system, as the context tells them.
     */
    public static Description fromContext(Context context) {
        // Only the application context is captured, so a description kept after the report doesn't
        // hold the given context alive.
        final Context appContext = context.getApplicationContext();
        return () -> {
            String version;
            try {
                PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                version = info.versionName + " (" + info.versionCode + ")";
            } catch (PackageManager.NameNotFoundException e) {
                // With the package not found, the version reads "unknown" and the system lines
                // still follow.
                version = "unknown";
            }
            return "App version: " + version + "\nAndroid: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
                    + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL;
        };
    }
}
