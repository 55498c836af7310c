/*
 * Each field is built once, when the module is constructed, and every getter returns its field, so
 * repeated calls hand out the same AppProvider object.
 */
package ru.pelraro.setup

/**
 * Hands out, through the providers of this package, what the set-up steps put in the application's
 * Locator.
 */
class BaseModule : BaseComponent {

    /**
     * Every field is the result of singleton applied to one of this package's provider objects,
     * and each getter below returns the field of the same name.
     */
    private val accountManager = singleton(AccountManagerProvider)
    private val dataManager = singleton(DataManagerProvider)
    private val logger = singleton(LoggerProvider)
    private val configurationRepository = singleton(ConfigRepositoryProvider)
    private val imageLoaderRepository = singleton(ImageLoaderRepositoryProvider)
    private val analytics = singleton(AnalyticsProvider)
    private val workScheduler = singleton(WorkSchedulerProvider)
    private val requestArbiter = singleton(RequestArbiterProvider)

    override fun getAccountManager() = accountManager

    override fun getDataManager() = dataManager

    override fun getLogger() = logger

    override fun getConfigurationRepository() = configurationRepository

    override fun getImageLoaderRepository() = imageLoaderRepository

    override fun getAnalytics() = analytics

    override fun getWorkScheduler() = workScheduler

    override fun getRequestArbiter() = requestArbiter
}
