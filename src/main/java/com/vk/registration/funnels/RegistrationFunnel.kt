/*
 * Gives named entry points for funnel steps. proceedTo forwards to RegistrationFunnelsTracker, so
 * each call both records a proceed event and pushes the screen onto the tracker's stack.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen

/**
 * The steps of the sign-in and registration funnel, each one a move of the tracker to its screen.
 */
object RegistrationFunnel {

    /**
     * registrationFields defaults to null and becomes the event's fields. The move is recorded
     * from the tracker's current top screen.
     */
    fun proceedTo(screen: EventScreen, registrationFields: List<SchemeStatSak.RegistrationFieldItem>? = null) {
        RegistrationFunnelsTracker.onScreenProceed(screen, registrationFields)
    }

    fun onProceedToFastSilentExistingAccount() {
        // With the stack [CONSENT_SCREEN], this records CONSENT_SCREEN to
        // FAST_SILENT_AUTH_EXISTING_ACCOUNT and leaves both on the stack.
        proceedTo(EventScreen.FAST_SILENT_AUTH_EXISTING_ACCOUNT)
    }

    fun onProceedToFastSilentExistingAccountWithSubstitute() {
        OnProceedToFastSilentExistingAccountWithSubstitute.fastSilentExistingAccountAction()
    }

    fun onProceedToFastSilentAuthDownload() {
        OnProceedToFastSilentAuthDownload.fastSilentAuthDownloadAction()
    }

    fun onProceedToFastSilentAuthSuccess() {
        OnProceedToFastSilentAuthSuccess.fastSilentAuthSuccessAction()
    }

    fun onProceedToFastSilentAuthError() {
        OnProceedToFastSilentAuthError.fastSilentAuthErrorAction()
    }
}
