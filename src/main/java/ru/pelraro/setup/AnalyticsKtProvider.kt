/*
 * Returns the MailAnalyticsKt held by the MailAnalyticInitializer that the Locator of the
 * context's app yields, rather than constructing analytics itself.
 */
package ru.pelraro.setup

import ru.pelraro.analytics.MailAnalyticInitializer
import ru.pelraro.analytics.MailAnalyticsKt
import ru.pelraro.march.pechkin.AppInjectionContext
import ru.pelraro.utils.Locator

internal object AnalyticsKtProvider : Function1<AppInjectionContext, MailAnalyticsKt> {
    override fun invoke(context: AppInjectionContext): MailAnalyticsKt =
        Locator.from(context.app).locate(MailAnalyticInitializer::class.java).mailAnalyticKt
}
