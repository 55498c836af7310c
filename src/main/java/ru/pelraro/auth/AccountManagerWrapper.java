/*
 * Callers reach accounts, user data, passwords and auth tokens through these methods.
 * addUserDataListener ties later changes of a user data key to a listener.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The account manager calls the app makes, behind one type so that an implementation can choose
 * how it reaches the system account manager.
 */
public interface AccountManagerWrapper {

    Account[] getAccountsByType(String type);

    String getUserData(Account account, String key);

    void setUserData(Account account, String key, String value);

    String getPassword(Account account);

    void setPassword(Account account, String password);

    String peekAuthToken(Account account, String authTokenType);

    void setAuthToken(Account account, String authTokenType, String authToken);

    /**
     * Answers false when the account could not be added, for example when an account with the same
     * name and type already exists.
     */
    boolean addAccountExplicitly(Account account, String password, Bundle userData);

    boolean removeAccountExplicitly(Account account);

    /**
     * The listener hears every later change of the key made through a wrapper.
     */
    void addUserDataListener(String key, AccountManagerListener listener);

    /**
     * The result Bundle arrives through the returned future. The callback, if one is given, runs
     * on the given handler's thread, or on the main thread when the handler is null.
     */
    AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures, Bundle options,
                                            Activity activity, AccountManagerCallback<Bundle> callback, Handler handler);

    /**
     * Readies the account for a credentials update: the stored token is no longer used.
     */
    void prepareAccountForUpdate(Account account);

    /**
     * As with addAccount, the outcome arrives through the future and the optional callback.
     */
    AccountManagerFuture<Bundle> updateCredentials(Account account, String authTokenType, Bundle options, Activity activity,
                                                   AccountManagerCallback<Bundle> callback, Handler handler);
}
