/*
 * Runs the wrapped callback only when RegistrationFunnelsTracker reports the previous screen as
 * valid; otherwise it does nothing.
 */
package com.vk.registration.funnels

class DoIfPreviousScreenValid(private val callback: () -> Unit) : () -> Unit {

    override fun invoke() {
        if (RegistrationFunnelsTracker.isPreviousScreenValid()) {
            callback()
        }
    }
}
