/*
 * Exposes a DataManager by locating the concrete CommonDataManager class from the context's app,
 * so callers see only the interface type.
 */
package ru.pelraro.setup

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.pechkin.AppInjectionContext
import ru.pelraro.utils.Locator

internal object DataManagerProvider : Function1<AppInjectionContext, DataManager> {
    override fun invoke(context: AppInjectionContext): DataManager = Locator.from(context.app).locate(CommonDataManager::class.java)
}
