/*
 * Allows the Marusia promo on Russian-language devices when its config switch is on, and only once
 * while the app's preferences persist. A boolean in a private preferences file records the show:
 * markShown sets it, shouldShow reads it, and nothing here clears it.
 */
package ru.pelraro.ui.promosheet.marusia

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import java.util.Locale
import ru.pelraro.config.Configuration
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.promosheet.PromoSheetProvider

class MarusiaPromoSheetProvider(private val appContext: Context, private val config: Configuration) : PromoSheetProvider {

    private companion object {
        const val MARUSIA_PREF_KEY = "ru.pelraro.search.marusia"
        const val MARUSIA_PROMO_POPUP_SHOWN = "$MARUSIA_PREF_KEY.promo_popup_shown"
    }

    private val prefs: SharedPreferences = appContext.getSharedPreferences("$MARUSIA_PREF_KEY.prefs", Context.MODE_PRIVATE)

    /**
     * API 24 and later expose a locale list whose first entry is the primary locale; older
     * versions only have the single deprecated locale field.
     */
    private fun getCurrentLocale(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appContext.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            appContext.resources.configuration.locale
        }
    }

    override fun markShown() {
        prefs.edit { putBoolean(MARUSIA_PROMO_POPUP_SHOWN, true) }
    }

    override fun shouldShow(): Boolean {
        // Compares the language code only, so any Russian region such as ru_RU or ru_BY passes.
        val isLanguageRu = getCurrentLocale().language == "ru"

        val popupWasShown = prefs.getBoolean(MARUSIA_PROMO_POPUP_SHOWN, false)
        return isLanguageRu && config.getMarusiaPromoConfig().isEnabled() && !popupWasShown
    }

    override fun createSheet(): PromoSheet = MarusiaPromoSheet()
}
