/*
 * Bottom promo sheet that offers portal mode and activates the portal through the activity's
 * PortalManager when its button is pressed, optionally for one target app. The optional app id is
 * kept in the fragment arguments and read back at click time. Showing the sheet reports an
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
import ru.pelraro.portal.PortalManager
import ru.pelraro.utils.Locator

class PortalPromoSheet(activateAppId: String? = null) : BottomDrawerPromoSheet() {

    /**
     * The id goes into arguments rather than a field, and only when non-null, so it survives
     * recreation through the no-argument path, where the default is null; without an id, arguments
     * stay unset.
     */
    init {
        activateAppId?.let{
            arguments = Bundle().apply {
                putString(PORTAL_TARGET_APP_ID, activateAppId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MailAppDependencies.analytics(context).onPortalModePromoDialogShown()
    }

    override fun onPrimaryButtonClick() {
        super.onPrimaryButtonClick()
        val portalManager = Locator.locate(activity, PortalManager::class.java)
        // An empty id counts as absent: both "" and null lead to activatePortal() with no target.
        getTargetAppId()
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                portalManager.activatePortal(it)
            } ?: portalManager.activatePortal()
    }

    private fun getLogoLayout(): Int = R.layout.portal_promo_logo_container

    override fun inflateLogo(logoContainer: ViewGroup) {
        layoutInflater.inflate(getLogoLayout(), logoContainer, true)
    }

    override fun createTitle(): Spannable = createHighlightedTitle(R.string.portal_promo_sheet_useful, R.string.portal_promo_sheet_title)

    override fun getButtonTextResId(): Int = R.string.portal_promo_sheet_button

    private fun getTargetAppId(): String? {
        return arguments?.getString(PORTAL_TARGET_APP_ID)
    }

    override fun createSubtitle(): Spannable =
        SpannableStringBuilder(requireContext().getString(R.string.portal_promo_sheet_subtitle))

    companion object {
        private const val PORTAL_TARGET_APP_ID = "target_app_id"
    }
}
