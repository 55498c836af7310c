/*
 * Resolves the ActivityLifecycleHandler for an injection context by looking its class up in the
 * Locator built from the context's app.
 */
package ru.pelraro.setup

import ru.pelraro.march.pechkin.AppInjectionContext
import ru.pelraro.utils.Locator
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler

internal object ActivityLifecycleProvider : Function1<AppInjectionContext, ActivityLifecycleHandler> {
    override fun invoke(context: AppInjectionContext): ActivityLifecycleHandler =
        Locator.from(context.app).locate(ActivityLifecycleHandler::class.java)
}
