/*
 * Keeps the extra parameters attached to analytics events in step with the configuration and the
 * current account. createService stores the application context and subscribes to
 * actual-configuration loads, so the context is set before any listener can fire. Each load resets
 * the provider's defaults and refills the e-mail, session type, parental mode, behavior name and
 * segment state parameters. It then subscribes to account and user-data changes, which later
 * update the e-mail and parental-mode parameters.
 */
package ru.pelraro.setup;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.analytics.logger.AdditionalAnalyticsParamsProvider;
import ru.pelraro.utils.Locator;

public class SetUpAdditionalAnalyticsParamsProvider extends SetUpService<AdditionalAnalyticsParamsProvider> {

	/**
	 * Set in createService and read by every helper; it is null until then.
	 */
	private Context context;

	private final InitConfigurationRepoManager.LoadActualConfigurationListener configListener =
			new InitConfigurationRepoManager.LoadActualConfigurationListener() {
        @Override
        public void onActualConfigurationLoaded() {
			applyActualConfiguration();
        }
    };

	private final DataManager.AccountsChangeListener accountsListener = new DataManager.AccountsChangeListener() {
		@Override
		public void onCurrentAccountRemoved(@NonNull MailboxProfile mailboxProfile) {
			// With no current account, the same unauthorized value as in applyActualConfiguration
			// is reported, and parental mode is turned off.
			setEmailAnalyticsParam("unauthorized");
			setParentalModeParam(ParentalMode.OFF);
		}

		@Override
		public void onCurrentAccountChanged(@NonNull MailboxProfile mailboxProfile) {
			setEmailAnalyticsParam(mailboxProfile.getLogin());
			setParentalModeParam(getDataManager().getParentalMode(mailboxProfile.getLogin()));
		}
	};

	private final DataManager.UserDataListener userDataListener = this::updateParentalModeForUser;

	private void updateParentalModeForUser(MailboxProfile profile, GetUserDataResult result) {
		DataManager manager = getDataManager();
		// User data can arrive for any account; only an update for the current login changes the
		// parameter, so another account's mode never overrides it.
		if (profile.getLogin().equals(manager.getCurrentLogin())) {
			setParentalModeParam(manager.getParentalMode(profile.getLogin()));
		}
	}

	SetUpAdditionalAnalyticsParamsProvider() {
		super(AdditionalAnalyticsParamsProvider.class);
	}

	private void applyActualConfiguration() {
		Configuration configuration = ConfigurationRepository.from(context).getConfiguration();
		// Without an analytics section nothing is reset or refilled, and the account and user-data
		// listeners are not registered on this load.
		if (configuration.getAnalyticsConfig() == null) {
			return;
		}
		AdditionalAnalyticsParamsProvider paramsProvider = Locator.from(context).locate(AdditionalAnalyticsParamsProvider.class);
		// Defaults are reset first so parameters from an earlier configuration are replaced;
		// everything below is written anew.
		paramsProvider.resetDefaultParams();
		DataManager manager = getDataManager();
		String login = manager.getCurrentLogin();
		// No logged-in account: report a fixed placeholder instead of an e-mail
		if (login == null) {
			login = "unauthorized";
		}
		setEmailAnalyticsParam(login);
		if (configuration.getSessionTypeConfig().isEnabled()) {
			paramsProvider.enableSessionType();
		}
		// Parental mode is looked up only for a real login; for the unauthorized value no
		// parental-mode parameter is set on this load.
		if (!login.equals("unauthorized")) {
			setParentalModeParam(manager.getParentalMode(login));
		}
		manager.addUserDataListener(userDataListener);
		manager.addAccountsChangeListener(accountsListener);
		paramsProvider.putParam("behaviorname", configuration.getBehaviorName());
		// Only whether segments exist is sent here, not their values: an empty segment map gives
		// no_segments.
		if (!configuration.getSegments().isEmpty()) {
			paramsProvider.putParam("_segments_state", "exists");
		} else {
			paramsProvider.putParam("_segments_state", "no_segments");
		}
	}

	private void setEmailAnalyticsParam(@NonNull String value) {
		Locator.from(context).locate(AdditionalAnalyticsParamsProvider.class).putParam("_email", value);
	}

	private void setParentalModeParam(ParentalMode mode) {
		Locator.from(context).locate(AdditionalAnalyticsParamsProvider.class).putSessionType(mode);
	}

    @Override
    public AdditionalAnalyticsParamsProvider createService(MailApplication application) {
        context = application.getApplicationContext();
		Locator.from(context).locate(InitConfigurationRepoManager.class).addListener(configListener);
        return AdditionalAnalyticsParamsProvider.createWithDefaults();
    }

	private DataManager getDataManager() {
		return CommonDataManager.getInstance(context);
	}
}
