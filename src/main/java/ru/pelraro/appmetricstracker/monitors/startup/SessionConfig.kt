/*
 * Holds a single value, the background timeout, which callers read through sessionTimeoutMs.
 */
package ru.pelraro.appmetricstracker.monitors.startup

/**
 * A session ends when the app has stayed in the background for sessionTimeoutMs; coming back
 * sooner continues it.
 */
public class SessionConfig private constructor(public val sessionTimeoutMs: Long) {

    public class Builder {

        /**
         * Nothing in the Builder changes this value, so every config built times out after 30
         * seconds in the background.
         */
        private var sessionTimeoutMs: Long = 30_000L

        public fun build(): SessionConfig = SessionConfig(sessionTimeoutMs)
    }
}
