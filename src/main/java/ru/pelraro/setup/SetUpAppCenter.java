/*
 * Starts App Center with Analytics, Crashes and Distribute once the actual configuration is loaded
 * and enables it. When native crash sending is also enabled, breakpad is initialized with the
 * Crashes minidump directory. An account listener keeps the App Center user ID equal to the
 * current login or an unauthorized marker.
 */
package ru.pelraro.setup;

import androidx.annotation.NonNull;

import cn.onlinecache.breakpad.NativeBreakpad;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.distribute.Distribute;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.utils.Locator;

public class SetUpAppCenter implements SetUp {

    private void startAppCenter(MailApplication application, boolean isSendNativeCrashEnabled) {
        AppCenter.setLogLevel(BaseSettingsActivity.getAppCenterLogLevel(application));
        // Lets Distribute run even in debuggable builds.
        Distribute.setEnabledForDebuggableBuild(true);
        AppCenter.start(application, "YOUR_APP_CENTER_SECRET", Analytics.class, Crashes.class, Distribute.class);
        if (isSendNativeCrashEnabled) {
            // Native crashes are written by breakpad into the App Center minidump directory
            Crashes.getMinidumpDirectory().thenAccept(s -> initNativeBreakpad(application, s));
        }
        // The user-ID listener is added only when App Center is actually started, so with App
        // Center disabled, account changes are not reported to it.
        CommonDataManager.getInstance(application).addAccountsChangeListener(new DataManagerAccChangeListener());
    }

    private static void initNativeBreakpad(MailApplication application, String dumpPath) {
        // A null directory path skips breakpad setup entirely.
        if (dumpPath != null) {
            NativeBreakpad.a(dumpPath);
            // A true result from b() after a(dumpPath) is reported as a failed breakpad
            // initialization through the assertion service.
            if (NativeBreakpad.b()) {
                Assertions.getInstance(application).fail("NativeBreakpad init failed", Descriptions.fromContext(application));
            }
        }
    }

    private void startIfEnabled(final MailApplication application) {
        Configuration configuration = ConfigurationRepository.from(application).getConfiguration();
        if (configuration.isAppCenterEnabled()) {
            startAppCenter(application, configuration.isSendNativeCrashEnabled());
        }
    }

    @Override
    public void setUp(@NotNull final MailApplication application) {
        // Nothing starts at setup time; the decision waits for the actual configuration and is
        // made again on each load this listener receives.
        final InitConfigurationRepoManager.LoadActualConfigurationListener loadActualConfigurationListener = () -> startIfEnabled(application);
        Locator.from(application).locate(InitConfigurationRepoManager.class).addListener(loadActualConfigurationListener);
    }

    private static class DataManagerAccChangeListener implements DataManager.AccountsChangeListener {

        @Override
        public void onCurrentAccountRemoved(@NonNull MailboxProfile mailboxProfile) {
            // Removing the current account replaces the user ID with a fixed unauthorized marker
            // rather than clearing it.
            AppCenter.setUserId("unauthorized");
        }

        @Override
        public void onCurrentAccountChanged(@NonNull MailboxProfile mailboxProfile) {
            AppCenter.setUserId(mailboxProfile.getLogin());
        }
    }
}
