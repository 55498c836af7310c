/*
 * Moves RegistrationFunnel forward to PARTIAL_SILENT_EXPAND_PASSWORD with registrationFields null.
 * This differs from the OnProceedFrom variant, which reports a dialog return instead. The
 * companion exposes one reusable instance.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedToPartialSilentExpandPassword : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.proceedTo(
            screen = SchemeStatSak.EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD,
            registrationFields = null
        )
    }

    companion object {
        val partialSilentExpandPasswordAction = OnProceedToPartialSilentExpandPassword()
    }
}
