/*
 * Reports a proceed to FAST_SILENT_AUTH_DOWNLOAD through RegistrationFunnelsTracker, with a null
 * substitute and a null third argument. The companion exposes one reusable instance of this
 * stateless action.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class OnProceedToFastSilentAuthDownload : () -> Unit {

    override fun invoke() {
        RegistrationFunnelsTracker.onScreenProceedWithSubstitute(
            substitute = null,
            screen = SchemeStatSak.EventScreen.FAST_SILENT_AUTH_DOWNLOAD,
            null
        )
    }

    companion object {
        val fastSilentAuthDownloadAction = OnProceedToFastSilentAuthDownload()
    }
}
