package ru.pelraro.data.cmd.imap;

import android.accounts.Account;

import ru.pelraro.auth.Authenticator;

/**
 * Tells the IMAP login which provider, auth type and password an account uses.
 */
public interface CredentialsResolveDelegate {

    SerializableProviderInfo resolveProviderInfo(Account account);

    void onProviderInfoChanged(Account account, SerializableProviderInfo providerInfo);

    void onResolveStarted(Account account);

    Authenticator.Type getAuthType(Account account);

    String getPassword(Account account, boolean isOAuth);

    void onResolveFinished(Account account);
}
