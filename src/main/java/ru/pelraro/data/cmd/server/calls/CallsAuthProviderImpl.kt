package ru.pelraro.data.cmd.server.calls

import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.logic.content.DataManager
import ru.pelraro.util.log.Logger

/**
 * Signs the calls in with the current account.
 */
class CallsAuthProviderImpl(
    private val accountManager: AccountManagerWrapper,
    private val dataManager: DataManager,
    private val logger: Logger
)
