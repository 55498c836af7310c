/*
 * Bottom promo sheet for Marusia with its own background, button and text colors; its button sends
 * the portal router to a fixed event URI. The confirmed flag ties the click and dismissal paths
 * together, so a dismissal is reported to analytics only when the button was not pressed. Showing
 * the sheet and confirming it each report their own event.
 */
package ru.pelraro.ui.promosheet.marusia

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.my.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.routing.Router
import ru.pelraro.ui.promosheet.BottomDrawerPromoSheet
import ru.pelraro.ui.promosheet.PromoSheet

class MarusiaPromoSheet : BottomDrawerPromoSheet(), PromoSheet {

    private val eventUri = Uri.parse("portal://Marusia/intent/event?event=mail_promo2022")

    /**
     * Set only by onPrimaryButtonClick and never reset, so once the button is pressed this
     * instance reports no dismissal.
     */
    private var confirmed: Boolean = false

    override fun onDismissed() {
        super.onDismissed()

        if (!confirmed) {
            MailAppDependencies.analytics(context).onMarusiaPromoDismissed()
        }
    }

    override fun getButtonTextResId(): Int = R.string.marusia_promo_popup_button_text

    override fun getBackgroundColor(): Int =
        ContextCompat.getColor(requireContext(), R.color.marusia_promo_popup_container_background)

    override fun getButtonColor(): Int = ContextCompat.getColor(requireContext(), R.color.marusia_promo_popup_button_color)

    override fun createTitle(): Spannable = SpannableString(getString(R.string.marusia_promo_popup_title))

    private fun getLogoLayout(): Int = R.layout.marusia_promo_popup_logo_container

    override fun inflateLogo(logoContainer: ViewGroup) {
        layoutInflater.inflate(getLogoLayout(), logoContainer, true)
    }

    override fun createSubtitle(): Spannable = SpannableString(getString(R.string.marusia_promo_popup_subtitle))

    override fun onPrimaryButtonClick() {
        super.onPrimaryButtonClick()
        confirmed = true
        Portal.getRouter()
            .navigate(eventUri)
        MailAppDependencies.analytics(context).onMarusiaPromoConfirmClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title and subtitle share one color resource, set here after super.onViewCreated rather
        // than through an override.
        getTitleView().applyTextColor(R.color.marusia_promo_popup_text_color)
        getSubtitleView().applyTextColor(R.color.marusia_promo_popup_text_color)

        MailAppDependencies.analytics(context).onMarusiaPromoShown()
    }

    /**
     * Resolves the color resource with the TextView's own context, so the current theme and
     * configuration apply.
     */
    private fun TextView.applyTextColor(@ColorRes id: Int) {
        setTextColor(ContextCompat.getColor(context, id))
    }
}
