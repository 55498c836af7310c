/*
 * Detects dark mode by masking the night bits of the resources' ui mode and comparing them with
 * UI_MODE_NIGHT_YES.
 */
package ru.pelraro.ui.utils

import android.content.Context
import android.content.res.Configuration

object DarkThemeUtils {
    @JvmStatic
    fun isDarkThemeEnabled(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
