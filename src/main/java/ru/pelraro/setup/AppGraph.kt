/*
 * Wires the application's dependency graph from four components: base, calls, caller
 * identification and statistics sender. Each provider is built by a componentOf lambda that
 * returns a module. Dependencies taken from another component are wrapped in singletonFrom, whose
 * block calls that component's getters and resolves them against the context `it`. The statistics
 * sender draws on the caller-identification component, which draws on the base component.
 * initialize builds one context and resolves the statistics-sender and caller-identification
 * providers with it.
 */
package ru.pelraro.setup

import android.app.Application
import ru.pelraro.calleridentification.setup.CallerIdentComponent
import ru.pelraro.calleridentification.setup.CallerIdentModule
import ru.pelraro.analytics.CallerIdentificationAnalyticsImpl
import ru.pelraro.analytics.CallsAnalyticsImpl
import ru.pelraro.calls.setup.CallsComponent
import ru.pelraro.calls.setup.CallsModule
import ru.pelraro.logic.content.impl.CallerIdentificationTokenRequesterImpl
import ru.pelraro.data.cmd.server.calls.CallsAuthProviderImpl
import ru.pelraro.logic.content.impl.CallsAvatarLoader
import ru.pelraro.logic.content.impl.CallsDataRepositoryImpl
import ru.pelraro.logic.content.impl.CallsRepositoryImpl
import ru.pelraro.march.pechkin.AppInjectionContext
import ru.pelraro.march.pechkin.ComponentProvider
import ru.pelraro.march.pechkin.Graph
import ru.pelraro.ui.calls.CallsWebViewDelegateImpl
import ru.pelraro.util.push.CallerIdentNotificationManagerImpl

class AppGraph : Graph() {
    val baseComponentProvider: ComponentProvider<BaseComponent> = componentOf {
        BaseModule()
    }

    /**
     * Every calls dependency comes from the base component except the web view delegate, which is
     * built with no arguments.
     */
    private val callsComponentProvider: ComponentProvider<CallsComponent> = componentOf {
        // Built once and passed both to the two repositories and as a module argument, so all
        // three use this same provider object.
        val authProviderProvider = singletonFrom(baseComponentProvider) {
            CallsAuthProviderImpl(
                getAccountManager().get(it),
                getDataManager().get(it),
                getLogger().get(it)
                    .createLogger("AuthProvider")
            )
        }
        CallsModule(
            singletonFrom(baseComponentProvider) {
                CallsRepositoryImpl(
                    getDataManager().get(it),
                    authProviderProvider.get(it)
                )
            },
            singletonFrom(baseComponentProvider) {
                // The calls config is read from the configuration repository when this block runs
                // and is handed over as a value.
                CallsDataRepositoryImpl(
                    getDataManager().get(it),
                    getConfigurationRepository().get(it).getConfiguration().getCallsConfig(),
                    authProviderProvider.get(it),
                )
            },
            singletonFrom(baseComponentProvider) {
                CallsAvatarLoader(
                    getImageLoaderRepository().get(it),
                    it.getContext()
                )
            },
            singletonFrom(baseComponentProvider) {
                CallsAnalyticsImpl(
                    getAnalytics().get(it)
                )
            },
            singletonFrom(baseComponentProvider) {
                // A separate logger tagged "Calls", distinct from the "AuthProvider" logger above.
                getLogger().get(it).createLogger("Calls")
            },
            authProviderProvider,
            singleton{ CallsWebViewDelegateImpl() }
        )
    }

    val callerIdentComponentProvider: ComponentProvider<CallerIdentComponent> = componentOf {
        CallerIdentModule(
            singletonFrom(baseComponentProvider) { getWorkScheduler().get(it) },
            singletonFrom(baseComponentProvider) {
                CallerIdentificationAnalyticsImpl(getAnalytics().get(it))
            },
            singleton{
                // Needs only the context, not the base component, so it uses singleton rather than
                // singletonFrom.
                CallerIdentificationTokenRequesterImpl(it.getContext())
            },
            singleton {
                CallerIdentNotificationManagerImpl()
            },
            singletonFrom(baseComponentProvider) {
                // Passes only the caller-identification part of the configuration, not the whole
                // configuration.
                getConfigurationRepository()
                    .get(it)
                    .getConfiguration()
                    .getCallerIdentificationConfig()
            },
            singletonFrom(baseComponentProvider) {
                getRequestArbiter().get(it)
            }
        )
    }

    /**
     * Its single dependency is the caller identification resolved through
     * callerIdentComponentProvider, not through the base component.
     */
    private val appStatisticSenderComponentProvider: ComponentProvider<AppStatisticSenderComponent> = componentOf {
        AppStatisticSenderModule(
            singletonFrom(callerIdentComponentProvider) { getCallerIdentification().get(it) }
        )
    }

    fun initialize(app: Application) {
        // One context is shared by both resolve calls, so both providers receive the same
        // application instance.
        val context = AppInjectionContext(app, false)
        appStatisticSenderComponentProvider.resolve(context)
        callerIdentComponentProvider.resolve(context)
    }
}
