/*
 * The Serializer stores the reason under the key reason as its enum constant name and turns it
 * back into a constant with valueOf.
 */
package ru.pelraro.appmetricstracker.monitors.exitreason

import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.internal.session.MetricBundle

/** Why the app's previous process ended. */
data class ExitReasonMetric(val reason: ExitReason) : AppMetric {

    /** The reasons of android.app.ApplicationExitInfo. */
    enum class ExitReason {
        /**
         * These constant names are what gets stored, so renaming or removing one makes older
         * bundles that hold that name unreadable.
         */
        UNKNOWN, EXIT_SELF, SIGNALED, LOW_MEMORY, CRASH, CRASH_NATIVE, ANR, INITIALIZATION_FAILURE,
        PERMISSION_CHANGE, EXCESSIVE_RESOURCE_USAGE, USER_REQUESTED, USER_STOPPED, DEPENDENCY_DIED,
        OTHER, FREEZER, PACKAGE_STATE_CHANGE, PACKAGE_UPDATED
    }

    object Serializer : AppMetricSerializer<ExitReasonMetric>() {

        override fun getMetricType(): String = "exit_reason"

        /**
         * valueOf throws IllegalArgumentException for a name that no constant here has.
         */
        override fun deserialize(bundle: MetricBundle): ExitReasonMetric =
            ExitReasonMetric(ExitReason.valueOf(bundle.getString("reason")))

        override fun writeMetric(bundle: MetricBundle.Write, metric: ExitReasonMetric) {
            bundle.putString("reason", metric.reason.name)
        }
    }
}
