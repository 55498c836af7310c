/*
 * Moves RegistrationFunnel to BANNED_ACCOUNT with the field list given at construction. The list
 * is read when invoked, not when constructed.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedToBannedAccount(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.proceedTo(
            screen = SchemeStatSak.EventScreen.BANNED_ACCOUNT,
            registrationFields = fields
        )
    }
}
