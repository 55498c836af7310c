/*
 * Stores one pin string under pin_code on every account of the app's type, and reads back the
 * first non-null value it finds. Saving writes to all current accounts in one pass, so an account
 * added later starts without a pin. With no accounts, saving does nothing and getPin returns null.
 */
package ru.pelraro.pin;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;

/**
 * Keeps the app's pin in the user data of the app's accounts in the system account manager, so
 * that it goes away with the last account.
 */
public class AccountManagerPinStorage {

    private static final String KEY_PIN = "pin_code";

    private final Context context;

    public AccountManagerPinStorage(Context context) {
        // Keeps the application context, so the storage does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    private Account[] getAccounts(AccountManagerWrapper accountManager) {
        return accountManager.getAccountsByType("com.my.mail");
    }

    /**
     * A null pin removes the stored one.
     */
    public void savePin(@Nullable PinCode pin) {
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context);
        for (Account account : getAccounts(accountManager)) {
            accountManager.setUserData(account, KEY_PIN, pin == null ? null : pin.getCode());
        }
    }

    @Nullable
    public PinCode getPin() {
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context);
        for (Account account : getAccounts(accountManager)) {
            // Accounts are scanned in the order the manager returns them; the first with a stored
            // value wins, even if other accounts hold different values.
            String code = accountManager.getUserData(account, KEY_PIN);
            if (code != null) {
                return new PinCode(code);
            }
        }
        return null;
    }
}
