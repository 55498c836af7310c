/*
 * Offers a static read of the phone number kept in the account manager's user data under the
 * phone_number key.
 */
package ru.pelraro.ui.settings;

import android.accounts.Account;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import ru.pelraro.auth.Authenticator;

/**
 * The settings of an account's phone number.
 */
public class AccountPhoneSettingsActivity extends AppCompatActivity {

    /**
     * The phone number saved for the account; null when it has none.
     */
    public static String getPhoneNumber(Context context, String accountName) {
        // The Account is built from the name and a fixed account type rather than looked up, so
        // the name must match a stored account exactly.
        return Authenticator.getAccountManager(context)
                .getUserData(new Account(accountName, "com.my.mail"), "phone_number");
    }
}
