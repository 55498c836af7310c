/*
 * Runs the wrapped callback only when RegistrationFunnelsTracker reports the current screen as
 * valid; otherwise it does nothing.
 */
package com.vk.registration.funnels

class DoIfCurrentScreenValid(private val callback: () -> Unit) : () -> Unit {

    override fun invoke() {
        if (RegistrationFunnelsTracker.isCurrentScreenValid()) {
            callback()
        }
    }
}
