/*
 * Holds no settings; build only makes a new, empty instance.
 */
package ru.pelraro.appmetricstracker.monitors.startup

/**
 * Settings of the tagged traffic metrics, which the app tracks itself as TaggedTrafficMetric.
 */
public class TaggedTrafficConfig private constructor() {

    public class Builder {
        public fun build(): TaggedTrafficConfig = TaggedTrafficConfig()
    }
}
