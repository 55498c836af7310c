/*
 * Runs one silent sign-in. authUser shows progress, sends the token exchange through the shared
 * superappApi, and handles the outcome on the main thread. A success goes to every AuthLib
 * callback. A failure may first ask the screen to reload and then goes to the internal callback.
 * The caller owns the returned Disposable and disposes it when the screen goes away.
 */
package com.vk.auth.ui.fastlogin

import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SilentAuthInfo
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Signs in with a shared session: trades its silent token on the server and tells every auth
 * callback of the result, or the internal callback of the failure.
 */
class VkSilentAuthHandler(
    private val activity: FragmentActivity,
    private val callback: VkSilentAuthHandlerCallback
) {
    /**
     * Implemented by the screen: progress when a sign-in starts, and a reload after an auth
     * refusal.
     */
    interface VkSilentAuthHandlerCallback {
        fun onShowProgress()
        fun reloadUser()
    }

    interface VkSilentAuthHandlerInternalCallback {
        fun onError(error: Throwable)
    }

    /**
     * A single slot: a later setInternalCallback replaces the earlier one. It is read only when an
     * error arrives, so with none set the error goes to no one.
     */
    private var internalCallback: VkSilentAuthHandlerInternalCallback? = null

    fun setInternalCallback(callback: VkSilentAuthHandlerInternalCallback) {
        internalCallback = callback
    }

    fun authUser(info: SilentAuthInfo, metaInfo: VkAuthMetaInfo): Disposable {
        // Runs on the caller's thread before the request is built, so progress shows even when the
        // exchange fails at once.
        callback.onShowProgress()
        // source is the enum name lowercased, so SILENT_LOGIN sends "silent_login"; a null
        // authSource leaves source null, and VkApiClient then leaves the parameter out.
        return superappApi.auth.exchangeSilentAuthToken(info.token, info.uuid, info.userId, metaInfo.authSource?.name?.lowercase())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> AuthLib.forEachCallback { it.onAuth(result) } },
                { error ->
                    // A token the server no longer takes: the session must be read again.
                    if (error is VKApiExecutionException && error.code == VKApiExecutionException.AUTH_FAILED) {
                        // Runs before onError, so an error listener sees the reload already
                        // requested.
                        callback.reloadUser()
                    }
                    internalCallback?.onError(error)
                }
            )
    }
}
