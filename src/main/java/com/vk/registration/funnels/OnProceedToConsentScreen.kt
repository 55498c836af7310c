/*
 * Moves RegistrationFunnel to CONSENT_SCREEN with registrationFields explicitly null. The
 * companion exposes one reusable instance of this stateless action.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedToConsentScreen : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.proceedTo(
            screen = SchemeStatSak.EventScreen.CONSENT_SCREEN,
            registrationFields = null
        )
    }

    companion object {
        val consentScreenAction = OnProceedToConsentScreen()
    }
}
