/*
 * Resolves the Navigator for an injection context by its class through the Locator built from the
 * context's app.
 */
package ru.pelraro.setup

import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.march.pechkin.AppInjectionContext
import ru.pelraro.utils.Locator

internal object NavigatorProvider : Function1<AppInjectionContext, Navigator> {
    override fun invoke(context: AppInjectionContext): Navigator =
        Locator.from(context.app).locate(Navigator::class.java)
}
