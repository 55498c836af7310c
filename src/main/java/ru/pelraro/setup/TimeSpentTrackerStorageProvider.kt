/*
 * Resolves the TimeSpentTrackerStorage for an injection context by looking up its class in the
 * Locator built from the context's app.
 */
package ru.pelraro.setup

import ru.pelraro.march.pechkin.AppInjectionContext
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage
import ru.pelraro.utils.Locator

internal object TimeSpentTrackerStorageProvider : Function1<AppInjectionContext, TimeSpentTrackerStorage> {
    override fun invoke(context: AppInjectionContext): TimeSpentTrackerStorage =
        Locator.from(context.app).locate(TimeSpentTrackerStorage::class.java)
}
