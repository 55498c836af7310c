/*
 * A login suggestion fragment whose authenticator type and suggestion settings both come from the
 * current app configuration. The type is resolved from the account name, a null second argument
 * and the configured auth type settings. The settings wrap the configuration taken from the
 * locator's repository.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.LoginSuggestFragment;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.auth.LoginSuggestSettingsImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "AccountsAndSmartLockSuggestFragment")
public class AccountsAndSmartLockSuggestFragment extends LoginSuggestFragment {

    @Override
    protected Authenticator.Type getAuthenticatorType(String accountName) {
        return Authenticator.resolveType(accountName, null, ConfigurationRepository.from(getContext()).getConfiguration().getAuthTypeSettings());
    }

    @Override
    public LoginSuggestSettings createLoginSuggestSettings() {
        ConfigurationRepository configurationRepository = Locator.from(getContext()).locate(ConfigurationRepository.class);
        return new LoginSuggestSettingsImpl(configurationRepository.getConfiguration());
    }
}
