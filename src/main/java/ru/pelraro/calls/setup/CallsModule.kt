package ru.pelraro.calls.setup

import ru.pelraro.analytics.CallsAnalyticsImpl
import ru.pelraro.data.cmd.server.calls.CallsAuthProviderImpl
import ru.pelraro.logic.content.impl.CallsAvatarLoader
import ru.pelraro.logic.content.impl.CallsDataRepositoryImpl
import ru.pelraro.logic.content.impl.CallsRepositoryImpl
import ru.pelraro.march.pechkin.AppProvider
import ru.pelraro.ui.calls.CallsWebViewDelegateImpl
import ru.pelraro.util.log.Logger

/**
 * Holds the providers of the calls' parts.
 */
class CallsModule(
    private val repository: AppProvider<CallsRepositoryImpl>,
    private val dataRepository: AppProvider<CallsDataRepositoryImpl>,
    private val avatarLoader: AppProvider<CallsAvatarLoader>,
    private val analytics: AppProvider<CallsAnalyticsImpl>,
    private val logger: AppProvider<Logger>,
    private val authProvider: AppProvider<CallsAuthProviderImpl>,
    private val webViewDelegate: AppProvider<CallsWebViewDelegateImpl>
) : CallsComponent
