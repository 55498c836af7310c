/*
 * Returns the MailAnalytics held by the MailAnalyticInitializer located from the context's app;
 * same lookup as AnalyticsKtProvider, but it reads mailAnalytic instead of mailAnalyticKt.
 */
package ru.pelraro.setup

import ru.pelraro.analytics.MailAnalyticInitializer
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.march.pechkin.AppInjectionContext
import ru.pelraro.utils.Locator

internal object AnalyticsProvider : Function1<AppInjectionContext, MailAnalytics> {
    override fun invoke(context: AppInjectionContext): MailAnalytics =
        Locator.from(context.app).locate(MailAnalyticInitializer::class.java).mailAnalytic
}
