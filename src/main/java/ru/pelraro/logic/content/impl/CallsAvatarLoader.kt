package ru.pelraro.logic.content.impl

import android.content.Context
import ru.pelraro.imageloader.ImageLoaderRepository

/**
 * Loads the avatars the calls show, through the app's image loaders.
 */
class CallsAvatarLoader(
    private val imageLoaderRepository: ImageLoaderRepository,
    private val context: Context
)
