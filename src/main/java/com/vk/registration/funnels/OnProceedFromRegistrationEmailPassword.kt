/*
 * Tells RegistrationFunnelsTracker that the user returned from a dialog to
 * REGISTRATION_EMAIL_PASSWORD, passing null as the last argument. The companion exposes one
 * reusable instance of this stateless action.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedFromRegistrationEmailPassword : () -> Unit {

    override fun invoke() {
        RegistrationFunnelsTracker.onReturnFromDialogWithAction(
            screen = SchemeStatSak.EventScreen.REGISTRATION_EMAIL_PASSWORD,
            null
        )
    }

    companion object {
        val registrationEmailPasswordAction = OnProceedFromRegistrationEmailPassword()
    }
}
