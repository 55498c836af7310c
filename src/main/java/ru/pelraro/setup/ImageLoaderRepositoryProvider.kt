/*
 * Resolves the ImageLoaderRepository for an injection context by looking up its class in the
 * Locator built from the context's app.
 */
package ru.pelraro.setup

import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.march.pechkin.AppInjectionContext
import ru.pelraro.utils.Locator

internal object ImageLoaderRepositoryProvider : Function1<AppInjectionContext, ImageLoaderRepository> {
    override fun invoke(context: AppInjectionContext): ImageLoaderRepository =
        Locator.from(context.app).locate(ImageLoaderRepository::class.java)
}
