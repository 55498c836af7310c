/*
 * Starts the AppLovin SDK once app configuration is ready and shows the consent flow when the
 * SDK's consent state calls for it. setUp only schedules work after configuration init. The
 * companion then checks the ad config flag, sets the mediation provider and initializes the SDK.
 * The SDK's callback logs the consent state and the networks, decides on consent, and turns
 * verbose logging off.
 */
package ru.pelraro.setup

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkConfiguration.ConsentDialogState

import ru.pelraro.MailApplication
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.ui.auth.ConsentManagerDependencies
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SetUpAppLovin")
class SetUpAppLovin : SetUp {
    override fun setUp(app: MailApplication) {
        // Deferring to runAfterInit lets getConfiguration() below read the initialized config; the
        // instance is passed along because the companion needs it to call isConsentDialogRequired.
        InitConfigurationRepoManager.from(app)
                .runAfterInit { initAppLovinOnStart(app, this@SetUpAppLovin) }
    }

    /**
     * True for APPLIES and UNKNOWN, so an undetermined state is treated as needing consent.
     */
    private fun isConsentDialogRequired(consentDialogState: ConsentDialogState): Boolean {
        return consentDialogState == ConsentDialogState.APPLIES ||
                consentDialogState == ConsentDialogState.UNKNOWN
    }

    companion object {
        private val log = Log.getLog(SetUpAppLovin::class.java)

        private fun initAppLovinOnStart(app: MailApplication, setUpAppLovin: SetUpAppLovin) {
            ConfigurationRepository.from(app).let {
                val config = it.getConfiguration().getAdConfig()
                // With the flag off, the method returns early, and neither the SDK nor the consent
                // flow is started.
                if (!config.isAppLovinInitOnStartEnabled()) {
                    log.i("AppLovin init on start disabled")
                    return
                }
                AppLovinSdk.getInstance(app).setMediationProvider("max")
                AppLovinSdk.initializeSdk(app) { appLovinSdkConfiguration ->
                    onAppLovinInitialized(app, setUpAppLovin, config, appLovinSdkConfiguration)
                }
            }
        }

        private fun onAppLovinInitialized(app: MailApplication,
                                          setUpAppLovin: SetUpAppLovin,
                                          config: Configuration.AdConfig,
                                          appLovinSdkConfiguration: AppLovinSdkConfiguration) {
            val consentDialogState = appLovinSdkConfiguration.consentDialogState
            val availableMediatedNetworks = AppLovinSdk.getInstance(app).availableMediatedNetworks
            log.i("AppLovin initialized:\n" +
                    "consent policy: $consentDialogState\n" +
                    "available networks: $availableMediatedNetworks"
            )
            // The consent flow gets the same AdConfig that was read before initialization.
            if (setUpAppLovin.isConsentDialogRequired(appLovinSdkConfiguration.consentDialogState)) {
                ConsentManagerDependencies.showConsent(app, config, log)
            }
            AppLovinSdk.getInstance(app).settings.setVerboseLogging(false)
        }
    }
}
