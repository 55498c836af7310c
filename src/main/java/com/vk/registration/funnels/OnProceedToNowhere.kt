/*
 * Moves RegistrationFunnel to the NOWHERE screen with the field list given at construction. The
 * list is read when invoked.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedToNowhere(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.proceedTo(
            screen = SchemeStatSak.EventScreen.NOWHERE,
            registrationFields = fields
        )
    }
}
