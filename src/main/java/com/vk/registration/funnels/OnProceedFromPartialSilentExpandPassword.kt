/*
 * Tells RegistrationFunnelsTracker that the user returned from a dialog to
 * PARTIAL_SILENT_EXPAND_PASSWORD, passing null as the last argument. The companion exposes one
 * reusable instance of this stateless action.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedFromPartialSilentExpandPassword : () -> Unit {

    override fun invoke() {
        RegistrationFunnelsTracker.onReturnFromDialogWithAction(
            screen = SchemeStatSak.EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD,
            null
        )
    }

    companion object {
        val partialSilentExpandPasswordAction = OnProceedFromPartialSilentExpandPassword()
    }
}
