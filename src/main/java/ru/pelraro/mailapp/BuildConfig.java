package ru.pelraro.mailapp;

/**
 * The build's switches, which the build tool would generate: where the logs go and whether the
 * analytics loggers are attached.
 */
public final class BuildConfig {
    public static final boolean LOG_TO_ADB = true;
    public static final boolean LOG_TO_FILE = true;
    public static final boolean LOG_IN_MEMORY = true;
    public static final boolean LOG_CONSTRAINTS_FATAL = false;
    public static final boolean ANALYTICS_ENABLED = true;

    private BuildConfig() {
    }

    public static final String FLAVOR = "production";
}
