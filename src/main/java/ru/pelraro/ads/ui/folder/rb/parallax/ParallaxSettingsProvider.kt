/*
 * The two values a parallax banner reads from the list. The row height is asked for per view mode,
 * so one provider answers for both compact and normal rows.
 */
package ru.pelraro.ads.ui.folder.rb.parallax

/**
 * What a parallax banner takes from the mail list: whether the user allows parallax, and the
 * height of a mail row (compact or not) the banner's window matches.
 */
interface ParallaxSettingsProvider {

    fun isParallaxAllowed(): Boolean

    fun getItemHeight(compactViewMode: Boolean): Int
}
