/*
 * Holds no settings; build only makes a new instance with nothing to set.
 */
package ru.pelraro.appmetricstracker.monitors.anrmonitor

/**
 * Settings of the ANR metrics; TrackerConfig.Builder.configureAnr fills it.
 */
public class AnrConfig private constructor() {

    public class Builder {
        public fun build(): AnrConfig = AnrConfig()
    }
}
