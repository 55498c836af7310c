/*
 * Drives a silent-login screen: it lists the cached silent-auth accounts, keeps track of the one
 * the user picked and starts authorization for it through a VkSilentAuthHandler bound to the
 * hosting FragmentActivity. Every assignment to state after construction is pushed straight to the
 * view. onAttach has to run first, because it registers the global auth callback, loads the users
 * and installs the handler's error callback; onDetach undoes the registration and disposes pending
 * work. Errors listed in authErrorTypes reload the account list, any other error shows the error
 * state, and a successful auth clears the provider cache.
 */
package com.vk.auth.ui.silent

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthLib
import com.vk.auth.main.LegalInfoOpenerDelegate
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.ui.VkOAuthServiceInfo
import com.vk.auth.ui.fastlogin.VkSilentAuthHandler
import com.vk.auth.ui.fastlogin.VkSilentAuthUiInfo
import com.vk.core.extensions.addTo
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.superapp.api.exceptions.AuthExceptions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class VkSilentLoginPresenter(context: Context, private val view: VkSilentLoginContract.View) :
    VkSilentLoginContract.Presenter {

    /**
     * Holds the lookup subscription and the authUser disposable from onContinueClick, and onDetach
     * disposes all of them.
     */
    private val disposables = CompositeDisposable()

    private val authHandler: VkSilentAuthHandler
    private val legalInfoOpener = LegalInfoOpenerDelegate(context)

    /**
     * The initializer writes the backing field directly, so the view is not notified until the
     * first later assignment.
     */
    private var state: VkSilentLoginState = VkSilentLoginStateError
        set(value) {
            field = value
            view.updateState(value)
        }
    private var selectedUserInfo: VkSilentAuthUiInfo? = null
    /**
     * Only reloadUser sets this, and nothing here clears it, so once it is true every later
     * continue re-reads the infos from the provider.
     */
    private var reloadRequested: Boolean = false

    // Errors after which the user list is reloaded instead of showing the error state
    internal val authErrorTypes: Set<Class<out Exception>> = setOf(
        AuthExceptions.PhoneValidationRequiredException::class.java,
        AuthExceptions.NeedSignUpException::class.java,
        AuthExceptions.DeactivatedUserException::class.java,
        AuthExceptions.BannedUserException::class.java,
        AuthExceptions.PartialTokenException::class.java
    )
    private val authCallback = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) {
            RegistrationFunnel.onProceedToFastSilentAuthSuccess()
            state = VkSilentLoginStateSuccess
            VkClientAuthLib.vkSilentAuthInfoProvider.clearCache()
            RegistrationFunnelsTracker.onScreenProceed(null, null)
        }

        override fun onCancel() {
            VkClientAuthLib.vkSilentAuthInfoProvider.clearCache()
        }
    }

    override fun onAttach() {
        VkClientAuthLib.updateProvidersAmount()
        VkClientAuthLib.addAuthCallback(authCallback)
        loadCachedUsers()

        authHandler.setInternalCallback(object : VkSilentAuthHandler.VkSilentAuthHandlerInternalCallback {
            override fun onError(error: Throwable) {
                // isInstance also matches subclasses of the listed types.
                val isAuthError = authErrorTypes.any { it.isInstance(error) }
                if (isAuthError) {
                    loadCachedUsers()
                    RegistrationFunnel.onProceedToFastSilentExistingAccountWithSubstitute()
                } else {
                    RegistrationFunnel.onProceedToFastSilentAuthError()
                    state = VkSilentLoginStateError
                }
            }
        })
        RegistrationFunnel.onProceedToFastSilentExistingAccount()
    }

    override fun onContinueClick() {
        // After a reload request, the selected account is looked up again by distinctId; first
        // throws when nothing matches, which ends in the error state.
        val oldInfo = if (reloadRequested) {
            Observable.fromCallable {
                VkClientAuthLib.vkSilentAuthInfoProvider.getSilentAuthInfos()
                    .first { selectedUserInfo?.silentAuthInfo?.distinctId == it.distinctId }
            }
        } else {
            // With no selection, the NullPointerException goes to the error handler and sets the
            // error state.
            selectedUserInfo?.silentAuthInfo?.let { Observable.just(it) }
                ?: Observable.error(NullPointerException())
        }

        // Loading is shown at subscribe time, before the info is resolved; results arrive on the
        // main thread, so view updates happen there.
        oldInfo.doOnSubscribe { state = VkSilentLoginStateLoading }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { info ->
                    authHandler.authUser(info, VkAuthMetaInfo(authSource = SilentAuthSource.SILENT_LOGIN))
                        .addTo(disposables)
                },
                { state = VkSilentLoginStateError }
            )
            .addTo(disposables)
    }

    override fun onDetach() {
        VkClientAuthLib.removeAuthCallback(authCallback)
        disposables.dispose()
        RegistrationFunnelsTracker.onScreenReturn(null, null)
        RegistrationFunnelsTracker.reset()
    }

    /**
     * This has an effect only while the account list is shown; an out-of-range index clears the
     * selection but is still stored as selectedUserIndex.
     */
    override fun onUserChanged(index: Int) {
        val currentState = state
        if (currentState is VkSilentLoginStateUserInfo) {
            selectedUserInfo = currentState.users.getOrNull(index)
            state = currentState.copy(
                selectedUserIndex = index
            )
        }
    }

    internal fun loadCachedUsers() {
        // A null cache becomes an empty list, and a null service info gives a border color of 0.
        val serviceInfos = VkClientAuthLib.vkSilentAuthInfoProvider.cachedUsers.orEmpty()
            .map {
                VkSilentAuthUiInfo(
                    it,
                    null,
                    VkOAuthServiceInfo.fromAuthInfo(it)?.silentBorderColor ?: 0,
                    null
                )
            }
        // The first account is selected, which matches index 0 in the new state.
        selectedUserInfo = serviceInfos.firstOrNull()

        state = VkSilentLoginStateUserInfo(serviceInfos, 0)
        // An empty cache still shows the empty list, and then reports a cancel to every AuthLib
        // callback.
        if (serviceInfos.isEmpty()) {
            AuthLib.forEachCallback { it.onCancel() }
        }
    }

    private fun createHandlerCallback(): VkSilentAuthHandler.VkSilentAuthHandlerCallback {
        return object : VkSilentAuthHandler.VkSilentAuthHandlerCallback {
            override fun onShowProgress() {
                RegistrationFunnel.onProceedToFastSilentAuthDownload()
                state = VkSilentLoginStateLoading
            }

            override fun reloadUser() {
                // This only sets a flag; the re-fetch happens on the next onContinueClick or
                // reload.
                reloadRequested = true
            }
        }
    }

    override fun onLegalInfoLinkClick(link: String) {
        legalInfoOpener.handleUrl(link)
    }

    override fun onTermsMoreClick() {
        val silentAuthInfo = selectedUserInfo?.silentAuthInfo
        view.showConsentScreen(silentAuthInfo)
    }

    override fun reload() {
        // A retry takes the same path as the continue button.
        onContinueClick()
    }

    init {
        var ctx = context
        // Unwraps ContextWrapper layers until a FragmentActivity is found; if none is found,
        // activity!! throws, so the presenter must be created from a context inside a
        // FragmentActivity.
        while (ctx !is FragmentActivity && ctx is ContextWrapper) {
            ctx = ctx.baseContext
        }
        val activity: Activity? = if (ctx is FragmentActivity) ctx else null
        authHandler = VkSilentAuthHandler(
            activity!! as FragmentActivity,
            createHandlerCallback()
        )
    }
}
