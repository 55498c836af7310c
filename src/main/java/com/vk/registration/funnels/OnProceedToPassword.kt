/*
 * Moves RegistrationFunnel to REGISTRATION_PASSWORD with the field list given at construction. The
 * list is read when invoked.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedToPassword(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.proceedTo(
            screen = SchemeStatSak.EventScreen.REGISTRATION_PASSWORD,
            registrationFields = fields
        )
    }
}
