/*
 * Stores the last show time of each sheet under its key in private shared preferences. canShow
 * compares that time with the current clock.
 */
package ru.pelraro.ui.promosheet

import android.content.Context

/**
 * Keeps when each promo sheet was last shown, so a sheet shows again only once its period is over.
 */
object PromoSheetPeriodManager {

    private const val PREFS = "promo_sheet_show_times"

    /**
     * The period is in milliseconds; a sheet never shown can show at once.
     */
    fun canShow(context: Context, key: String, period: Long): Boolean {
        val lastShown = prefs(context).getLong(key, 0L)
        // The default of 0 counts as never shown. With a period of 86400000 and a sheet shown
        // 3600000 ms ago, the result is false.
        return lastShown == 0L || System.currentTimeMillis() - lastShown >= period
    }

    fun saveShowTime(context: Context, key: String) {
        // apply writes asynchronously, but the in-memory value that a later canShow reads is
        // updated at once.
        prefs(context).edit().putLong(key, System.currentTimeMillis()).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
