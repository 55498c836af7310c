/*
 * Moves RegistrationFunnel to CAPTCHA without passing registrationFields. The companion exposes
 * one reusable instance of this stateless action.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedToCaptcha : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.proceedTo(
            screen = SchemeStatSak.EventScreen.CAPTCHA
        )
    }

    companion object {
        val captchaAction = OnProceedToCaptcha()
    }
}
