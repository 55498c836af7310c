/*
 * Resolves the WorkScheduler for an injection context by its class through the Locator built from
 * the context's app.
 */
package ru.pelraro.setup

import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.march.pechkin.AppInjectionContext
import ru.pelraro.utils.Locator

internal object WorkSchedulerProvider : Function1<AppInjectionContext, WorkScheduler> {
    override fun invoke(context: AppInjectionContext): WorkScheduler =
        Locator.from(context.app).locate(WorkScheduler::class.java)
}
