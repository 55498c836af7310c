/*
 * Reports a proceed to FAST_SILENT_AUTH_EXISTING_ACCOUNT through RegistrationFunnelsTracker's
 * substitute-aware call, passing null as both the substitute and the third argument. The companion
 * exposes one reusable instance of this stateless action.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedToFastSilentExistingAccountWithSubstitute : () -> Unit {

    override fun invoke() {
        RegistrationFunnelsTracker.onScreenProceedWithSubstitute(
            substitute = null,
            screen = SchemeStatSak.EventScreen.FAST_SILENT_AUTH_EXISTING_ACCOUNT,
            null
        )
    }

    companion object {
        val fastSilentExistingAccountAction = OnProceedToFastSilentExistingAccountWithSubstitute()
    }
}
