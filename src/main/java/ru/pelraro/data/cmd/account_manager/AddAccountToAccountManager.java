/*
 * Callers collect user data with addUserData first, then call addAccount once. addAccount tries to
 * add the account explicitly and, if that fails, writes the password and each collected entry onto
 * the account instead.
 */
package ru.pelraro.data.cmd.account_manager;

import android.accounts.Account;
import android.os.Bundle;

import ru.pelraro.auth.AccountManagerWrapper;

/**
 * Adds an account with its password and the user data collected before the call.
 */
public class AddAccountToAccountManager {

    private final AccountManagerWrapper accountManager;
    private final Account account;
    private final String password;
    /**
     * Filled only by addUserData; putting the same key twice keeps the last value.
     */
    private final Bundle userData = new Bundle();

    public AddAccountToAccountManager(AccountManagerWrapper accountManager, Account account, String password) {
        this.accountManager = accountManager;
        this.account = account;
        this.password = password;
    }

    public void addUserData(String key, String value) {
        userData.putString(key, value);
    }

    /**
     * An account that already exists gets the password and user data set on it instead.
     */
    public boolean addAccount() {
        // True means the account manager added a new account with the password and all user data.
        if (accountManager.addAccountExplicitly(account, password, userData)) {
            return true;
        }
        accountManager.setPassword(account, password);
        for (String key : userData.keySet()) {
            accountManager.setUserData(account, key, userData.getString(key));
        }
        // False means the account was already there and was updated in place, one user data key at
        // a time.
        return false;
    }
}
