/*
 * Moves RegistrationFunnel to REGISTRATION_EXISTENT_ACCOUNT with the field list given at
 * construction. The list is read when invoked.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedToExistingAccount(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.proceedTo(
            screen = SchemeStatSak.EventScreen.REGISTRATION_EXISTENT_ACCOUNT,
            registrationFields = fields
        )
    }
}
