package ru.pelraro.appmetricstracker;

/**
 * The build constants of the tracker library, written by hand in the form the build would generate.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
