package ru.pelraro;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.MailApiCommand;

/**
 * Signs an account of the test mailboxes in on the mail server stand-in and makes it the current one.
 */
public final class SignedInAccount {

    private SignedInAccount() {
    }

    public static void signIn(Context context, String login, String password) throws Exception {
        Map<String, String> credentials = new HashMap<>();
        credentials.put("login", login);
        credentials.put("password", password);
        String session = MailApiCommand.post(context, "api/v1/auth/login", credentials).getString("session");
        Account account = new Account(login, "com.my.mail");
        AccountManager.get(context).addAccountExplicitly(account, password, null);
        AccountManager.get(context).setAuthToken(account, "ru.pelraro", session);
        CommonDataManager.getInstance(context).setAccountProfile(new MailboxProfile(login, password));
        AppStart.awaitIdle();
    }
}
