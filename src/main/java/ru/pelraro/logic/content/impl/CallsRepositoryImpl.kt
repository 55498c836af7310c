package ru.pelraro.logic.content.impl

import ru.pelraro.data.cmd.server.calls.CallsAuthProviderImpl
import ru.pelraro.logic.content.DataManager

/**
 * The calls, loaded through the data manager with the calls' auth.
 */
class CallsRepositoryImpl(
    private val dataManager: DataManager,
    private val authProvider: CallsAuthProviderImpl
)
