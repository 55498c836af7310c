/*
 * Shows a bottom promo sheet that asks the user to change their password. The subtitle travels
 * through the arguments set by createWithSubtitle, and the overrides supply the title, logo, icon
 * color and button text. Showing the sheet or clicking its button logs a debug line and reports an
 * analytics event.
 */
package ru.pelraro.ui.promosheet

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import com.my.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.getColorFromAttr

@LogConfig(logTag = "NpcPromoSheet")
class NpcPromoSheet : BottomDrawerPromoSheet(), PromoSheet {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        log.d("Npc PromoSheet showing")

        MailAppDependencies.analytics(context).onNpcPromoSheetShown()
    }

    override fun createTitle(): Spannable = SpannableStringBuilder(getString(R.string.promo_npc_title))

    /**
     * Calls super first, then opens password settings from the hosting activity and reports the
     * click; requireActivity throws if the sheet is no longer attached.
     */
    override fun onPrimaryButtonClick() {
        super.onPrimaryButtonClick()

        log.d("Click button with Change Password")

        SettingsNavigator.changePassword(requireActivity()).navigate()

        MailAppDependencies.analytics(context).onNpcPromoSheetClickChangePass()
    }

    private fun getLogoLayout(): Int = R.layout.npc_promo_sheet_logo

    override fun inflateLogo(logoContainer: ViewGroup) {
        layoutInflater.inflate(getLogoLayout(), logoContainer, true)
    }

    override fun getButtonTextResId(): Int = R.string.promo_npc_button

    /**
     * Resolved from the current theme attribute, so the icon color follows the active theme.
     */
    override fun getIconColor(): Int = requireContext().getColorFromAttr(R.attr.vkuiColorIconPrimary)

    /**
     * Reads the text stored by createWithSubtitle; a sheet built with the plain constructor has no
     * arguments, so create it through the factory.
     */
    override fun createSubtitle(): Spannable = SpannableStringBuilder(arguments?.getString(EXTRA_SUBTITLE))

    companion object {
        private const val EXTRA_SUBTITLE = "extra_npc_subtitle"

        private val log = Log.getLog(NpcPromoSheet::class.java)

        fun createWithSubtitle(subtitle: String) = NpcPromoSheet().apply {
            this.arguments = Bundle().apply {
                putString(EXTRA_SUBTITLE, subtitle)
            }
        }
    }
}
