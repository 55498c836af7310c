/*
 * Tells RegistrationFunnelsTracker that the user returned from a dialog to
 * PARTIAL_EXPAND_ENTER_PASSWORD, passing null as the last argument. The class has no state, so the
 * companion exposes one reusable instance.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedFromPartialExpandEnterPassword : () -> Unit {

    override fun invoke() {
        RegistrationFunnelsTracker.onReturnFromDialogWithAction(
            screen = SchemeStatSak.EventScreen.PARTIAL_EXPAND_ENTER_PASSWORD,
            null
        )
    }

    companion object {
        val partialExpandEnterPasswordAction = OnProceedFromPartialExpandEnterPassword()
    }
}
