/*
 * Adapts the configuration's auth type settings to the suggestion fragment's settings interface.
 * The settings object is taken once in the constructor, and each query reads from it.
 */
package ru.pelraro.ui.auth;

import ru.pelraro.auth.LoginSuggestFragment;
import ru.pelraro.config.Configuration;

/**
 * The sign-in suggestions as the configuration's auth flow sets them.
 */
public class LoginSuggestSettingsImpl implements LoginSuggestFragment.LoginSuggestSettings {

    private final Configuration.AuthTypeSettings settings;

    public LoginSuggestSettingsImpl(Configuration configuration) {
        // Only the settings object is kept, so every later query reads this same instance.
        settings = configuration.getAuthTypeSettings();
    }

    @Override
    public boolean isSmartLockEnabled() {
        return settings.isSmartLockEnabled();
    }

    @Override
    public boolean isAccountManagerEnabled() {
        return settings.isAccountManagerEnabled();
    }
}
