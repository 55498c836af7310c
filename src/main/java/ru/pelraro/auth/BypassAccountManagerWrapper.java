/*
 * Each method passes straight through to the AccountManager taken from the application context.
 * setUserData also tells the listeners registered for that key, which are kept in a static map
 * shared by every instance, so a listener added through one wrapper hears changes made through any
 * other. Changes made outside these wrappers reach no listener.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Goes straight to the system account manager, with no fallback in between.
 */
public class BypassAccountManagerWrapper implements AccountManagerWrapper {

    /**
     * Shared by all wrappers: a new wrapper is made for each use.
     */
    private static final Map<String, List<AccountManagerListener>> USER_DATA_LISTENERS = new ConcurrentHashMap<>();

    private final AccountManager accountManager;

    public BypassAccountManagerWrapper(Context context) {
        // Uses the application context, so the wrapper holds no activity.
        accountManager = AccountManager.get(context.getApplicationContext());
    }

    /**
     * The system manager may answer null instead of an empty array; callers loop over the
     * result, so null becomes an empty array.
     */
    public static Account[] filterAccounts(Account[] accounts) {
        return accounts == null ? new Account[0] : accounts;
    }

    @Override
    public Account[] getAccountsByType(String type) {
        return filterAccounts(accountManager.getAccountsByType(type));
    }

    @Override
    public String getUserData(Account account, String key) {
        return accountManager.getUserData(account, key);
    }

    @Override
    public void setUserData(Account account, String key, String value) {
        // The value is stored before the listeners are told, so a listener that reads the key back
        // gets the new value. A null value is passed on to them as null.
        accountManager.setUserData(account, key, value);
        List<AccountManagerListener> listeners = USER_DATA_LISTENERS.get(key);
        if (listeners != null) {
            // Another thread may add a listener while this loop runs. The CopyOnWriteArrayList
            // gives the loop a snapshot, so the newcomer misses only this one change.
            for (AccountManagerListener listener : listeners) {
                listener.notifyUserDataChanged(account, key, value);
            }
        }
    }

    @Override
    public String getPassword(Account account) {
        return accountManager.getPassword(account);
    }

    @Override
    public void setPassword(Account account, String password) {
        accountManager.setPassword(account, password);
    }

    @Override
    public String peekAuthToken(Account account, String authTokenType) {
        return accountManager.peekAuthToken(account, authTokenType);
    }

    @Override
    public void setAuthToken(Account account, String authTokenType, String authToken) {
        accountManager.setAuthToken(account, authTokenType, authToken);
    }

    @Override
    public boolean addAccountExplicitly(Account account, String password, Bundle userData) {
        return accountManager.addAccountExplicitly(account, password, userData);
    }

    @Override
    public boolean removeAccountExplicitly(Account account) {
        return accountManager.removeAccountExplicitly(account);
    }

    @Override
    public void addUserDataListener(String key, AccountManagerListener listener) {
        // computeIfAbsent makes just one list per key, even when two threads register at once. The
        // list allows duplicates, so a listener added twice is notified twice.
        USER_DATA_LISTENERS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    @Override
    public AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures, Bundle options,
                                                   Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        return accountManager.addAccount(accountType, authTokenType, requiredFeatures, options, activity, callback, handler);
    }

    @Override
    public void prepareAccountForUpdate(Account account) {
        // Only the token of this one token type is looked at; when none is stored, nothing is
        // invalidated.
        String token = accountManager.peekAuthToken(account, "ru.pelraro");
        if (token != null) {
            // invalidateAuthToken takes the account type rather than the account, and clears that
            // token value from the cache so that the next request fetches a new one.
            accountManager.invalidateAuthToken(account.type, token);
        }
    }

    @Override
    public AccountManagerFuture<Bundle> updateCredentials(Account account, String authTokenType, Bundle options, Activity activity,
                                                          AccountManagerCallback<Bundle> callback, Handler handler) {
        return accountManager.updateCredentials(account, authTokenType, options, activity, callback, handler);
    }
}
