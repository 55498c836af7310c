/*
 * Builds the AccountManagerWrapper for an injection context by passing the context's app to
 * Authenticator; the object holds no state.
 */
package ru.pelraro.setup

import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.Authenticator
import ru.pelraro.march.pechkin.AppInjectionContext

internal object AccountManagerProvider : Function1<AppInjectionContext, AccountManagerWrapper> {
    override fun invoke(context: AppInjectionContext): AccountManagerWrapper =
        Authenticator.getAccountManagerWrapper(context.app)
}
