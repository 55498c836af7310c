/*
 * Implements the component by building its single exposed provider once, at construction, with
 * singleton. The getter returns that same provider on every call. The object it provides answers
 * isEnabled with a constant, so the result does not depend on the configuration or on any provider
 * passed to the constructor.
 */
package ru.pelraro.calleridentification.setup

import ru.pelraro.analytics.CallerIdentificationAnalyticsImpl
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.calleridentification.CallerIdentification
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.impl.CallerIdentificationTokenRequesterImpl
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.march.pechkin.AppProvider
import ru.pelraro.util.push.CallerIdentNotificationManagerImpl

/**
 * Holds the providers of caller identification's parts.
 */
class CallerIdentModule(
    private val workScheduler: AppProvider<WorkScheduler>,
    private val analytics: AppProvider<CallerIdentificationAnalyticsImpl>,
    private val tokenRequester: AppProvider<CallerIdentificationTokenRequesterImpl>,
    private val notificationManager: AppProvider<CallerIdentNotificationManagerImpl>,
    private val config: AppProvider<Configuration.CallerIdentificationConfig>,
    private val requestArbiter: AppProvider<RequestArbiter>
) : CallerIdentComponent {

    // No file of the program identifies callers (the manifest declares no call screening
    // service), so caller identification is off.
    private val callerIdentification = singleton { CallerIdentification { false } }

    /**
     * Returns the field rather than building a provider, so every caller shares the one provider
     * made at construction.
     */
    override fun getCallerIdentification() = callerIdentification
}
