/*
 * Moves RegistrationFunnel to CONTACTING_SUPPORT with registrationFields explicitly null. The
 * companion exposes one reusable instance of this stateless action.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedToContactingSupport : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.proceedTo(
            screen = SchemeStatSak.EventScreen.CONTACTING_SUPPORT,
            registrationFields = null
        )
    }

    companion object {
        val contactingSupportAction = OnProceedToContactingSupport()
    }
}
