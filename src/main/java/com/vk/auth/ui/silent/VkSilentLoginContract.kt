/*
 * Splits the silent login screen into a View that renders VkSilentLoginState and a Presenter
 * driven by the screen's lifecycle and clicks.
 */
package com.vk.auth.ui.silent

import com.vk.auth.main.SilentAuthInfo

/** The silent login screen: signs in with one of the sessions other apps share. */
interface VkSilentLoginContract {

    interface View {
        fun updateState(state: VkSilentLoginState)
        fun showConsentScreen(silentAuthInfo: SilentAuthInfo?)
    }

    interface Presenter {
        fun onAttach()
        fun onDetach()
        fun onContinueClick()
        fun onUserChanged(index: Int)
        fun onLegalInfoLinkClick(link: String)
        fun onTermsMoreClick()
        fun reload()
    }
}
