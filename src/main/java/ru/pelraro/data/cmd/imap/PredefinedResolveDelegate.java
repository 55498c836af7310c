/*
 * Answers credential and provider questions with values fixed at construction instead of looking
 * them up per account. resolveProviderInfo first tries the explicit servers config and falls back
 * to matching the account's domain against the provider list from the configuration repository.
 * The lifecycle callbacks do nothing, and every account gets the same auth type and password.
 */
package ru.pelraro.data.cmd.imap;

import android.accounts.Account;

import androidx.annotation.Nullable;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.ImapDomainMatchInfo;

public class PredefinedResolveDelegate implements CredentialsResolveDelegate {

    private final ConfigurationRepository repository;

    private final String password;

    private final Authenticator.Type authType;

    private final String serversConfig;

    public PredefinedResolveDelegate(ConfigurationRepository repository, Authenticator.Type authType, String password, @Nullable String serversConfig) {
        this.authType = authType;
        this.password = password;
        this.repository = repository;
        this.serversConfig = serversConfig;
    }

    @Override
    public SerializableProviderInfo resolveProviderInfo(Account account) {
        ProviderSearcher searcher = new ProviderSearcherImpl();
        // serversConfig may be null. When the searcher finds a provider from it, that result takes
        // priority over domain matching.
        SerializableProviderInfo providerInfo = searcher.findByServersConfig(serversConfig);
        if (providerInfo != null) {
            return providerInfo;
        }
        // The configuration is fetched on every call rather than cached, so the domain lookup uses
        // whatever provider list the repository holds at that moment.
        Configuration configuration = repository.getConfiguration();
        String domain = ImapDomainMatchInfo.getDomain(account.name);
        return searcher.findByDomain(configuration.getImapProvidersConfig(), domain);
    }

    @Override
    public void onProviderInfoChanged(Account account, SerializableProviderInfo providerInfo) {

    }

    @Override
    public void onResolveStarted(Account account) {

    }

    @Override
    public Authenticator.Type getAuthType(Account account) {
        return authType;
    }

    @Override
    public String getPassword(Account account, boolean isOAuth) {
        // isOAuth is ignored; the same stored password is returned whether or not OAuth is in use.
        return password;
    }

    @Override
    public void onResolveFinished(Account account) {

    }
}
