/*
 * Moves RegistrationFunnel to HAVE_ACCOUNT_CREDENTIALS with registrationFields explicitly null.
 * The companion exposes one reusable instance of this stateless action.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedToHaveAccountCredentials : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.proceedTo(
            screen = SchemeStatSak.EventScreen.HAVE_ACCOUNT_CREDENTIALS,
            registrationFields = null
        )
    }

    companion object {
        val haveAccountCredentialsAction = OnProceedToHaveAccountCredentials()
    }
}
