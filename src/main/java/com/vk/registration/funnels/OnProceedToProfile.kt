/*
 * Moves RegistrationFunnel to REGISTRATION_INFO_ABOUT_YOURSELF with the field list given at
 * construction. The list is read when invoked.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedToProfile(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.proceedTo(
            screen = SchemeStatSak.EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF,
            registrationFields = fields
        )
    }
}
