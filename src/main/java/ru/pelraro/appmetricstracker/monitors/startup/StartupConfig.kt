/*
 * The Builder keeps the activity list, build hands it to the private constructor, and
 * trackedActivities returns it unchanged.
 */
package ru.pelraro.appmetricstracker.monitors.startup

import android.app.Activity
import kotlin.reflect.KClass

/**
 * Which activities end the startup measurement; none named means any activity does.
 */
public class StartupConfig private constructor(private val trackedActivities: List<KClass<out Activity>>) {

    public fun trackedActivities(): List<KClass<out Activity>> = trackedActivities

    public class Builder {

        private var trackedActivities: List<KClass<out Activity>> = emptyList()

        /**
         * Each call replaces the earlier list rather than adding to it. Calling with no classes
         * empties the list again, so that any activity counts.
         */
        public fun setTrackedActivities(vararg activities: KClass<out Activity>) {
            trackedActivities = activities.toList()
        }

        public fun build(): StartupConfig = StartupConfig(trackedActivities)
    }
}
