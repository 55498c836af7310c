package ru.pelraro.ads.ui.folder

/**
 * The look of the new banners' texts.
 */
object NewBannerStylist {

    /** A call to action shows trimmed and starting with a capital letter. */
    @JvmStatic
    fun stylizeCallToAction(callToAction: String): CharSequence =
        callToAction.trim().replaceFirstChar { it.titlecase() }
}
