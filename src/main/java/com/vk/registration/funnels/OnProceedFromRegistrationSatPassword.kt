/*
 * Tells RegistrationFunnelsTracker that the user returned from a dialog to the LK_PASSWORD screen,
 * passing null as the last argument. The companion exposes one reusable instance of this action.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedFromRegistrationSatPassword : () -> Unit {

    override fun invoke() {
        RegistrationFunnelsTracker.onReturnFromDialogWithAction(
            screen = SchemeStatSak.EventScreen.LK_PASSWORD,
            null
        )
    }

    companion object {
        val registrationSatPasswordAction = OnProceedFromRegistrationSatPassword()
    }
}
