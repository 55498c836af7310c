/*
 * Resolves the RequestArbiter for an injection context by its class through the Locator built from
 * the context's app.
 */
package ru.pelraro.setup

import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.march.pechkin.AppInjectionContext
import ru.pelraro.utils.Locator

internal object RequestArbiterProvider : Function1<AppInjectionContext, RequestArbiter> {
    override fun invoke(context: AppInjectionContext): RequestArbiter =
        Locator.from(context.app).locate(RequestArbiter::class.java)
}
