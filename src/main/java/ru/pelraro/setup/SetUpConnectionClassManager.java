/*
 * Sets up connection-quality measurement and the signal indicator. On the calling thread it
 * registers a CompositeConnectionClassManager and a SignalIndicatorManager in the locator. The
 * background step then attaches the four concrete managers to the composite, enables or disables
 * it from the configuration, and applies the stored signal indicator preference. The enable
 * decision is repeated on each actual-configuration load.
 */
package ru.pelraro.setup;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ru.pelraro.MailApplication;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.util.connection_class.CompositeConnectionClassManager;
import ru.pelraro.util.connection_class.ConnectionClassManager;
import ru.pelraro.util.connection_class.DefaultNetworkInfoProvider;
import ru.pelraro.util.connection_class.FacebookConnectionClassManager;
import ru.pelraro.util.connection_class.HardwareConnectionClassManager;
import ru.pelraro.util.connection_class.HttpConnectionClassManager;
import ru.pelraro.util.connection_class.TestPreferenceConnectionClassManager;
import ru.pelraro.util.signal_indicator.SignalIndicator;
import ru.pelraro.util.signal_indicator.SignalIndicatorManager;
import ru.pelraro.utils.Locator;

public class SetUpConnectionClassManager extends SetUpAsync {

    private void registerConnectionManagers(final MailApplication application) {
        DefaultNetworkInfoProvider networkInfoProvider = new DefaultNetworkInfoProvider(application);
        final FacebookConnectionClassManager fbCommand = new FacebookConnectionClassManager(application, networkInfoProvider);
        final HardwareConnectionClassManager hwCommand = new HardwareConnectionClassManager(application, networkInfoProvider);
        final HttpConnectionClassManager httpCommand = new HttpConnectionClassManager(application, networkInfoProvider);
        final TestPreferenceConnectionClassManager testPrefCommand = new TestPreferenceConnectionClassManager(application, networkInfoProvider);
        // The cast relies on registerCompositeManager having registered a
        // CompositeConnectionClassManager before the background task started.
        final CompositeConnectionClassManager compositeManager = (CompositeConnectionClassManager) application.getLocator().locate(ConnectionClassManager.class);
        compositeManager.setFacebookManager(fbCommand);
        compositeManager.setHardwareManager(hwCommand);
        compositeManager.setHttpManager(httpCommand);
        compositeManager.setTestPreferenceManager(testPrefCommand);
        final ConfigurationRepository configurationRepository = application.getLocator().locate(ConfigurationRepository.class);
        // Applied once with the configuration available now, then again by the listener below on
        // each actual-configuration load.
        applyConnectionStrategy(configurationRepository.getConfiguration(), compositeManager);
        Locator.from(application).locate(InitConfigurationRepoManager.class).addListener(new InitConfigurationRepoManager.LoadActualConfigurationListener() {
            @Override
            public void onActualConfigurationLoaded() {
                applyConnectionStrategy(configurationRepository.getConfiguration(), compositeManager);
            }
        });
    }

    private void updateSignalIndicatorSetting(MailApplication application) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);
        // The indicator stays off unless the preference was set to true, and even then only where
        // isSupported returns true.
        boolean isSignalIndicator = prefs.getBoolean("is_signal_indicator", false);
        SignalIndicatorManager signalIndicatorManager = Locator.from(application).locate(SignalIndicatorManager.class);
        signalIndicatorManager.setEnabled(SignalIndicatorManager.isSupported() && isSignalIndicator);
    }

    private void applyConnectionStrategy(Configuration configuration, CompositeConnectionClassManager compositeManager) {
        // Either the flag or a positive interval enables measurement: a disabled flag with
        // interval 30 still enables, while a disabled flag with interval 0 disables.
        if (configuration.isConnectionClassEnabled() || configuration.getConnectionClassInterval() > 0) {
            compositeManager.enable();
        } else {
            compositeManager.disable();
        }
    }

    private void initSignalIndicator(MailApplication application) {
        SignalIndicatorManager signalIndicatorManager = new SignalIndicatorManager(application);
        // A single indicator of the COMPOSITE kind is added, created for that same notifier.
        SignalIndicatorManager.SignalIndicatorNotifier notifier = SignalIndicatorManager.SignalIndicatorNotifier.COMPOSITE;
        signalIndicatorManager.addSignalIndicator(notifier, SignalIndicator.create(application, notifier));
        Locator.from(application).register(SignalIndicatorManager.class, signalIndicatorManager);
    }

    @Override
    public void setUp(MailApplication application) {
        // Both managers are registered synchronously before super.setUp starts the background
        // task, because the background step locates them and casts the connection manager.
        registerCompositeManager(application);
        initSignalIndicator(application);
        super.setUp(application);
    }

    @Override
    public void setUpInBackground(MailApplication application) {
        // Runs on the AsyncTask background thread started by SetUpAsync.
        registerConnectionManagers(application);
        updateSignalIndicatorSetting(application);
    }

    private void registerCompositeManager(MailApplication application) {
        application.getLocator().register(ConnectionClassManager.class, new CompositeConnectionClassManager(application));
    }
}
