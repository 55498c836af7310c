/*
 * A lambda can implement it; GoogleBannerBinder casts each element to android.util.Pair.
 */
package ru.pelraro.ads.ui.folder.google

/**
 * The custom targeting keys a Google ad request carries, asked for at each request.
 */
fun interface GoogleSettingsProvider {
    fun getAdParams(): List<*>
}
