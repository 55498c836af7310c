/*
 * Declares the shared providers that other components depend on. Each getter returns an
 * AppProvider rather than the object itself, and a dependent resolves the object with get(context)
 * when it needs it, as AppStatisticSenderModule does. The providers themselves come from an
 * implementation such as BaseModule.
 */
package ru.pelraro.setup

import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.DataManager
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.march.pechkin.AppProvider
import ru.pelraro.march.pechkin.Component
import ru.pelraro.util.log.Logger

/**
 * The objects the other components are built from: those the application registers at start.
 */
interface BaseComponent : Component {

    fun getAccountManager(): AppProvider<AccountManagerWrapper>

    fun getDataManager(): AppProvider<DataManager>

    fun getLogger(): AppProvider<Logger>

    fun getConfigurationRepository(): AppProvider<ConfigurationRepository>

    fun getImageLoaderRepository(): AppProvider<ImageLoaderRepository>

    fun getAnalytics(): AppProvider<MailAnalytics>

    fun getWorkScheduler(): AppProvider<WorkScheduler>

    fun getRequestArbiter(): AppProvider<RequestArbiter>
}
