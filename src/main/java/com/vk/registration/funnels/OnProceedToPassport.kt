/*
 * Moves RegistrationFunnel to PASSPORT_RESTORE with the field list given at construction. The list
 * is read when invoked.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedToPassport(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.proceedTo(
            screen = SchemeStatSak.EventScreen.PASSPORT_RESTORE,
            registrationFields = fields
        )
    }
}
