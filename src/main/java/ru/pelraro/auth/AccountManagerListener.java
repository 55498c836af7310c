/*
 * notifyUserDataChanged posts onUserDataChanged to the handler, so the callback runs later on the
 * handler's thread rather than inside the setUserData call that caused it.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.os.Handler;

/**
 * Told of a changed user data value of an account, on the thread of the handler it was made with.
 */
public abstract class AccountManagerListener {

    private final Handler handler;

    public AccountManagerListener(Handler handler) {
        this.handler = handler;
    }

    public abstract void onUserDataChanged(Account account, String key, String newValue);

    void notifyUserDataChanged(final Account account, final String key, final String newValue) {
        handler.post(() -> onUserDataChanged(account, key, newValue));
    }
}
