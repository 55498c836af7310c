/*
 * Bundles the logging, ANR, startup, session and tagged-traffic configs into one object whose
 * fields cannot be reassigned, built by Builder. Each field starts from its own builder's
 * defaults. Each configure method creates a fresh sub-builder, passes it to the caller's lambda,
 * and replaces the stored config with what that builder builds.
 */
package ru.pelraro.appmetricstracker.api.config

import ru.pelraro.appmetricstracker.monitors.anrmonitor.AnrConfig
import ru.pelraro.appmetricstracker.monitors.startup.SessionConfig
import ru.pelraro.appmetricstracker.monitors.startup.StartupConfig
import ru.pelraro.appmetricstracker.monitors.startup.TaggedTrafficConfig

public class TrackerConfig private constructor(
    public val loggingConfig: LoggingConfig,
    public val anrConfig: AnrConfig,
    public val startupConfig: StartupConfig,
    public val sessionConfig: SessionConfig,
    public val taggedTrafficConfig: TaggedTrafficConfig
) {
    public class Builder {

        private var loggingConfig: LoggingConfig = LoggingConfig.Builder().build()

        private var anrConfig: AnrConfig = AnrConfig.Builder().build()

        private var startupConfig: StartupConfig = StartupConfig.Builder().build()

        private var sessionConfig: SessionConfig = SessionConfig.Builder().build()

        private var taggedTrafficConfig: TaggedTrafficConfig = TaggedTrafficConfig.Builder().build()

        /**
         * Each call starts from a new AnrConfig.Builder, so settings from an earlier configureAnr
         * call are discarded rather than merged; the same holds for configureLogging and
         * configureStartup.
         */
        public fun configureAnr(config: (builder: AnrConfig.Builder) -> Unit) {
            val builder = AnrConfig.Builder()
            config.invoke(builder)
            anrConfig = builder.build()
        }

        public fun configureLogging(config: (builder: LoggingConfig.Builder) -> Unit) {
            val builder = LoggingConfig.Builder()
            config.invoke(builder)
            loggingConfig = builder.build()
        }

        public fun configureStartup(config: (builder: StartupConfig.Builder) -> Unit) {
            val builder = StartupConfig.Builder()
            config(builder)
            startupConfig = builder.build()
        }

        /**
         * sessionConfig and taggedTrafficConfig are set only by their initializers, so they keep
         * their builders' defaults; the other three are the last values built by the configure
         * methods or their defaults.
         */
        public fun build(): TrackerConfig {
            return TrackerConfig(
                loggingConfig,
                anrConfig,
                startupConfig,
                sessionConfig,
                taggedTrafficConfig
            )
        }
    }
}
