/*
 * Supplies the ConfigurationRepository for an injection context by calling
 * ConfigurationRepository.from on the context's app, not through the Locator.
 */
package ru.pelraro.setup

import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.march.pechkin.AppInjectionContext

internal object ConfigRepositoryProvider : Function1<AppInjectionContext, ConfigurationRepository> {
    override fun invoke(context: AppInjectionContext): ConfigurationRepository =
        ConfigurationRepository.from(context.app)
}
