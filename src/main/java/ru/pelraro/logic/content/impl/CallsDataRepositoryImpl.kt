package ru.pelraro.logic.content.impl

import ru.pelraro.config.Configuration
import ru.pelraro.data.cmd.server.calls.CallsAuthProviderImpl
import ru.pelraro.logic.content.DataManager

/**
 * The calls' data, loaded through the data manager as the calls configuration says.
 */
class CallsDataRepositoryImpl(
    private val dataManager: DataManager,
    private val callsConfig: Configuration.CallsConfig,
    private val authProvider: CallsAuthProviderImpl
)
